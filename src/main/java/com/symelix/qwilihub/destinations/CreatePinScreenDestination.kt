/*
 * Describes the navigation destination for the PIN creation screen, with one required heading and
 * optional uid and token strings. The invoke builders fill the route pattern with serialized
 * values. The arguments list tells the navigation graph each argument's type and default. The two
 * argsFrom readers turn a Bundle or SavedStateHandle back into CreatePinScreenArgs. The argument
 * names in route, invoke, arguments and argsFrom must all match, or the graph cannot find the
 * values a route carries.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.authentication.CreatePinScreen
import com.symelix.qwilihub.ui.authentication.CreatePinScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object CreatePinScreenDestination : TypedDestination<CreatePinScreenArgs> {

    /**
     * The heading is a path segment, so every matching route must contain it. The uid and token
     * are query parameters, so a route may leave them out and fall back to the defaults declared
     * in arguments.
     */
    override val route: String =
        "create-pin/{heading}?uid={uid}&token={token}"

    @get:RestrictTo(androidx.annotation.RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String =
        "create-pin"

    private fun NavArgumentBuilder.configureHeadingArgument() {
        type = DestinationsStringNavType
    }

    private fun NavArgumentBuilder.configureUidArgument() {
        type = DestinationsStringNavType
        // With an empty-string default, a route that omits uid still gives a non-null value, which
        // the uid check in both argsFrom readers relies on.
        defaultValue = ""
    }

    private fun NavArgumentBuilder.configureTokenArgument() {
        type = DestinationsStringNavType
        defaultValue = ""
    }

    /**
     * Serializes each value with DestinationsStringNavType and places it in the same layout as
     * route. For example, invoke("Set PIN") yields create-pin/ followed by the serialized heading,
     * then ?uid= and &token= with serialized empty strings.
     */
    operator fun invoke(
        heading: String,
        uid: String = "",
        token: String = "",
    ): Direction {
        val baseRouteStep: String = baseRoute
        val headingArgValue: String = heading.let { navArgValue ->
            DestinationsStringNavType.serializeValue("heading", navArgValue)
        }
        val uidArgValue: String = uid.let { navArgValue ->
            DestinationsStringNavType.serializeValue("uid", navArgValue)
        }
        val tokenArgValue: String = token.let { navArgValue ->
            DestinationsStringNavType.serializeValue("token", navArgValue)
        }
        // The segment order and parameter names here must mirror route exactly, or the built route
        // will not match this destination.
        val routeResult: String = "$baseRouteStep/$headingArgValue?uid=$uidArgValue&token=$tokenArgValue"
        return Direction(routeResult)
    }

    /**
     * Delegates to the parameter form, so a typed args object and loose values build identical
     * routes.
     */
    override operator fun invoke(
        navArgs: CreatePinScreenArgs,
    ): Direction = invoke(navArgs.heading, navArgs.uid, navArgs.token)

    /**
     * Builds a new list on every access. Heading has no default, so only it must be supplied by
     * callers.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("heading") {
                configureHeadingArgument()
            },
            navArgument("uid") {
                configureUidArgument()
            },
            navArgument("token") {
                configureTokenArgument()
            }
        )

    override fun argsFrom(bundle: Bundle?): CreatePinScreenArgs {
        // Heading has no default, so a missing value is an error. For uid and token, the throw
        // applies only if the declared empty default was not applied.
        val headingArgValue: String = DestinationsStringNavType.safeGet(bundle, "heading")
                ?: throw RuntimeException("'heading' argument is mandatory, but was not present!")
        val uidArgValue: String = DestinationsStringNavType.safeGet(bundle, "uid")
                ?: throw RuntimeException("'uid' argument is not mandatory and not nullable but was not present!")
        val tokenArgValue: String = DestinationsStringNavType.safeGet(bundle, "token")
                ?: throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!")
        return CreatePinScreenArgs(
            heading = headingArgValue,
            uid = uidArgValue,
            token = tokenArgValue
        )
    }

    /**
     * Applies the same rules as the Bundle reader to a SavedStateHandle, so both sources give
     * equal args or fail the same way.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CreatePinScreenArgs {
        val headingArgValue: String = DestinationsStringNavType.get(savedStateHandle, "heading")
                ?: throw RuntimeException("'heading' argument is mandatory, but was not present!")
        val uidArgValue: String = DestinationsStringNavType.get(savedStateHandle, "uid")
                ?: throw RuntimeException("'uid' argument is not mandatory and not nullable but was not present!")
        val tokenArgValue: String = DestinationsStringNavType.get(savedStateHandle, "token")
                ?: throw RuntimeException("'token' argument is not mandatory and not nullable but was not present!")
        return CreatePinScreenArgs(
            heading = headingArgValue,
            uid = uidArgValue,
            token = tokenArgValue
        )
    }

    @Composable
    override fun DestinationScope<CreatePinScreenArgs>.Content() {
        val navigator: DestinationsNavigator = destinationsNavigator
        // The screen gets a Boolean result back-navigator to answer whoever opened it. It also
        // listens for a Boolean result from the selfie registration destination.
        CreatePinScreen(
                navigator = navigator,
                resultBackNavigator = resultBackNavigator<Boolean>(),
                resultRecipient = resultRecipient<RegisterSelfieScreenDestination, Boolean>()
        )
    }
}
