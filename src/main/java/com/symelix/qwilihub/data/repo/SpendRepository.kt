/*
 * Declares the suspending operations the app uses to spend money or points on airtime, data,
 * electricity, TV accounts and provider payments. Every method returns its response wrapped in
 * ResultOf, so callers read the outcome from that wrapper rather than from a bare response. The
 * global airtime and data operations each come as a pair of calls, a quote and a confirm, and each
 * call has its own request and response types. The other spends share a trailing trio: an amount
 * in cents, a points flag and a transaction reference.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.DataPackages
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.ConfirmAirtimeQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.ConfirmDataQuoteResponse
import com.symelix.qwilihub.data.local.entities.global.DataQuoteRequest
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse
import com.symelix.qwilihub.data.remote.json.DSTVPaymentResponse
import com.symelix.qwilihub.data.remote.json.DstvAccountResponse
import com.symelix.qwilihub.data.remote.json.MukuruPaymentResponse
import com.symelix.qwilihub.data.remote.json.SpendResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse

interface SpendRepository {

    suspend fun getGlobalAirtimeQuote(airtimeQuoteRequest: AirtimeQuoteRequest): ResultOf<AirtimeQuoteResponse>
    suspend fun getGlobalDataQuote(dataQuoteRequest: DataQuoteRequest): ResultOf<DataQuoteResponse>
    suspend fun confirmGlobalAirtimeQuote(confirmAirtimeQuoteRequest: ConfirmAirtimeQuoteRequest): ResultOf<ConfirmAirtimeQuoteResponse>
    suspend fun confirmGlobalDataQuote(confirmDataQuoteRequest: ConfirmDataQuoteRequest): ResultOf<ConfirmDataQuoteResponse>
    /**
     * Amounts are whole cents held in a Long, so 12.50 is passed as 1250. The usingPoints flag and
     * transactionReference travel with the payment details.
     */
    suspend fun makeMukuruPayment(phone: String,
                                  orderNumber: String,
                                  amountInCents: Long,
                                  usingPoints: Boolean,
                                  transactionReference: String): ResultOf<MukuruPaymentResponse>

    /**
     * Takes provider and service strings on top of the usual payment fields, and returns the
     * shared StandardResponse type instead of a type of its own.
     */
    suspend fun makeZoiePayment(phone: String,
                                provider: String,
                                service: String,
                                orderNumber: String,
                                amountInCents: Long,
                                usingPoints: Boolean,
                                transactionReference: String): ResultOf<StandardResponse>

    /**
     * Looks an account up by its number alone, while the payment call below takes a separate
     * referenceNumber and phoneNumber.
     */
    suspend fun getDstvDetails(accountNumber: String): ResultOf<DstvAccountResponse>

    suspend fun makeDstvPayment(referenceNumber: String,
                                phoneNumber: String,
                                amountInCents: Long,
                                usingPoints: Boolean,
                                transactionReference: String): ResultOf<DSTVPaymentResponse>

    suspend fun dataPackages(networkName: String): ResultOf<List<DataPackages>>

    suspend fun spendAirtime(phone: String,
                             networkName: String,
                             amountInCents: Long,
                             usingPoints: Boolean,
                             transactionReference: String): ResultOf<SpendResponse>

    /**
     * Identifies the data bundle by an Int productId instead of by a network name.
     */
    suspend fun spendData(phone: String,
                          productId: Int,
                          amountInCents: Long,
                          usingPoints: Boolean,
                          transactionReference: String): ResultOf<SpendResponse>

    /**
     * The isWater flag is the only parameter here that sets a water purchase apart from an
     * electricity purchase.
     */
    suspend fun spendElectricity(phone: String,
                                 meterNumber: String,
                                 amountInCents: Long,
                                 usingPoints: Boolean,
                                 transactionReference: String,
                                 isWater: Boolean): ResultOf<SpendResponse>
}
