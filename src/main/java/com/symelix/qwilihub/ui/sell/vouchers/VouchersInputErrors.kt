/*
 * Error string ids for each field of the voucher form; null means that field has no error.
 */
package com.symelix.qwilihub.ui.sell.vouchers

import androidx.annotation.StringRes

class VouchersInputErrors(
    @StringRes val recipientErrorId: Int?,
    @StringRes val amountErrorId: Int?,
    @StringRes val voucherErrorId: Int?
)
