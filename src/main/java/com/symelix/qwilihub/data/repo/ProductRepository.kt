/*
 * Declares store operations: loading a shop's products grouped into categories, ordering products
 * with delivery details and a transaction reference, and registering for stock availability of a
 * product.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.remote.json.CategoryJson
import com.symelix.qwilihub.data.remote.json.OrderGroceriesResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import com.symelix.qwilihub.ui.sell.mall.DeliveryDetails
import com.symelix.qwilihub.ui.sell.mall.Product

interface ProductRepository {
    suspend fun getStoreProducts(shopId: String): ResultOf<List<CategoryJson>>
    /**
     * Each product is an untyped string-keyed map, so its keys and values are not checked by this
     * signature.
     */
    suspend fun orderProducts(
        products: List<Map<String, Any?>>,
        deliveryDetails: DeliveryDetails,
        transactionReference: String
    ): ResultOf<OrderGroceriesResponse>

    suspend fun registerForStockAvailability(product: Product): ResultOf<StandardResponse>
}
