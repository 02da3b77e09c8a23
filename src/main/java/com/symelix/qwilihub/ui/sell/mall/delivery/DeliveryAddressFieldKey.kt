/*
 * Keys identifying the delivery address input fields, plus NONE.
 */
package com.symelix.qwilihub.ui.sell.mall.delivery

enum class DeliveryAddressFieldKey {
    ADDRESS,
    LOCATION_DESCRIPTION,
    NONE,
}
