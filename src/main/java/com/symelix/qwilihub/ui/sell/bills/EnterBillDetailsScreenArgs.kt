/*
 * Carries the chosen BillerInfo as the single argument for entering bill details.
 */
package com.symelix.qwilihub.ui.sell.bills

import com.symelix.qwilihub.data.local.entities.BillerInfo

data class EnterBillDetailsScreenArgs(val biller: BillerInfo)
