/*
 * Declares the focus keys and validation error holders for the two bill screens, one pair per
 * screen.
 */
package com.symelix.qwilihub.ui.sell.bills

import androidx.annotation.StringRes

/** The text fields of the bill details screen; NONE when none has focus. */
enum class BillDetailsFieldKey { NONE, RECIPIENT, ACCOUNT_NUMBER }

/** The text fields of the bill payment screen; NONE when none has focus. */
enum class BillPaymentFieldKey { NONE, AMOUNT }

/** Each field holds a string resource id, or null when that input passed validation. */
class BillDetailsInputErrors(
    @StringRes val recipientErrorId: Int?,
    @StringRes val accountNumberErrorId: Int?
)

/**
 * Holds the amount's string resource id, or null when the amount passed validation.
 */
class BillPaymentInputErrors(@StringRes val amountErrorId: Int?)
