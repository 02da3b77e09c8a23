/*
 * Holds the URL that the flow collector opens for browser authentication.
 */
package app.checkout

data class ApplyWithHappyPay(
    val url: String
)
