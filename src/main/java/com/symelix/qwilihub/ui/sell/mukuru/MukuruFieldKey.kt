package com.symelix.qwilihub.ui.sell.mukuru

import androidx.annotation.StringRes

/** The text fields of the Mukuru screen; NONE when none has focus. */
enum class MukuruFieldKey { NONE, RECIPIENT, ORDER_NUMBER, AMOUNT }

/** Each field holds a string resource id, or null when that input passed validation. */
class MukuruInputErrors(
    @StringRes val recipientErrorId: Int?,
    @StringRes val amountErrorId: Int?,
    @StringRes val orderNumberErrorId: Int?
)
