package app.deposit

import payment2.CardDetails

/**
 * Bundles the card, amount, email and symelixId for one card charge.
 */
data class CardPayment(
    val card: CardDetails,
    val amount: Int,
    val email: String,
    val symelixId: String
)
