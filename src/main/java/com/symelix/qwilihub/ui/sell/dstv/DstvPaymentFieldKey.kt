package com.symelix.qwilihub.ui.sell.dstv

import androidx.annotation.StringRes

/** The text fields of the DStv screens; NONE when none has focus. */
enum class DstvPaymentFieldKey { NONE, RECIPIENT, ACCOUNT_NUMBER, AMOUNT }

/** A string resource id, or null when the amount passed validation. */
class DstvPaymentInputErrors(@StringRes val amountErrorId: Int?)
