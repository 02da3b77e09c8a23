/*
 * UI state with a single success flag that is false by default.
 */
package com.symelix.qwilihub.ui.authentication

data class CreatePinScreenUiState(
    val isSuccess: Boolean = false
)
