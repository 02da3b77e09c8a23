/*
 * Carries the quote, amount, phone number and network handed to the quotation screen.
 */
package airtime.quotation

import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse

data class GlobalAirtimeQuotationScreenArgs(
    val quote: AirtimeQuoteResponse,
    val amount: Long,
    val phoneNumber: String,
    val network: String
)
