/*
 * Exposes the PIN-creation screen as a navigation destination whose route puts heading in the path
 * and uid and token in the query string. restoreState turns the argument Bundle back into
 * CreatePinScreenArgs, and render hands navigation handlers to CreatePin. createRoute builds a
 * concrete route string with the same layout the template declares.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.auth2.CreatePin
import app.biometric.NavRoute
import app.biometric.TransitionKind
import app.destination.NoOpDestinationDependenciesContainer
import app.navtype.NavArgType
import app.results.rememberBackStackEntryHandler
import app.results.rememberDestinationHandler
import app.routing.RouteBuilder
import android.os.Bundle

object CreatePinDestination : NavigatorDestination<app.auth2.CreatePinScreenArgs> {
    /**
     * createRoute emits this exact layout by hand, so any change to the placeholders or their
     * order here needs the same change there.
     */
    override val route: String = "create-pin/{heading}?uid={uid}&token={token}"
    override val title: String = "create-pin"
    override val backStack: List<NamedNavArgument> =
        listOf(
            navArgument("heading") { type = NavType.StringType },
            navArgument("uid") { type = NavType.StringType },
            navArgument("token") { type = NavType.StringType },
        )
    override val history: List<NavigationDestination> = listOf()
    override val rootScreen: TransitionKind = TransitionKind.SLIDE

    override fun restoreState(bundle: Bundle?): app.auth2.CreatePinScreenArgs =
        app.auth2.CreatePinScreenArgs(
            heading = bundle?.let { NavType.StringType[it,"heading"] } ?: throw RuntimeException("'heading' argument is mandatory, but was not present!"),
            uid = bundle?.let { NavType.StringType[it,"uid"] } ?: throw RuntimeException("'uid' argument is not mandatory and not nullable but was not present!"),
            token = bundle?.let { NavType.StringType[it,"token"] } ?: throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!"),
        )

    @Composable
    override fun NoOpDestinationDependenciesContainer.render() {
        CreatePin(
            navigator = createAdapter(),
            navigateToSuccess = rememberDestinationHandler(
                destination,
                Boolean::class.javaObjectType,
            ),
            navigateToLoginAsCustomer = rememberBackStackEntryHandler(
                ServiceRouteDestination::class.java,
                Boolean::class.javaObjectType,
            ),
        )
    }

    /**
     * Each value goes through NavArgType.encodeArg together with its own argument name before it
     * is spliced into the string.
     */
    fun createRoute(
        heading: String?,
        uid: String,
        token: String,
    ): NavRoute {
        val hHeading = NavArgType.encodeArg("heading", heading)
        val hUid = NavArgType.encodeArg("uid", uid)
        val hToken = NavArgType.encodeArg("token", token)

        // For heading H, uid U and token T, the string is create-pin/ plus encoded H, then ?uid=
        // plus encoded U, then &token= plus encoded T. RouteBuilder.build then turns it into the
        // returned NavRoute.
        return RouteBuilder.build(
            route = buildString {
                append("create-pin/")
                append(hHeading)
                append("?uid=")
                append(hUid)
                append("&")
                append("token=")
                append(hToken)
            }
        )
    }
}
