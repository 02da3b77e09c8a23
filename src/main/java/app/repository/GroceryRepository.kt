/*
 * Wraps two callable backend functions for groceries: listing product categories filtered to one
 * shop, and placing a grocery order. Each method sends a named recipe through FunctionCalls.call
 * with the shared client and dispatcher, and passes a remote Failure straight through. On Success
 * it decodes the payload with a serializer. A decoding error becomes a Failure, while
 * CancellationException is rethrown so that coroutine cancellation still propagates.
 */
package app.repository

import com.symelix.qwilihub.data.remote.json.CategoryJson
import com.symelix.qwilihub.data.remote.json.GetProductsResponse
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import app.events2.Failure
import common.Outcome
import common.RequestDispatcher
import app.events2.Success
import network.FunctionCalls
import order.OrderDetails
import java.util.concurrent.CancellationException

class GroceryRepository(
    private val client: xi.d_2,
    private val dispatcher: RequestDispatcher,
) : GroceryRepositoryContract {

    /**
     * Fetches all grocery products and keeps only the categories that have at least one product
     * whose shop_id equals shopId. For example, category A (shops 1 and 2) and category B (shop 3)
     * with shopId "1" give [A]. Kept categories keep all their products, including those of other
     * shops.
     */
    suspend fun filterCategoriesByShop(shopId: String): Outcome = when (val response =
        FunctionCalls.call(
            client = client,
            recipe = "productInventory-products",
            data = mapOf("isGroceryProducts" to true),
            dispatcher = dispatcher,
        )) {
        is Failure -> Failure(response.error)
        is Success -> {
            try {
                val result = FunctionCalls.decode(response.data, GetProductsResponse.serializer()).data

                Success(result.categories.mapNotNull { category ->
                    if (category.products.any { _product -> _product.shop_id == shopId }) {
                        category
                    } else null
                })
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                Failure(exception)
            }
        }
    }

    /**
     * Flattens OrderDetails into the request map, nesting location, collection point and operator
     * under collectionPointOperator, and sends orderType by its enum name. The decoded response is
     * returned whole, whereas filterCategoriesByShop unwraps its .data.
     */
    suspend fun orderGroceries(
        products: ArrayList<CategoryJson>,
        details: OrderDetails,
        transactionReference: String,
        deliveryFee: Long,
    ): Outcome = when (val response =
        FunctionCalls.call(
            client = client,
            recipe = "productInventory-orderProducts",
            data = mapOf(
                "products" to products,
                "contactNumber" to details.contactNumber,
                "streetNumberName" to details.streetNumberName,
                "suburb" to details.suburb,
                "transactionReference" to transactionReference,
                "collectionPointOperator" to mapOf(
                    "location" to details.location,
                    "collectionPoint" to details.collectionPoint,
                    "operator" to details.operator,
                ),
                "order_type" to details.orderType.name,
                "delivery_time_slot" to details.deliveryTimeSlot,
                "deliveryFee" to deliveryFee,
                "latitude" to details.latitude,
                "longitude" to details.longitude,
                "location_description" to details.locationDescription,
            ),
            dispatcher = dispatcher,
        )) {
        is Failure -> Failure(response.error)
        is Success -> {
            try {
                val result =
                    FunctionCalls.decode(response.data, OrderGroceriesResponse.serializer())

                Success(result)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                Failure(exception)
            }
        }
    }
}
