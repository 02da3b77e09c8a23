/*
 * Holds the error string ids for each field; a null id means that field has no error.
 */
package com.symelix.qwilihub.ui.sell.utility

import androidx.annotation.StringRes

class InputErrors(
    @StringRes val recipientErrorId: Int?,
    @StringRes val amountErrorId: Int?,
    @StringRes val meterNumberErrorId: Int?
)
