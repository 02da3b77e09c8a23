/*
 * String resource ids for recipient and order number errors, each of them nullable.
 */
package com.symelix.qwilihub.ui.sell.providers.payment

import androidx.annotation.StringRes

class ServicePaymentInputErrors(
    @StringRes val recipientErrorId: Int?,
    @StringRes val orderNumberErrorId: Int?,
)
