/*
 * Carries the bank details handed to the confirm-bank-details screen.
 */
package app.payout

import com.symelix.qwilihub.data.local.entities.BankDetails

data class ConfirmBankDetailsScreenArgs(
    val bankDetails: BankDetails,
)
