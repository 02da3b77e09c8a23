/*
 * Declares partner purchases, either paying a partner or creating vouchers, both priced in cents
 * and optionally paid with points, plus a Flow of stored vouchers.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.Voucher
import com.symelix.qwilihub.data.remote.json.PayPartnerResponse
import kotlinx.coroutines.flow.Flow

interface PartnerRepository {
    suspend fun observeVouchers()
    suspend fun observeDataPackages()
    suspend fun makePartnerPayment(
        amountInCents: Long,
        usingPoints: Boolean,
        partnerId: String,
        chosenPackage: String,
        phoneNumber: String,
        transactionReference: String,
    ): ResultOf<PayPartnerResponse>

    /**
     * Takes the same arguments as makePartnerPayment except phoneNumber, and returns the same
     * PayPartnerResponse.
     */
    suspend fun createVouchers(
        amountInCents: Long,
        usingPoints: Boolean,
        partnerId: String,
        chosenPackage: String,
        transactionReference: String,
    ): ResultOf<PayPartnerResponse>

    fun getVouchers(): Flow<List<Voucher>>
}
