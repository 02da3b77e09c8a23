/*
 * Holds shop and location ids, empty by default, plus an optional product.
 */
package com.symelix.qwilihub.ui.sell.mall

data class ProductsScreenArgs(
    val shopId: String = "",
    val locationId: String = "",
    val selectedProduct: Product? = null
)
