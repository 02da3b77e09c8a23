package com.symelix.qwilihub.ui.authentication

/**
 * OTPVerificationScreen UI state.
 */
data class OTPVerificationScreenUiState(
    val isRequestOTPSuccess: Boolean = false,
    val isVerifyOTPSuccess: Boolean = false
)
