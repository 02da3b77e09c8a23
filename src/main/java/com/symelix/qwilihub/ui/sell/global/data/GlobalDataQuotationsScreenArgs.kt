/*
 * Groups a phone number, a network string and a DataQuoteResponse quote into one immutable value.
 */
package com.symelix.qwilihub.ui.sell.global.data

import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse

data class GlobalDataQuotationsScreenArgs(
    val phoneNumber: String,
    val network: String,
    val quote: DataQuoteResponse
)
