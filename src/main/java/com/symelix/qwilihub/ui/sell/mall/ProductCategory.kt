/*
 * Defines product categories and builds a product's label, appending size and colour after " / "
 * when set, e.g. "Shirt / M".
 */
package com.symelix.qwilihub.ui.sell.mall

data class ProductCategory(
    val id: String = "",
    val name: String = "",
    val imageUrl: String? = null,
    val products: List<Product> = emptyList()
)

val Product.displayText: String
    get() = "$name${selectedSize?.let { " / $it" } ?: ""}${selectedColor?.let { " / $it" } ?: ""}"
