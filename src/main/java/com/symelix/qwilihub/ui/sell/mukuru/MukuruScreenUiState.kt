/*
 * Screen state carrying a single success flag, false until set otherwise.
 */
package com.symelix.qwilihub.ui.sell.mukuru

data class MukuruScreenUiState(
    val isSuccess: Boolean = false
)
