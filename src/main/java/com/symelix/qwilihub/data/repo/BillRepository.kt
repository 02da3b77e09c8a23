/*
 * Bill payments: the observed biller list, a refresh of that list from the server, an account
 * lookup for one biller, and the payment itself, each answered as a ResultOf.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.BillerInfo
import com.symelix.qwilihub.data.remote.json.BillAccountResponse
import com.symelix.qwilihub.data.remote.json.BillPaymentResponse
import com.symelix.qwilihub.data.remote.json.GetBillerInfoResponse
import kotlinx.coroutines.flow.Flow

interface BillRepository {
    val billers: Flow<List<BillerInfo>>
    suspend fun updateBillers(): ResultOf<GetBillerInfoResponse>
    suspend fun getUserBillDetails(billerId: String, accountNumber: String): ResultOf<BillAccountResponse>
    /**
     * The amount is in cents, so 12550 stands for 125.50.
     */
    suspend fun makeBillPayment(
        billerId: String,
        referenceNumber: String,
        phoneNumber: String,
        amountInCents: Long,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<BillPaymentResponse>
}
