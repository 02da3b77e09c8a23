/*
 * Inputs for the vouchers screen: which voucher type to use and whether an address is shown.
 */
package com.symelix.qwilihub.ui.sell.vouchers

data class VouchersScreenArgs(
    val voucherTypeId: VoucherTypeId,
    val showAddress: Boolean
)
