/*
 * Wraps three Firebase callable functions for the shop's product inventory, each returning a
 * ResultOf. Every method sends a map of arguments through execute together with the stored
 * preferences, then decodes the JSON payload with the matching serializer. Decode errors become
 * Failure, while coroutine cancellation is rethrown. A failed call passes its throwable through
 * unchanged, and the class holds no state beyond the injected functions client and preferences.
 */
package com.symelix.qwilihub.data.repo

import com.google.firebase.functions.FirebaseFunctions
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.ext.execute
import com.symelix.qwilihub.common.ext.jsonData
import com.symelix.qwilihub.data.remote.json.CategoryJson
import com.symelix.qwilihub.data.remote.json.GetProductsResponse
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.ui.sell.mall.DeliveryDetails
import com.symelix.qwilihub.ui.sell.mall.Product
import java.util.concurrent.CancellationException

class DefaultProductRepository(
    private val functions: FirebaseFunctions,
    private val preferences: Preferences,
) : ProductRepository {

    /**
     * The server is asked for all grocery products without the shop id, so narrowing to this shop
     * happens here after decoding.
     */
    override suspend fun getStoreProducts(shopId: String): ResultOf<List<CategoryJson>> {
        return when (val result = functions.execute(
            "productInventory-products",
            mapOf("isGroceryProducts" to true),
            preferences
        )) {
            is ResultOf.Success -> try {
                val categoryList =
                    result.value.jsonData(GetProductsResponse.serializer()).data.categories
                // Keep only categories holding at least one product of this shop
                val filteredCategories = categoryList.filter { category ->
                    category.products.any { product -> product.shop_id == shopId }
                }
                // For example, filtering for shop s1 over category A, with products from s1 and
                // s2, and category B, with only s3, leaves just A, which still holds its s2
                // product because whole categories are kept.
                ResultOf.Success(filteredCategories)
            } catch (e: CancellationException) {
                // This is rethrown so that cancelling the caller is not reported as a Failure.
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    /**
     * Delivery fields are sent as top-level keys, except the location, collection point and
     * operator ids, which are nested under collectionPointOperator; suburbName goes out as suburb.
     */
    override suspend fun orderProducts(
        products: List<Map<String, Any?>>,
        deliveryDetails: DeliveryDetails,
        transactionReference: String,
    ): ResultOf<OrderGroceriesResponse> {
        return when (val result = functions.execute(
            "productInventory-orderProducts",
            mapOf(
                "products" to products,
                "contactNumber" to deliveryDetails.contactNumber,
                "streetNumberName" to deliveryDetails.streetNumberName,
                "suburb" to deliveryDetails.suburbName,
                "transactionReference" to transactionReference,
                "collectionPointOperator" to mapOf(
                    "location" to deliveryDetails.locationId,
                    "collectionPoint" to deliveryDetails.collectionPointId,
                    "operator" to deliveryDetails.operatorId
                )
            ),
            preferences
        )) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(OrderGroceriesResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

    /**
     * Only the product id is sent, and the reply is decoded as a StandardResponse.
     */
    override suspend fun registerForStockAvailability(product: Product): ResultOf<StandardResponse> {
        return when (val result = functions.execute(
            "groceries-registerForAvailability",
            mapOf("productId" to product.id),
            preferences
        )) {
            is ResultOf.Success -> try {
                ResultOf.Success(result.value.jsonData(StandardResponse.serializer()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ResultOf.Failure(e)
            }
            is ResultOf.Failure -> ResultOf.Failure(result.throwable)
        }
    }

}
