/*
 * Wraps a PassengerDetailsHolder as the single argument for a screen.
 */
package app.booking

data class PassengerInfoScreenArgs(
    val passengerInfoArgs: PassengerDetailsHolder
)
