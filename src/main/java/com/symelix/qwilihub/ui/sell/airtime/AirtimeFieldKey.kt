package com.symelix.qwilihub.ui.sell.airtime

import androidx.annotation.StringRes

/** The text fields of the airtime screen; NONE when none has focus. */
enum class AirtimeFieldKey { NONE, RECIPIENT, AMOUNT }

/** Each field holds a string resource id, or null when that input passed validation. */
class InputErrors(
    @StringRes val recipientErrorId: Int?,
    @StringRes val amountErrorId: Int?
)
