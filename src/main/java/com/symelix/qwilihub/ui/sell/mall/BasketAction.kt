/*
 * Lists what a tap on a product may ask of the basket, and maps each action onto the product's new
 * basket count.
 */
package com.symelix.qwilihub.ui.sell.mall

/**
 * What a tap on a product asks of the basket.
 */
enum class BasketAction {
    BUY, INCREMENT, DECREMENT, DELETE, DETAILS, TOGGLE_SELECTION;

    /**
     * The product's basket count after this action: BUY starts at one, DELETE empties it, and the
     * actions that don't count leave it as it is.
     */
    fun updateCount(count: Int): Int = when (this) {
        BUY -> 1
        INCREMENT -> count + 1
        // Example: two in the basket become one.
        DECREMENT -> count - 1
        DELETE -> 0
        else -> count
    }
}
