/*
 * Declares how stores and their vouchers are listed, bought and refreshed. Listing stores is an
 * observable LiveData query, while fetching vouchers and buying them are suspend calls that return
 * ResultOf.
 */
package com.symelix.qwilihub.data.repo

import androidx.lifecycle.LiveData
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.remote.json.RedeemVoucherResponse
import com.symelix.qwilihub.data.remote.json.SpendResponse
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetails

interface StoreVoucherRepository {

    /**
     * Does not suspend and takes the same isGaming and isWifi flags as getStoreVouchers.
     */
    fun stores(isGaming: Boolean, isWifi: Boolean): LiveData<List<Store>>

    suspend fun getStoreVouchers(storeName: String, isStamp: Boolean, isGaming: Boolean, isWifi: Boolean): ResultOf<List<StoreVoucher>>

    suspend fun buyDigitalVoucher(phone: String, storeName: String, amountInCents: Long, voucherCount: Int, usingPoints: Boolean, transactionReference: String): ResultOf<RedeemVoucherResponse>

    /**
     * Takes the same fields as buyDigitalVoucher plus DeliveryDetails.
     */
    suspend fun buyVoucherStamp(phone: String, storeName: String, amountInCents: Long, voucherCount: Int, usingPoints: Boolean, transactionReference: String, deliveryDetails: DeliveryDetails): ResultOf<RedeemVoucherResponse>

    /**
     * Here productId is a String, and the result is a SpendResponse rather than a
     * RedeemVoucherResponse.
     */
    suspend fun buyGenericVouchers(phone: String, storeName: String, productId: String, amountInCents: Long, voucherCount: Int, usingPoints: Boolean, transactionReference: String): ResultOf<SpendResponse>

    /**
     * Returns no ResultOf, unlike the other suspend calls in this interface.
     */
    suspend fun updateVouchers()
}
