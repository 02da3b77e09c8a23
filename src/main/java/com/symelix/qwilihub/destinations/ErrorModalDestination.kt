/*
 * Defines a dialog destination that shows an error message with an optional title, presented
 * through the NonDismissableDialog style. The message travels as a path segment and the title as a
 * nullable query parameter. invoke builds that route, the argsFrom overloads rebuild the nested
 * NavArgs from a Bundle or a SavedStateHandle, and Content destructures those args into ErrorModal
 * together with the navigator.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.common.compose.ErrorModal
import com.symelix.qwilihub.ui.NonDismissableDialog
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object ErrorModalDestination : TypedDestination<ErrorModalDestination.NavArgs> {

    override val route: String = "error_modal/{message}?title={title}"
    /**
     * Presents this destination with the NonDismissableDialog style.
     */
    override val style: DestinationStyle = NonDismissableDialog

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "error_modal"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Destructuring follows the NavArgs property order: message first, then title.
        val (message, title) = navArgs
        ErrorModal(message, title, destinationsNavigator)
    }

    // Mandatory message in the path, optional nullable title as query
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("message") {
                type = DestinationsStringNavType
            },
            navArgument("title") {
                type = DestinationsStringNavType
                // nullable together with a null default lets the title query be left out of the
                // route.
                nullable = true
                defaultValue = null
            }
        )

    /**
     * Forwards both fields, so a null title in NavArgs stays null in the route.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.message, navArgs.title)

    /**
     * The title query is appended on every call, whatever the title is; for example,
     * invoke("Failed") gives "error_modal/" plus the serialized Failed, then "?title=" plus the
     * serialized null title.
     */
    operator fun invoke(message: String, title: String? = null): Direction =
        Direction(
            route = "$baseRoute/${
            DestinationsStringNavType.serializeValue(
                "message",
                message,
            )
        }?title=${DestinationsStringNavType.serializeValue("title", title)}"
        )

    /**
     * Only the message is checked; a missing title simply stays null.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs =
        NavArgs(
            message = DestinationsStringNavType.safeGet(bundle, "message")
                ?: throw RuntimeException("'message' argument is mandatory, but was not present!"),
            title = DestinationsStringNavType.safeGet(bundle, "title"),
        )

    /**
     * Same rules as the Bundle overload, reading from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs =
        NavArgs(
            message = DestinationsStringNavType.get(savedStateHandle, "message")
                ?: throw RuntimeException("'message' argument is mandatory, but was not present!"),
            title = DestinationsStringNavType.get(savedStateHandle, "title"),
        )

    /**
     * Holds the dialog's arguments; Content destructures by component order, so reordering these
     * properties would swap message and title there.
     */
    data class NavArgs(
        val message: String,
        val title: String? = null,
    )
}
