/*
 * Profile screen state that records whether the details were saved.
 */
package com.symelix.qwilihub.ui.profile

data class ProfileScreenUiState(
    val isSaved: Boolean = false,
)
