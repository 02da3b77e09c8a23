/*
 * Carries a suburb name error resource id, which CollectionPointValidator gives only for blank
 * input.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

class CollectionPointInputErrors constructor(
    val suburbNameErrorId: Int?
)
