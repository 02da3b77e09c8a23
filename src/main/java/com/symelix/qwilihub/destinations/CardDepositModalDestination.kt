/*
 * Describes the card deposit dialog as a navigation destination that carries three path arguments:
 * title, message and requestSave. Callers build a route with invoke, which serializes each value
 * into a path segment. The navigation runtime later rebuilds a NavArgs from either a Bundle or a
 * SavedStateHandle, and Content unpacks it to render the modal. The placeholder names in route,
 * the names in arguments and the keys read in argsFrom must all match.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.NonDismissableDialog
import com.symelix.qwilihub.ui.deposit.card.CardDepositModal
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object CardDepositModalDestination : TypedDestination<CardDepositModalDestination.NavArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "card_deposit_modal"
    /**
     * Segment order here must match the order invoke writes the values, or the arguments land
     * under the wrong names.
     */
    override val route: String = "$baseRoute/{title}/{message}/{requestSave}"
    /**
     * Shows the destination as a dialog using the NonDismissableDialog style.
     */
    override val style: DestinationStyle = NonDismissableDialog
    /**
     * The getter builds a new list on every read, with one typed entry per route placeholder.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("title") { type = DestinationsStringNavType },
            navArgument("message") { type = DestinationsStringNavType },
            navArgument("requestSave") { type = DestinationsBooleanNavType }
        )
    
    operator fun invoke(
        title: String,
        message: String,
        requestSave: Boolean
    ): Direction {
        // Local vals shadow the parameters, so only the serialized forms are interpolated into the
        // route.
        val title = DestinationsStringNavType.serializeValue("title", title)
        val message =
            DestinationsStringNavType.serializeValue("message", message)
        val requestSave = DestinationsBooleanNavType.serializeValue(requestSave)
        return Direction("$baseRoute/$title/$message/$requestSave")
    }

    /**
     * Delegates to the three-parameter invoke, so both entry points produce the same route.
     */
    override fun invoke(navArgs: NavArgs): Direction {
        return invoke(
            title = navArgs.title,
            message = navArgs.message,
            requestSave = navArgs.requestSave
        )
    }

    data class NavArgs(
        val title: String,
        val message: String,
        val requestSave: Boolean,
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        /**
         * Destructuring follows the declared property order of NavArgs. Since title and message
         * are both strings, reordering those fields would silently swap them.
         */
        val (title, message, requestSave) = navArgs
        CardDepositModal(
            title = title,
            message = message,
            requestSave = requestSave,
            navigator = destinationsNavigator,
        )
    }

    /**
     * All three arguments are mandatory. Any value that comes back null throws a RuntimeException
     * naming the missing key.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            title = DestinationsStringNavType.safeGet(bundle, "title")
                ?: throw RuntimeException("'title' argument is mandatory, but was not present!"),
            message = DestinationsStringNavType.safeGet(bundle, "message")
                ?: throw RuntimeException("'message' argument is mandatory, but was not present!"),
            requestSave = DestinationsBooleanNavType.safeGet(bundle, "requestSave")
                ?: throw RuntimeException("'requestSave' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Applies the same mandatory-argument rule when reading from a SavedStateHandle instead of a
     * Bundle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            title = DestinationsStringNavType.get(savedStateHandle, "title")
                ?: throw RuntimeException("'title' argument is mandatory, but was not present!"),
            message = DestinationsStringNavType.get(savedStateHandle, "message")
                ?: throw RuntimeException("'message' argument is mandatory, but was not present!"),
            requestSave = DestinationsBooleanNavType.get(savedStateHandle, "requestSave")
                ?: throw RuntimeException("'requestSave' argument is mandatory, but was not present!"),
        )
    }
}
