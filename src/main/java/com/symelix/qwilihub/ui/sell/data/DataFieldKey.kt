package com.symelix.qwilihub.ui.sell.data

import androidx.annotation.StringRes

/** The text fields of the data screen; NONE when none has focus. */
enum class DataFieldKey { NONE, RECIPIENT }

/** A string resource id, or null when the recipient passed validation. */
class InputErrors(@StringRes val recipientErrorId: Int?)
