/*
 * Values handed to the payment screen; every field is required, with no defaults.
 */
package com.symelix.qwilihub.ui.sell.dstv

data class MakeDstvPaymentScreenArgs(
    val dataReferenceNumber: String,
    val accountDetails: String,
    val analyticsEventId: String,
    val recipient: String,
)
