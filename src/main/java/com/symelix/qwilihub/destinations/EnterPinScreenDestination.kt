/*
 * Maps the enter-pin screen onto a route with one optional string query argument, token. invoke
 * builds a Direction from a token or from EnterPinScreenArgs, and the two argsFrom overloads
 * rebuild those args from a Bundle or a SavedStateHandle. Content gives the screen its
 * dependencies, the navigator and its Boolean result channels.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.authentication.EnterPinScreen
import com.symelix.qwilihub.ui.authentication.EnterPinScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object EnterPinScreenDestination : TypedDestination<EnterPinScreenArgs> {

    /**
     * Pattern with the {token} placeholder that the navigation graph matches; invoke rebuilds the
     * same shape from baseRoute, so the path and the query name must stay in step.
     */
    override val route: String = "enter-pin?token={token}"

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "enter-pin"

    @Composable
    override fun DestinationScope<EnterPinScreenArgs>.Content() {
        // Each require() call below takes its type from the matching EnterPinScreen parameter.
        val dependenciesContainer = buildDependencies()
        // The two recipients receive Boolean results sent back from the reset-pin quiz and
        // create-pin destinations, while resultBackNavigator lets this screen return its own
        // Boolean to whoever opened it.
        EnterPinScreen(
            selfieViewModel = dependenciesContainer.require(),
            snackbarHostState = dependenciesContainer.require(),
            navigator = destinationsNavigator,
            resultResetSuccessful = resultRecipient<ResetPinQuizScreenDestination, Boolean>(),
            resultCreatePinSuccessful = resultRecipient<CreatePinScreenDestination, Boolean>(),
            resultResultNavigator = resultBackNavigator<Boolean>(),
        )
    }

    // Optional string argument, empty when absent
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("token") {
                type = DestinationsStringNavType
                defaultValue = ""
            }
        )

    /**
     * Delegates to the operator overload, so both entry points build the route the same way.
     */
    override fun invoke(navArgs: EnterPinScreenArgs): Direction = invoke(navArgs.token)

    /**
     * Example: invoke("abc") gives "enter-pin?token=" followed by the serialized abc; invoke()
     * with no token still appends the token query, carrying the serialized empty default.
     */
    operator fun invoke(token: String = ""): Direction =
        Direction(
            route = "$baseRoute?token=${
            DestinationsStringNavType.serializeValue(
                "token",
                token,
            )
        }"
        )

    /**
     * Throws when safeGet finds no token; a route opened without a token is covered by the
     * declared empty default rather than by this check.
     */
    override fun argsFrom(bundle: Bundle?): EnterPinScreenArgs =
        EnterPinScreenArgs(
            DestinationsStringNavType.safeGet(bundle, "token")
                ?: throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!")
        )

    /**
     * Same check as the Bundle overload, but the token is read from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EnterPinScreenArgs =
        EnterPinScreenArgs(
            DestinationsStringNavType.get(savedStateHandle, "token")
                ?: throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!")
        )
}
