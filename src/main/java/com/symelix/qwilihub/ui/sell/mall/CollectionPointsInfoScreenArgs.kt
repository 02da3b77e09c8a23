/*
 * Wraps a single HTML description string, with value equality from the data class.
 */
package com.symelix.qwilihub.ui.sell.mall

data class CollectionPointsInfoScreenArgs(
    val descriptionHtml: String,
)
