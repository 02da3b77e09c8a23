/*
 * Holds the ID verification screen's state, unsuccessful by default.
 */
package com.symelix.qwilihub.ui.authentication

data class IdVerificationScreenUiState(
    val isSuccess: Boolean = false,
)
