package com.symelix.qwilihub.ui.deposit.instanteft

/**
 * Asks the screen to leave the instant EFT deposit.
 */
class BackPressed

/**
 * The screen shows the checkout while the state is a success; it holds nothing more.
 */
data class InstantEftDepositUiState(val isSuccess: Boolean = false)
