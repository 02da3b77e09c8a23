/*
 * Lists the collection point form's field keys, plus a NONE value.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

enum class CollectionPointFieldKey {
    STREET_NUMBER_NAME,
    SUBURB_NAME,
    NONE
}
