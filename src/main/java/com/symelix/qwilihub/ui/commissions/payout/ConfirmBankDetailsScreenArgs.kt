/*
 * Holds the bank details handed to the confirm screen.
 */
package com.symelix.qwilihub.ui.commissions.payout

import com.symelix.qwilihub.data.local.entities.BankDetails

data class ConfirmBankDetailsScreenArgs(val bankDetails: BankDetails)
