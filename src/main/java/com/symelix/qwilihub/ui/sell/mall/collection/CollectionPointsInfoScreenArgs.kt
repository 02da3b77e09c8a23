/*
 * Carries the HTML description shown on the collection points info screen.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

data class CollectionPointsInfoScreenArgs(
    val descriptionHtml: String
)
