/*
 * Registers the destination for an activation details screen, whose route carries one custom-typed
 * activation argument in its path. The navigation layer reads route, baseRoute and backStack to
 * match and type the argument. restoreState turns a saved Bundle back into
 * ActivationDetailsScreenArgs. render pulls the host controller and back-stack entry from the
 * holder and hands them to the screen along with a navigator adapter and two result handlers.
 */
package app.navigation2

import activation.ActivationDetailsScreen
import activation.screen.ActivationDetailsScreenArgs
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.symelix.qwilihub.data.local.entities.ActivationData
import customtypes.CustomArgTypes
import app.holder.DelegatingHolder
import navargs.namedArgument
import navhost.BackStackEntry
import navhost.HostController
import navspec.ScreenStyles
import navtools.joinRoute
import navtools.rememberBackStackEntryHandler

object ActivationDetailsRoute : NavDestination
{
    override val route: String = joinRoute("activation-details", "/{activation}")

    override val baseRoute: String
        get() = "activation-details"

    // The argument name here must match the {activation} placeholder in route and the key read by
    // restoreState.
    override val backStack
        get() = listOf(
            namedArgument("activation") {
                type = CustomArgTypes.activation
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val presentation
        get() = ScreenStyles.Default

    // A null bundle and a missing value both give null before the elvis, so either case throws the
    // RuntimeException and the screen never gets args without an activation.
    override fun restoreState(bundle: Bundle?): Any? = ActivationDetailsScreenArgs(
            activation = bundle?.let { CustomArgTypes.activation.get(it, "activation") } as ActivationData? ?: throw
                    RuntimeException("'activation' argument is mandatory, but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        val dependencies = rememberHolder()
        val hostController = dependencies.get(HostController::class) as HostController
        val backStackEntry = dependencies.get(BackStackEntry::class) as BackStackEntry
        val navigator = createAdapter()
        // This handler and the inline one below both carry Boolean results, one keyed to
        // LoginUsingPhoneViewModel and the other to ConfirmationResultRoute.
        val loginResult = rememberBackStackEntryHandler(this, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType)
        ActivationDetailsScreen(null, hostController, backStackEntry, navigator, loginResult,
                rememberBackStackEntryHandler(this, ConfirmationResultRoute::class.java, Boolean::class.javaObjectType))
    }
}
