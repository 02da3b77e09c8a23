/*
 * Runs one of four navigation actions, chosen by kind, when invoked with no arguments. Kinds 0 to
 * 2 first hide the balance through callback and then navigate to a fixed destination. Any other
 * kind builds a selfie-enrolment route from a biometric id and navigates there.
 */
package app.dispatch2

import app.actions.DataHolder
import app.biometric.BiometricResult
import app.navigation2.AppScreen
import app.navigation2.SelfieEnrolmentDestination
import app.navigation2.ServiceRoute
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import kotlin.jvm.functions.Function0
import routing.ActionUtils
import java.util.UUID

/**
 * viewModel is handed to ActionUtils.navigate in every branch; callback supplies the balance
 * toggle and the personal details.
 */
class SwitchAction(val callback: SpendViewModel, val viewModel: DataHolder, val kind: Int) :
    Function0<Unit> {

    /**
     * Swaps the argument order and fixes kind at 3, so instances built this way always take the
     * enrolment branch.
     */
    constructor(viewModel: DataHolder, callback: SpendViewModel) : this(callback, viewModel, 3)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The balance is hidden before navigation in kinds 0 to 2, but never in the
                // enrolment branch.
                callback.setBalanceVisible(false)
                val reason: ServiceRoute = ServiceRoute.ACTIVATE_SERVICE
                ActionUtils.navigate(viewModel, reason)
            }

            1 -> {
                callback.setBalanceVisible(false)
                val reason: AppScreen = AppScreen.DataBundles
                ActionUtils.navigate(viewModel, reason)
            }

            2 -> {
                callback.setBalanceVisible(false)
                val reason: AppScreen = AppScreen.Activations
                ActionUtils.navigate(viewModel, reason)
            }

            else -> {
                val destination: SelfieEnrolmentDestination = SelfieEnrolmentDestination
                val details: PersonalDetails? = callback.personalDetails
                // A null details object and a null biometric_id both lead to the UUID fallback
                // below.
                var biometricId: String? = if (details != null) {
                    details.biometric_id
                } else {
                    null
                }

                // Without a stored biometric id a fresh one is generated.
                if (biometricId == null) {
                    // The generated id is not stored here, so each invoke without a stored id
                    // builds a route with a different id.
                    biometricId = UUID.randomUUID().toString()
                }

                val route: BiometricResult = destination.buildRoute(biometricId)
                ActionUtils.navigate(viewModel, route)
            }
        }
    }
}
