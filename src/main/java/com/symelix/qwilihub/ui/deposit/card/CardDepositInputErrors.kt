/*
 * Holds one optional string resource id per card deposit field, where null means that field has no
 * error.
 */
package com.symelix.qwilihub.ui.deposit.card

import androidx.annotation.StringRes

class CardDepositInputErrors (
    @StringRes val amountErrorId: Int?,
    @StringRes val cardNumberErrorId: Int? = null,
    @StringRes val expiryMonthErrorId: Int? = null,
    @StringRes val expiryYearErrorId: Int? = null,
    @StringRes val cardCvvErrorId: Int? = null
)
