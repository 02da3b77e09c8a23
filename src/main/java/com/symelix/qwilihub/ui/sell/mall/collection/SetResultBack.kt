/*
 * Wraps delivery details in a data class with value-based equality.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import app.address.DeliveryDetails

data class SetResultBack(
    val details: DeliveryDetails
)
