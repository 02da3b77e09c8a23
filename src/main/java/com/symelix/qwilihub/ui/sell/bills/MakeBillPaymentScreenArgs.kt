/*
 * Bundles the five strings a bill payment needs; none of them has a default, so all must be
 * supplied.
 */
package com.symelix.qwilihub.ui.sell.bills

data class MakeBillPaymentScreenArgs(
    val billerId: String,
    val dataReferenceNumber: String,
    val accountDetails: String,
    val analyticsEventId: String,
    val recipient: String,
)
