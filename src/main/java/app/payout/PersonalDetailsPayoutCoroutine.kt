/*
 * Converts a PersonalDetails' stored payout_method through PayoutMethod.fromValue and writes the
 * result into the view model's bankDetailsState.
 */
package app.payout

import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.data.local.entities.PersonalDetails

internal class PersonalDetailsPayoutCoroutine(
    private val details: PersonalDetails,
    private val viewModel: BankDetailsViewModel,
) {

    suspend fun run() {
        viewModel.bankDetailsState.set(PayoutMethod.fromValue(details.payout_method))
    }
}
