/*
 * Carries a Paystack card, amount, email and symelixId together as one card payment.
 */
package com.symelix.qwilihub.ui.deposit

import co.paystack.android.model.Card

data class CardPayment(
    val card: Card,
    val amount: Int,
    val email: String,
    val symelixId: String
)
