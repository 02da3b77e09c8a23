package com.symelix.qwilihub.ui.sell.mall

/**
 * Screen arguments carrying the collection point id that the operator view model reads.
 */
data class CollectionPointOperatorScreenArgs(
    val collectionPointId: String
)
