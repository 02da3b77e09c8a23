package app.booking

/**
 * Navigation arguments holder for the add passenger type screen.
 */
data class AddPassengerTypeScreenArgs(
    val passengerTypeArgs: PassengerTypeArgs
)
