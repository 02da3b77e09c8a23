/*
 * Navigation arguments naming the location and the collection point whose operators are loaded.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

data class CollectionPointOperatorScreenArgs(
    val locationId: String,
    val collectionPointId: String
)
