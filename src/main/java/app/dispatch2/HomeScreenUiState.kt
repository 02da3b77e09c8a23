/*
 * Immutable home screen state with one WhatsApp number that has a default value.
 */
package app.dispatch2

data class HomeScreenUiState(
    val whatsAppNumber: String = "600000000",
)
