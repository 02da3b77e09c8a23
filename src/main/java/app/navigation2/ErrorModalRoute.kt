/*
 * Defines an error dialog destination shown with the modal transition. The message travels as a
 * mandatory path segment and the title as an optional query parameter. restoreState rebuilds
 * DialogArgs from them, and render casts holder.navArgs back to DialogArgs to feed the error
 * dialog along with a navigator. buildRoute only ever fills the message and passes null for the
 * title.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.NavRoute
import app.biometric.TransitionKind
import app.holder.DelegatingHolder
import app.navtype.NavArgType
import app.ui.compose.ComposeComponents
import modal.ModalTransitionKind
import routing.RouteBuilder

object ErrorModalRoute : NavDestination {
    private val TRANSITION = ModalTransitionKind

    override val title: String get() = "error_modal"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("message", NavArgumentConfigurator2(7)),
        navArgument("title", NavArgumentConfigurator2(8))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind get() = TRANSITION

    /**
     * Unlike most routes here, the template is a literal string. message sits in the path and
     * title in the query, matching the arguments declared above.
     */
    override val route: String = "error_modal/{message}?title={title}"

    override fun restoreState(bundle: Bundle?): DialogArgs {
        val message = bundle?.let { NavType.StringType[it, "message"] }
            ?: throw RuntimeException("'message' argument is mandatory, but was not present!")
        // There is no check here: an absent title stays null and DialogArgs receives it as is.
        val title = bundle?.let { NavType.StringType[it, "title"] }
        return DialogArgs(message, title)
    }

    @Composable
    override fun render(holder: DelegatingHolder) {
        // The cast throws ClassCastException unless navArgs is the DialogArgs produced by
        // restoreState.
        val args = holder.navArgs as DialogArgs
        val navigator = holder.createAdapter()
        ComposeComponents.ErrorDialog(args.message, args.title, navigator)
    }

    /**
     * Build route for ErrorModal with required arguments
     */
    @JvmStatic
    fun buildRoute(message: String): NavRoute {
        val encodedMessage = NavArgType.encodeArg("message", message)
        val encodedTitle = NavArgType.encodeArg("title", null)
        return RouteBuilder.build("error_modal/$encodedMessage?title=$encodedTitle")
    }
}
