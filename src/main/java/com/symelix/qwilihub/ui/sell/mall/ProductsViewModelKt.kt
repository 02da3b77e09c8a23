@file:JvmName("ProductsViewModelKt")

package com.symelix.qwilihub.ui.sell.mall

const val PLACE_HOLDER = "unknown"

const val SEARCH_MIN_LENGTH = 2

/**
 * Line total is price times basket count; price 250 and count 3 give 750.
 */
val Product.total: Long
    get() = this.price * this.basketCount

/**
 * The products screen's state once loading ends; the products themselves are in the view model's
 * product groups.
 */
class ProductsUiState
