/*
 * Holds the reset PIN quiz screen's state; success is false until a copy sets it.
 */
package com.symelix.qwilihub.ui.authentication

data class ResetPinQuizUiState(
    val isSuccess: Boolean = false
)
