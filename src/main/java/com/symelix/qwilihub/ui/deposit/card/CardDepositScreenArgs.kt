/*
 * Carries the isTransaction flag as the card deposit screen's navigation argument.
 */
package com.symelix.qwilihub.ui.deposit.card

data class CardDepositScreenArgs(
    val isTransaction: Boolean
)
