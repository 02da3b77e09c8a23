/*
 * Registers the success modal as a navigation destination whose route carries one required message
 * string. invoke serializes the message into the route, and argsFrom rebuilds NavArgs from a
 * Bundle or SavedStateHandle, failing when the message is absent. Content renders SuccessModal
 * with the message and the navigator. Unlike the spend confirmation destination, it asks for no
 * dependencies and no result navigator.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.NonDismissableDialog
import com.symelix.qwilihub.ui.SuccessModal
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object SuccessModalDestination : TypedDestination<SuccessModalDestination.NavArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "success_modal"

    override val route = "$baseRoute/{successMessage}"

    override val style: DestinationStyle = NonDismissableDialog

    /**
     * The getter builds a fresh list on each access. The argument name must stay identical to the
     * route placeholder and to the keys used in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("successMessage") {
                type = DestinationsStringNavType
            }
        )

    data class NavArgs(
        val successMessage: String,
    )

    /**
     * Delegates to the string overload, so both ways of navigating produce the same route.
     */
    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.successMessage)

    operator fun invoke(successMessage: String): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("successMessage", successMessage)}"
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val (successMessage) = navArgs
        SuccessModal(
            successMessage,
            destinationsNavigator
        )
    }

    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        successMessage = DestinationsStringNavType.safeGet(bundle, "successMessage") ?: throw RuntimeException("'successMessage' argument is mandatory, but was not present!"),
    )

    /**
     * Follows the same rule as the Bundle variant: an absent value throws instead of producing a
     * default message.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        successMessage = DestinationsStringNavType.get(savedStateHandle, "successMessage") ?: throw RuntimeException("'successMessage' argument is mandatory, but was not present!"),
    )
}
