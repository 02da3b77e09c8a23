/*
 * Holds the string resource of the promo code field's error, or null when there is none.
 */
package com.symelix.qwilihub.ui.promoCode

import androidx.annotation.StringRes

class ApplyPromoCodeScreenInputErrors(
    @StringRes val promoCodeErrorId: Int?
)
