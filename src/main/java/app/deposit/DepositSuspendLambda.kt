/*
 * Holds the coroutine bodies that DepositViewModel starts through runCoroutine, with caseIndex
 * choosing which one runs. Case 0 runs at construction, case 1 runs after the dialog is dismissed,
 * and the default branch runs after loading is cleared. Case 2 shows the login-success snackbar.
 */
package app.deposit

import com.symelix.qwilihub.R
import app.navigation2.AppScreen
import app.navigation2.CardDepositRoute
import app.navigation2.ServiceRoute
import kotlinx.coroutines.CoroutineScope
import lx.f1_2
import app.coroutines3.Connected
import app.payout.DataLoadLambda
import w20.RouteBuilder

// Coroutine bodies run for DepositViewModel; caseIndex selects which one.
class DepositSuspendLambda(
    val viewModel: DepositViewModel,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                f1_2.h(viewModel.dispatchers.statusFlow(), DataLoadLambda(viewModel, null, 5))
            }
            1 -> {
                // Navigates only when the network state equals Connected. Because uiState starts
                // at InitialState, the user gets the please-connect snackbar until the monitor
                // reports a state.
                if (viewModel.uiState.value == Connected) {
                    viewModel.navigateToAuthentication()
                } else {
                    val message = viewModel.resourceProvider.getString(R.string.please_connect_to_data)
                    viewModel.showSnackbar(message)
                }
            }
            2 -> {
                val message = viewModel.resourceProvider.getString(R.string.message_dialog_login_success)
                viewModel.showSnackbar(message)
            }
            else -> {
                // chosenDepositType is lateinit, so this branch throws
                // UninitializedPropertyAccessException if no type has been assigned before it
                // runs.
                val depositType = viewModel.chosenDepositType
                when (depositType.type.ordinal) {
                    0 -> {
                        val route = ServiceRoute
                        viewModel.navigateTo(route)
                    }
                    1 -> {
                        val route = AppScreen
                        viewModel.navigateTo(route)
                    }
                    2 -> {
                        val cardDepositRoute = CardDepositRoute
                        val deposit = true.toString()
                        // Produces the route card-deposit/true, because the Boolean true becomes
                        // the string "true".
                        val route = RouteBuilder.buildRoute("card-deposit/" + (deposit ?: "%02null%03"))
                        viewModel.navigateTo(route)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
