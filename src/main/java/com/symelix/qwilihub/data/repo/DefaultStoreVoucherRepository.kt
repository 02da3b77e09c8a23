/*
 * Serves store and voucher data by reading a local database and calling named Firebase callable
 * functions. Reads go straight to the store-voucher DAO, either as LiveData or as a one-off query
 * on the IO dispatcher. updateVouchers fetches a change set from the backend and applies its
 * additions and removals to the local tables. The three buy methods send a parameter map through
 * functions.execute with the shared preferences and decode the reply. When the reply reports
 * success, they ask the user repository to refresh its data.
 */
package com.symelix.qwilihub.data.repo

import androidx.lifecycle.LiveData
import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher
import com.symelix.qwilihub.data.remote.json.GetStoreVouchersResponse
import com.symelix.qwilihub.data.remote.json.RedeemVoucherResponse
import com.symelix.qwilihub.data.remote.json.SpendResponse
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetails
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class DefaultStoreVoucherRepository(
    val database: SymelixDatabase,
    private val functions: FirebaseFunctions,
    private val ioDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
    private val preferences: Preferences,
) : StoreVoucherRepository {

    /**
     * Returns the DAO's LiveData without a dispatcher switch, passing both flags to the query
     * unchanged.
     */
    override fun stores(isGaming: Boolean, isWifi: Boolean): LiveData<List<Store>> {
        return database.storeVoucherDao().getStores(isGaming, isWifi)
    }

    override suspend fun getStoreVouchers(
        storeName: String,
        isStamp: Boolean,
        isGaming: Boolean,
        isWifi: Boolean
    ): ResultOf<List<StoreVoucher>> {
        // The query runs on ioDispatcher and this path only ever yields Success; an exception
        // thrown by the DAO propagates to the caller instead of becoming a Failure.
        return withContext(ioDispatcher) {
            val result = database.storeVoucherDao().getVouchers(storeName, isStamp, isGaming, isWifi)
            ResultOf.Success(result)
        }
    }

    override suspend fun updateVouchers(): Unit = withContext(ioDispatcher) {
        // No parameter map is sent here, only the function name and the preferences.
        val result = functions.execute("store-updateVouchers", preferences = preferences)
        // The outcome is built but not handed back to the caller
        when (result) {
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
            is ResultOf.Success -> try {
                val response = result.value.jsonData(GetStoreVouchersResponse.serializer())

                // Each of the four change lists is applied only when it is non-empty, so an empty
                // change set makes no DAO calls at all.
                if (response.store_additions.isNotEmpty()) {
                    database.storeVoucherDao().insertStore(*response.store_additions.toTypedArray())
                }

                if (response.store_removals.isNotEmpty()) {
                    // The same list of store names drives both deletions, with the stores'
                    // vouchers removed before the stores themselves.
                    database.storeVoucherDao().removeStoreVouchers(response.store_removals)
                    database.storeVoucherDao().removeStores(response.store_removals)
                }

                if (response.voucher_additions.isNotEmpty()) {
                    database.storeVoucherDao().insertVoucher(*response.voucher_additions.toTypedArray())
                }

                if (response.voucher_removals.isNotEmpty()) {
                    database.storeVoucherDao().removeVouchers(response.voucher_removals)
                }

                ResultOf.Success(Unit)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops; without this branch the
                // Exception catch below would swallow it as an ordinary Failure.
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
        }
    }

    override suspend fun buyVoucherStamp(
        phone: String,
        storeName: String,
        amountInCents: Long,
        voucherCount: Int,
        usingPoints: Boolean,
        transactionReference: String,
        deliveryDetails: DeliveryDetails
    ): ResultOf<RedeemVoucherResponse> {
        // Keys mix snake_case and camelCase and must match the names store-buyVoucherStamp reads.
        // The delivery fields are copied directly from DeliveryDetails.
        val params = mapOf(
            "phone_number" to phone,
            "store_name" to storeName,
            "voucher_amount_in_cents" to amountInCents,
            "number_of_vouchers" to voucherCount,
            "using_points" to usingPoints,
            "contactNumber" to deliveryDetails.contactNumber,
            "streetNumberName" to deliveryDetails.streetNumberName,
            "suburb" to deliveryDetails.suburbName,
            "latitude" to deliveryDetails.latitude,
            "longitude" to deliveryDetails.longitude,
            "transactionReference" to transactionReference
        )

        val result = functions.execute("store-buyVoucherStamp", params, preferences)

        return when (result) {
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
            is ResultOf.Success -> try {
                // A decode error is caught below and returned as a Failure, even though the remote
                // call itself succeeded.
                val response = result.value.jsonData(RedeemVoucherResponse.serializer())
                // A reply with success false is still wrapped in Success without a sync, so
                // callers have to check response.success themselves.
                if (response.success) {
                    userRepository.syncRemoteBalances()
                }
                ResultOf.Success(response)
            } catch (e: CancellationException) {
                // As in updateVouchers, cancellation must escape rather than be reported as a
                // Failure.
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
        }
    }

    override suspend fun buyDigitalVoucher(
        phone: String,
        storeName: String,
        amountInCents: Long,
        voucherCount: Int,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<RedeemVoucherResponse> {
        val params = mapOf(
            "phone_number" to phone,
            "store_name" to storeName,
            "voucher_amount_in_cents" to amountInCents,
            "number_of_vouchers" to voucherCount,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )

        // Unlike buyVoucherStamp, no delivery fields are sent, and a different backend function is
        // called.
        val result = functions.execute("store-redeemVoucher", params, preferences)

        return when (result) {
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
            is ResultOf.Success -> try {
                val response = result.value.jsonData(RedeemVoucherResponse.serializer())
                if (response.success) {
                    // A successful digital purchase triggers syncRemoteData, while the other two
                    // buy methods only call syncRemoteBalances.
                    userRepository.syncRemoteData()
                }
                ResultOf.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
        }
    }

    override suspend fun buyGenericVouchers(
        phone: String,
        storeName: String,
        productId: String,
        amountInCents: Long,
        voucherCount: Int,
        usingPoints: Boolean,
        transactionReference: String
    ): ResultOf<SpendResponse> {
        // This map uses amount_in_cents and voucher_count, not the voucher_amount_in_cents and
        // number_of_vouchers keys of the other buy methods, and it adds product_id.
        val params = mapOf(
            "phone_number" to phone,
            "store_name" to storeName,
            "product_id" to productId,
            "amount_in_cents" to amountInCents,
            "voucher_count" to voucherCount,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference
        )

        val result = functions.execute("store-buyGenericVoucher", params, preferences)

        return when (result) {
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
            is ResultOf.Success -> try {
                // This reply decodes as SpendResponse rather than RedeemVoucherResponse, but
                // success and failure are handled the same way as in buyVoucherStamp.
                val response = result.value.jsonData(SpendResponse.serializer())

                if (response.success) {
                    userRepository.syncRemoteBalances()
                }

                ResultOf.Success(response)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
        }
    }
}
