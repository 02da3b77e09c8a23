package com.symelix.qwilihub.ui.sell.vouchers

/** The text fields of the vouchers screen; NONE when none has focus. */
enum class VouchersFieldKey { NONE, RECIPIENT, AMOUNT }
