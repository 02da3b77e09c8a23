/*
 * Keys for three collection point input fields, plus NONE.
 */
package com.symelix.qwilihub.ui.sell.mall

enum class CollectionPointFieldKey {
    CONTACT_NUMBER,
    STREET_NUMBER_NAME,
    SUBURB_NAME,
    NONE
}
