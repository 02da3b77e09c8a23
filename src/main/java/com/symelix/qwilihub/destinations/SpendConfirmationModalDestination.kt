/*
 * Registers the spend confirmation modal as a navigation destination with one required string
 * argument. Callers build a Direction with invoke, which serializes the text into the route. The
 * navigation library later rebuilds NavArgs from a Bundle or SavedStateHandle through argsFrom.
 * Content destructures those args and renders SpendConfirmationModal with Preferences from the
 * dependency container and a navigator that returns a Boolean result to the caller.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.common.Preferences
import com.symelix.qwilihub.ui.NonDismissableDialog
import com.symelix.qwilihub.ui.sell.SpendConfirmationModal
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

object SpendConfirmationModalDestination : TypedDestination<SpendConfirmationModalDestination.NavArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "spend_confirmation_modal"

    /**
     * The {confirmationText} placeholder must match the name declared in arguments and the keys
     * read in argsFrom, or the value will not be found on the way back.
     */
    override val route = "$baseRoute/{confirmationText}"

    override val style: DestinationStyle = NonDismissableDialog

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("confirmationText") {
                type = DestinationsStringNavType
            }
        )

    data class NavArgs(
        val confirmationText: String,
    )

    override fun invoke(navArgs: NavArgs): Direction = invoke(navArgs.confirmationText)

    /**
     * For example, invoke("Spend 10 points?") yields "spend_confirmation_modal/" followed by the
     * serialized form of that text.
     */
    operator fun invoke(confirmationText: String): Direction = Direction(
        "$baseRoute/${DestinationsStringNavType.serializeValue("confirmationText", confirmationText)}"
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependencies = buildDependencies()
        // Destructuring reads component1 of the data class, so this line stays correct only while
        // confirmationText is the first property of NavArgs.
        val (confirmationText) = navArgs
        SpendConfirmationModal(
            confirmationText,
            dependencies.require<Preferences>(),
            destinationsNavigator,
            resultBackNavigator<Boolean>()
        )
    }

    /**
     * When the key is absent, safeGet gives null, and that null becomes a RuntimeException rather
     * than a default or empty value.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs = NavArgs(
        confirmationText = DestinationsStringNavType.safeGet(bundle, "confirmationText") ?: throw RuntimeException("'confirmationText' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs = NavArgs(
        confirmationText = DestinationsStringNavType.get(savedStateHandle, "confirmationText") ?: throw RuntimeException("'confirmationText' argument is mandatory, but was not present!"),
    )
}
