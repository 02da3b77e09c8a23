/*
 * Maps the auth abort dialog onto a navigation route that carries one mandatory string, the abort
 * message. Callers build a Direction by serializing the message into the route's {abortMessage}
 * slot. On arrival, the argument is read back from a Bundle or a SavedStateHandle into NavArgs.
 * Content then hands it, together with the navigator, to AuthAbortModal.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.NonDismissableDialog
import com.symelix.qwilihub.ui.authentication.AuthAbortModal
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Destination of the [AuthAbortModal] dialog, which takes the abort message as a mandatory
 * nav argument.
 */
object AuthAbortModalDestination : TypedDestination<AuthAbortModalDestination.NavArgs> {

    override fun invoke(navArgs: NavArgs): Direction = with(navArgs) {
        invoke(abortMessage)
    }

    /**
     * Builds the concrete route by filling the placeholder with the serialized message, giving
     * "auth_abort_modal/" followed by the encoded form of the text.
     */
    operator fun invoke(abortMessage: String): Direction {
        return Direction(
            "$baseRoute/${DestinationsStringNavType.serializeValue("abortMessage", abortMessage)}"
        )
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "auth_abort_modal"

    /**
     * The placeholder name must match the navArgument key and the key read in both argsFrom
     * methods, or the message is not found.
     */
    override val route = "$baseRoute/{abortMessage}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("abortMessage") {
                type = DestinationsStringNavType
            }
        )

    override val style: DestinationStyle = NonDismissableDialog

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (abortMessage) = navArgs
        AuthAbortModal(abortMessage, destinationsNavigator)
    }

    /**
     * A missing value throws instead of falling back to a default, so the dialog is never built
     * without a message.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        return NavArgs(
            DestinationsStringNavType.safeGet(bundle, "abortMessage")
                ?: throw RuntimeException("'abortMessage' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        return NavArgs(
            DestinationsStringNavType.get(savedStateHandle, "abortMessage")
                ?: throw RuntimeException("'abortMessage' argument is mandatory, but was not present!")
        )
    }

    data class NavArgs(
        val abortMessage: String,
    )
}
