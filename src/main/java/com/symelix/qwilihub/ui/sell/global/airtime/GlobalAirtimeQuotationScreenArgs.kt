/*
 * Navigation arguments that carry the airtime quote, amount, phone number and network into the
 * quotation screen.
 */
package com.symelix.qwilihub.ui.sell.global.airtime

import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse

data class GlobalAirtimeQuotationScreenArgs(
    val quote: AirtimeQuoteResponse,
    val amount: Long,
    val phoneNumber: String,
    val network: String
)
