package com.symelix.qwilihub.ui.deposit.instanteft

/**
 * As a data class, equality and copy cover email, amount and symelixId.
 */
data class InstantEftDepositScreenArgs(

    val email: String,
    val amount: Long,
    val symelixId: String
)
