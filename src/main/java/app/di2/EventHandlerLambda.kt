/*
 * Runs one of several SetupViewModel coroutine tasks, chosen by kind. These are routing to login
 * or home by login state, syncing configuration, checking the connection, collecting the
 * configuration, session and analytics flows, logging out, or offering a restart snackbar. The
 * three collecting branches use collectLatest, so a handler still running is cancelled when a
 * newer value arrives. Each of those calls suspends for as long as its flow keeps emitting.
 */
package app.di2

import app.action.ActionLambda
import app.auth.ViewModelActionLambda
import app.coroutines3.SuspendTask
import app.events2.AppContext
import app.navigation2.HomeRoute
import app.navigation2.LoginOrRegisterDestination
import app.repository.ConfigSyncLambda
import com.symelix.qwilihub.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class EventHandlerLambda(
    private val kind: Int,
    private val viewModel: SetupViewModel,
) {
    suspend fun invoke() {
        when (kind) {
            // The action handler must be an AppContext, or this cast throws ClassCastException.
            0 -> if (!(viewModel.actionHandler as AppContext).isLoggedIn()) {
                val route = LoginOrRegisterDestination.buildRouteDefault(3)
                viewModel.navigateTo(route)
            } else {
                val route = HomeRoute.createRoute()
                viewModel.navigateTo(route, ActionLambda(27))
            }

            1 -> {
                val store = viewModel.settingsStore
                // The sync runs on the store's IO dispatcher, and this call suspends until it
                // finishes.
                withContext(store.ioDispatcher) {
                    ConfigSyncLambda(store, 0).invoke()
                }
            }

            2 -> viewModel.settingsStore.checkConnection()
            3 -> {
                val viewModel = viewModel
                val flow = viewModel.settingsStore.observeConfigurations()
                flow.collectLatest { config -> RemoteConfigLambda(viewModel).invoke(config) }
            }

            4 -> {
                val viewModel = viewModel
                viewModel.repository.sessionFlow.collectLatest { value ->
                    ViewModelActionLambda(viewModel, 3).invoke(value)
                }
            }

            5 -> {
                val viewModel = viewModel
                viewModel.analytics.events.collectLatest { value ->
                    SuspendTask(viewModel, 23).invoke(value)
                }
            }

            6 -> viewModel.repository.logout()

            else -> {
                val viewModel = viewModel
                val info = viewModel.navigator.getString(R.string.an_update_has_just_been_downloaded)
                val restart = viewModel.navigator.getString(R.string.restart)
                viewModel.showSnackbar(
                    message = info,
                    actionLabel = restart,
                    actionCallback = { MigrationLambda(viewModel, 0).invoke() },
                )
            }
        }
    }
}
