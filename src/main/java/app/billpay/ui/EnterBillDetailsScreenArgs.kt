/*
 * Carries the biller chosen for the bill details screen.
 */
package app.billpay.ui

import com.symelix.qwilihub.data.local.entities.BillerInfo

data class EnterBillDetailsScreenArgs(val biller: BillerInfo)
