package com.symelix.qwilihub.ui.sell.mall.delivery

import androidx.annotation.StringRes

/**
 * Represents the errors that are displayed below the respective input fields.
 *
 * @param locationDescriptionErrorId the error message shown for the location description
 * input field (empty/invalid/etc).
 * @param addressErrorId the error message shown for the address input field (empty/invalid/etc).
 */
class DeliveryAddressInputErrors(
    @StringRes val addressErrorId: Int?,
    @StringRes val locationDescriptionErrorId: Int?,
)
