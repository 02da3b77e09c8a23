package app.phone2

/**
 * Navigation arguments for the Enter Money Amount screen.
 */
data class EnterMoneyAmountScreenArgs(
    val recipientPhone: String
)
