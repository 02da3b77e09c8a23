/*
 * Wraps one DeliveryDetails value as a single result object.
 */
package com.symelix.qwilihub.ui.sell.delivery

data class SetResultBack(
    val details: DeliveryDetails
)
