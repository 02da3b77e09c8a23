package com.symelix.qwilihub.ui.sell.utility

/** The text fields of the utility screen; NONE when none has focus. */
enum class UtilityFieldKey { NONE, RECIPIENT, AMOUNT, METER_NUMBER }
