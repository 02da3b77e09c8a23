/*
 * Describes the send-amount screen route, which carries the recipient's phone as a required path
 * segment. invoke turns a phone string or EnterSendAmountScreenArgs into a Direction, and the
 * argsFrom overloads read the phone back from a Bundle or a SavedStateHandle, failing when it is
 * missing. Content passes the screen a drawer state, the navigator and a recipient for Boolean
 * results from IdScreenDestination.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.send.EnterSendAmountScreen
import com.symelix.qwilihub.ui.send.EnterSendAmountScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object EnterSendAmountScreenDestination : TypedDestination<EnterSendAmountScreenArgs> {

    /**
     * The phone is a path placeholder rather than a query, so a route without that segment does
     * not match this pattern.
     */
    override val route: String = "enter-send-amount/{recipientPhone}"

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "enter-send-amount"

    @Composable
    override fun DestinationScope<EnterSendAmountScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // The drawer state comes from the dependency container, with its type inferred from the
        // drawerState parameter.
        EnterSendAmountScreen(
            drawerState = dependenciesContainer.require(),
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
        )
    }

    // Mandatory path argument
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("recipientPhone") {
                // No defaultValue and no nullable flag, so the phone must be supplied on every
                // navigation to this screen.
                type = DestinationsStringNavType
            }
        )

    /**
     * Unwraps the args and builds the route through the operator overload below.
     */
    override fun invoke(navArgs: EnterSendAmountScreenArgs): Direction = invoke(navArgs.recipientPhone)

    /**
     * Example: invoke("555") yields "enter-send-amount/" followed by the serialized 555, and that
     * segment is what {recipientPhone} matches.
     */
    operator fun invoke(recipientPhone: String): Direction =
        Direction(
            route = "$baseRoute/${
            DestinationsStringNavType.serializeValue(
                "recipientPhone",
                recipientPhone,
            )
        }"
        )

    /**
     * Throws RuntimeException when safeGet returns null, because EnterSendAmountScreenArgs needs a
     * non-null phone string.
     */
    override fun argsFrom(bundle: Bundle?): EnterSendAmountScreenArgs =
        EnterSendAmountScreenArgs(
            DestinationsStringNavType.safeGet(bundle, "recipientPhone")
                ?: throw RuntimeException("'recipientPhone' argument is mandatory, but was not present!")
        )

    /**
     * Same rule as the Bundle overload, reading the phone from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EnterSendAmountScreenArgs =
        EnterSendAmountScreenArgs(
            DestinationsStringNavType.get(savedStateHandle, "recipientPhone")
                ?: throw RuntimeException("'recipientPhone' argument is mandatory, but was not present!")
        )
}
