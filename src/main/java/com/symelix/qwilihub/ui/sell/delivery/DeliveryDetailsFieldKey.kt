/*
 * Names the delivery form's text fields, with NONE for no field.
 */
package com.symelix.qwilihub.ui.sell.delivery

enum class DeliveryDetailsFieldKey {
    CONTACT_NUMBER, STREET_NUMBER_NAME, SUBURB_NAME, NONE
}
