/*
 * Wraps one CheckoutSummaryArgs value as the whole argument set for a screen.
 */
package com.symelix.qwilihub.ui.sell.bus

data class CheckoutSummaryScreenArgs(val checkoutSummaryArgs: CheckoutSummaryArgs)
