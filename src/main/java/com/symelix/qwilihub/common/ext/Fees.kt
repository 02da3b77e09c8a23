package com.symelix.qwilihub.common.ext

import com.symelix.qwilihub.ui.sell.TransactionFee

/**
 * The amount the customer pays: the amount and its fee, a percentage of it or a flat sum.
 */
fun Double.plusFees(fee: TransactionFee): Double = this + fee.feeAmount(this)
