/*
 * Supplies suspend two-argument functions, chosen by mode, with owner cast to the type each mode
 * needs. Mode 0 and the default mode return a Boolean from bank details and personal details, and
 * mode 0 also checks a dismissal flag in shared preferences. Mode 1 returns whichever of two z_2
 * values its comparison keeps.
 */
package app.dispatch2

import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.local.entities.isValid
import app.common.AppPreferences
import app.di2.SetupViewModel
import app.core.j0_2
import app.core.y_2
import app.core.z_2

class PayoutCheckLambda(private val owner: Any, private val mode: Int) : suspend (Any?, Any?) -> Any {
    override suspend fun invoke(first: Any?, second: Any?): Any {
        return when (mode) {
            0 -> {
                val bankDetails = first as BankDetails?
                val userCurrentDetails = second as PersonalDetails?
                val viewModel = owner as SpendViewModel
                // A null sharedPreferences counts as not dismissed. For example, with the config
                // enabled, no stored flag, payout_method "BANK" and invalid bank details, the
                // result is true; any other non-null payout_method gives false.
                viewModel.appConfig.isEnabled() && ((viewModel.preferences as AppPreferences).sharedPreferences?.let {
                    !it.getBoolean(
                        "notice_dismissed",
                        false
                    )
                } ?: true) && (userCurrentDetails?.payout_method == null || userCurrentDetails?.payout_method == "BANK" && !bankDetails.isValid())
            }

            1 -> {
                val previous = first as z_2
                val next = second as z_2
                val loadType = owner as j0_2
                // A newer generation wins; within the same generation the hints are compared.
                val prioritized = if (next.a > previous.a) {
                    true
                } else if (next.a >= previous.a) {
                    y_2.c(next.b, previous.b, loadType)
                } else {
                    false
                }
                if (prioritized) next else previous
            }

            else -> {
                // Runs the same test as mode 0 without the dismissal flag, reading the config from
                // a SetupViewModel owner.
                val bankDetails = first as BankDetails?
                val userCurrentDetails = second as PersonalDetails?
                (owner as SetupViewModel).appConfig.isEnabled() && (userCurrentDetails?.payout_method == null || userCurrentDetails?.payout_method == "BANK" && !bankDetails.isValid())
            }
        }
    }
}
