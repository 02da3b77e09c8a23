/*
 * Wraps a single DeliveryDetails value in its own type.
 */
package com.symelix.qwilihub.ui.sell.mall

data class SetResultBack(val details: DeliveryDetails)
