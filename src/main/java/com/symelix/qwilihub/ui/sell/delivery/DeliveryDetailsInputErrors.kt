/*
 * Holds one optional string resource id per delivery input, where null means that input has no
 * error.
 */
package com.symelix.qwilihub.ui.sell.delivery

import androidx.annotation.StringRes

class DeliveryDetailsInputErrors(
    @StringRes val contactNumberErrorId: Int?,
    @StringRes val streetNumberNameErrorId: Int?,
    @StringRes val suburbNameErrorId: Int?,
)
