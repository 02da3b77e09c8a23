/*
 * Keys of the service payment fields; their names key the screen's FocusRequester map.
 */
package com.symelix.qwilihub.ui.sell.providers.payment

enum class ServicePaymentFieldKey {
    RECIPIENT, ORDER_NUMBER, NONE
}
