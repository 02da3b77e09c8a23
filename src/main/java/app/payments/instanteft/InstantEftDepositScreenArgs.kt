package app.payments.instanteft

/**
 * Groups the email, amount and symelixId values of an instant EFT deposit.
 */
data class InstantEftDepositScreenArgs(
    val email: String,
    val amount: Long,
    val symelixId: String
)
