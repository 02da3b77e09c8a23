/*
 * Wraps CheckoutSummaryArgs as the checkout summary screen's single argument.
 */
package app.booking

data class CheckoutSummaryScreenArgs(
    val checkoutSummaryArgs: CheckoutSummaryArgs
) {}
