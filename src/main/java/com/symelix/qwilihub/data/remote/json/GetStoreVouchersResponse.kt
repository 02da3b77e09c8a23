/*
 * Holds a sync reply of Store and StoreVoucher records to add and String entries to remove, plus
 * the inherited success and error; each list defaults to empty when its JSON key is absent.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import kotlinx.serialization.Serializable

@Serializable
data class GetStoreVouchersResponse(
    val store_additions : List<Store> = listOf(),
    val store_removals : List<String> = listOf(),
    val voucher_additions : List<StoreVoucher> = listOf(),
    val voucher_removals : List<String> = listOf(),
    override var success : Boolean = false,
    override var error : String = ""
) : BaseResponse()
