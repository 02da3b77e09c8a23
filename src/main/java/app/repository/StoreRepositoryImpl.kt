/*
 * Implements the store repository in two ways. It posts voucher purchases and redemptions to the
 * API, decodes the replies and triggers a follow-up sync on success. It also copies server store
 * and voucher changes into the local database. Each request goes through
 * MapsRendererHelper.sendRequest with the shared requestContext, then
 * MapsRendererHelper.decodeResult. PaymentProcessor is called only after a decoded reply reports
 * success. Store listings are read back from the database as a query on the stores table.
 */
package app.repository

import app.address.DeliveryDetails
import app.maps.renderer.MapsRendererHelper
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.remote.json.GetStoreVouchersResponse
import com.symelix.qwilihub.data.remote.json.RedeemVoucherResponse
import com.symelix.qwilihub.data.remote.json.SpendResponse
import app.data.dao.BatchInsertTask
import app.data.dao.StoreWifiQuery
import app.events2.Failure
import app.events2.SideEffect
import app.events2.SpendRecorder
import app.events2.Success
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import network.ApiClient

class StoreRepositoryImpl(
    private val database: SymelixDatabase,
    private val client: ApiClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val syncer: PaymentProcessor,
    private val requestContext: SpendRecorder,
) : StoreRepository {

    /**
     * Returns Success wrapping the decoded reply even when its success flag is false, so callers
     * must check response.success; Failure covers both transport errors and bodies that fail to
     * decode.
     */
    override suspend fun redeemVoucher(
        phoneNumber: String,
        storeName: String,
        voucherAmountInCents: Long,
        numberOfVouchers: Int,
        usingPoints: Boolean,
        transactionReference: String,
    ): SideEffect {
        val data = mapOf(
            "phone_number" to phoneNumber,
            "store_name" to storeName,
            "voucher_amount_in_cents" to voucherAmountInCents,
            "number_of_vouchers" to numberOfVouchers,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference,
        )
        return when (val result = MapsRendererHelper.sendRequest(client, "store-redeemVoucher", data, requestContext)) {
            is Success ->
                try {
                    val response = MapsRendererHelper.decodeResult(result.body, RedeemVoucherResponse.serializer())
                    if (response.success) {
                        // The sync runs inside the try, so an exception it throws also becomes a
                        // Failure even though the server reported success.
                        syncer.syncAfterRedeem()
                    }
                    Success(response)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }

            is Failure -> Failure(result.throwable)
        }
    }

    /**
     * Same flow as redeemVoucher, but decodes a SpendResponse and calls syncAfterPurchase when it
     * reports success.
     */
    override suspend fun buyGenericVoucher(
        phoneNumber: String,
        storeName: String,
        productId: String,
        amountInCents: Long,
        voucherCount: Int,
        usingPoints: Boolean,
        transactionReference: String,
    ): SideEffect {
        val data = mapOf(
            "phone_number" to phoneNumber,
            "store_name" to storeName,
            "product_id" to productId,
            "amount_in_cents" to amountInCents,
            "voucher_count" to voucherCount,
            "using_points" to usingPoints,
            "transactionReference" to transactionReference,
        )
        return when (val result = MapsRendererHelper.sendRequest(client, "store-buyGenericVoucher", data, requestContext)) {
            is Success ->
                try {
                    val response = MapsRendererHelper.decodeResult(result.body, SpendResponse.serializer())
                    if (response.success) {
                        syncer.syncAfterPurchase()
                    }
                    Success(response)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }

            is Failure -> Failure(result.throwable)
        }
    }

    /**
     * Same flow again, with the delivery details flattened into the request map; the reply is
     * decoded as a RedeemVoucherResponse while the follow-up is syncAfterPurchase.
     */
    override suspend fun buyVoucherStamp(
        phoneNumber: String,
        storeName: String,
        voucherAmountInCents: Long,
        numberOfVouchers: Int,
        usingPoints: Boolean,
        transactionReference: String,
        deliveryDetails: DeliveryDetails,
    ): SideEffect {
        val data = mapOf(
            "phone_number" to phoneNumber,
            "store_name" to storeName,
            "voucher_amount_in_cents" to voucherAmountInCents,
            "number_of_vouchers" to numberOfVouchers,
            "using_points" to usingPoints,
            "contactNumber" to deliveryDetails.contactNumber,
            "streetNumberName" to deliveryDetails.streetNumberName,
            "suburb" to deliveryDetails.suburb,
            "latitude" to deliveryDetails.latitude,
            "longitude" to deliveryDetails.longitude,
            "transactionReference" to transactionReference,
        )
        return when (val result = MapsRendererHelper.sendRequest(client, "store-buyVoucherStamp", data, requestContext)) {
            is Success ->
                try {
                    val response = MapsRendererHelper.decodeResult(result.body, RedeemVoucherResponse.serializer())
                    if (response.success) {
                        syncer.syncAfterPurchase()
                    }
                    Success(response)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Failure(e)
                }

            is Failure -> Failure(result.throwable)
        }
    }

    /**
     * Builds a query over the stores table from a StoreWifiQuery carrying wifiOnly; the DAO comes
     * from getMonthlyCommissionStatsDao, which this class uses for stores and vouchers alike.
     */
    override fun observeStores(wifiOnly: Boolean) =
        database.getMonthlyCommissionStatsDao().db.j()
            .b(
                arrayOf("stores"),
                StoreWifiQuery(wifiOnly),
            )

    /**
     * Applies the server's store and voucher changes locally and returns nothing. A transport
     * failure, a body that fails to decode or any local write error all end the call silently, so
     * callers cannot tell a refresh from a no-op.
     */
    override suspend fun refreshVouchers() {
        when (val result = MapsRendererHelper.sendRequest(client, "store-updateVouchers", emptyMap(), requestContext)) {
            is Success -> {
                val response = try {
                    MapsRendererHelper.decodeResult(result.body, GetStoreVouchersResponse.serializer())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A body that fails to decode returns before any local write, leaving the
                    // database untouched.
                    return
                }

                // The steps run in order under one try. If a later step throws, earlier ones stay
                // applied and the rest are skipped. For example, a failing store deletion leaves
                // the new stores inserted but skips both voucher steps.
                try {
                    if (response.store_additions.isNotEmpty()) {
                        val storeDao = database.getMonthlyCommissionStatsDao()
                        // Insert the added stores in a single write transaction
                        kh.b_2.u(storeDao.db, false, true, BatchInsertTask(3, storeDao, response.store_additions.toTypedArray()))
                    }

                    // Vouchers of removed stores are deleted by store name before the stores
                    // themselves, so no voucher row is left naming a store already gone.
                    if (response.store_removals.isNotEmpty()) {
                        database.getMonthlyCommissionStatsDao()
                            .deleteStoreVouchersByStoreName(response.store_removals)

                        database.getMonthlyCommissionStatsDao()
                            .deleteStoresByName(response.store_removals)
                    }

                    // Voucher additions come after store additions, so vouchers for stores added
                    // in the same response are written once their store exists.
                    if (response.voucher_additions.isNotEmpty()) {
                        val storeDao = database.getMonthlyCommissionStatsDao()
                        // Insert the added vouchers in a single write transaction
                        kh.b_2.u(storeDao.db, false, true, BatchInsertTask(2, storeDao, response.voucher_additions.toTypedArray()))
                    }

                    if (response.voucher_removals.isNotEmpty())
                        database.getMonthlyCommissionStatsDao()
                            .deleteStoreVouchersById(response.voucher_removals)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Local update errors are ignored
                }
            }

            is Failure -> {
                // Gracefully ignore sync failures
            }
        }
    }
}
