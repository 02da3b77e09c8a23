/*
 * Keys for the screen's focusable fields, used to route focus changes and focus requests.
 */
package com.symelix.qwilihub.ui.promoCode

enum class ApplyPromoCodeScreenFieldKey {
    PROMO_CODE, NONE
}
