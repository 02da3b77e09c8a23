/*
 * Describes the PIN entry destination with a token query parameter, plus a builder that turns a
 * raw token into a concrete route. Restoration reads the token back into EnterPinScreenArgs.
 * NavRoute shows the reset-PIN selfie dialog with a profile view model, shared state, the
 * navigator, two destination handlers and a back-stack result handler.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.auth2.EnterPinScreenArgs
import app.auth2.ResetPinSelfieDialog
import app.biometric.DefaultTransition
import app.biometric.NavRoute
import app.encoding.navEncoded
import app.events.SharedState
import app.holder.DelegatingHolder
import app.results.rememberBackStackEntryHandler
import app.results.rememberDestinationHandler
import app.routes.toNavRoute
import app.biometric2.ProfileViewModel

object EnterPinRoute : NavDestination<EnterPinScreenArgs> {
    override val route get() = "$title?token={$token}"
    override val title get() = "enter-pin"
    override val history: List<NavDestination<*>> = emptyList()
    override val rootScreen get() = DefaultTransition

    private const val token = "token"

    override val backStack get() = listOf(navArgument(token) { type = NavType.StringType })

    /**
     * Writes the literal "enter-pin" instead of using title, so renaming title must be mirrored
     * here. Example: "" yields "enter-pin?token=%02%03", while any token other than "" or
     * "{token}" is only passed through navEncoded.
     */
    fun buildRoute(token: String): NavRoute {
        // A value equal to the placeholder itself or an empty value gets a marker so it survives the route.
        return ("enter-pin?token=" + (if ("{token}" == token) "%02def%03" + token.navEncoded()
        else if (token.isEmpty()) "%02%03" else token.navEncoded())).toNavRoute()
    }

    override fun restoreBackStackAndResult(bundle: Bundle?): EnterPinScreenArgs {
        // A null bundle or an absent token both leave value null and trigger the exception below.
        val value = if (bundle != null) NavType.StringType.get(bundle, token) else null
        if (value == null) {
            throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!")
        }
        return EnterPinScreenArgs(value)
    }

    @Composable
    override fun DelegatingHolder<EnterPinScreenArgs>.NavRoute() {
        val dependencies = rememberDependencies()
        val profileViewModel = dependencies.get(ProfileViewModel::class)
        val sharedState = dependencies.get(SharedState::class)

        // The WelcomeRoute and CreatePinRoute handlers share the Boolean result type, so swapping
        // them would still compile but would route each result to the wrong parameter.
        ResetPinSelfieDialog(
            null,
            profileViewModel,
            sharedState,
            navigator,
            rememberDestinationHandler<WelcomeRoute, Boolean>(),
            rememberDestinationHandler<CreatePinRoute, Boolean>(),
            rememberBackStackEntryHandler<Boolean>()
        )
    }
}
