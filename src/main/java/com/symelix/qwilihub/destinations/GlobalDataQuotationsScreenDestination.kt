/*
 * Defines the typed navigation destination for the global data quotations screen. Its route
 * pattern carries three required path segments: phone number, network and quote. The argsFrom
 * overloads decode these back into GlobalDataQuotationsScreenArgs from either a Bundle or a
 * SavedStateHandle. Content pulls shared UI state from the dependency container and renders the
 * screen with two result recipients. The invoke functions serialize values in the same order as
 * the route placeholders, so argsFrom can read them back under the same names.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse
import com.symelix.qwilihub.navtype.dataQuoteResponseNavType
import com.symelix.qwilihub.ui.sell.global.data.GlobalDataQuotationsScreen
import com.symelix.qwilihub.ui.sell.global.data.GlobalDataQuotationsScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object GlobalDataQuotationsScreenDestination :
    TypedDestination<GlobalDataQuotationsScreenArgs> {
    override val baseRoute: String =
        "global-data-quotations"
    /**
     * All three arguments are path segments, so none can be left out of a route. Each name in
     * braces must match a navArgument name below and the keys read in argsFrom.
     */
    override val route: String =
        "${baseRoute}/{phoneNumber}/{network}/" +
            "{quote}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("phoneNumber") {
                type = DestinationsStringNavType
            },
            navArgument("network") {
                type = DestinationsStringNavType
            },
            navArgument("quote") {
                // The quote is a DataQuoteResponse carried through the route as text. The same
                // dataQuoteResponseNavType must serialize it in invoke and read it back in
                // argsFrom.
                type = dataQuoteResponseNavType
            }
        )
    /**
     * None of the three arguments has a default value, so any that is absent throws a
     * RuntimeException rather than yielding a partial args object. The bundle may be null and is
     * passed straight to safeGet.
     */
    override fun argsFrom(bundle: Bundle?): GlobalDataQuotationsScreenArgs {
        return GlobalDataQuotationsScreenArgs(
            phoneNumber = DestinationsStringNavType.safeGet(bundle, "phoneNumber")
                ?: throw RuntimeException(
                    "'phoneNumber' argument is mandatory, but was not present!"
                ),
            network = DestinationsStringNavType.safeGet(bundle, "network")
                ?: throw RuntimeException(
                    "'network' argument is mandatory, but was not present!"
                ),
            quote = dataQuoteResponseNavType.safeGet(bundle, "quote")
                ?: throw RuntimeException(
                    "'quote' argument is mandatory, but was not present!"
                )
        )
    }
    /**
     * Reads the same three keys with the same mandatory checks as the Bundle overload. Both
     * overloads must change together when an argument is added or renamed.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): GlobalDataQuotationsScreenArgs {
        return GlobalDataQuotationsScreenArgs(
            phoneNumber = DestinationsStringNavType.get(savedStateHandle, "phoneNumber")
                ?: throw RuntimeException(
                    "'phoneNumber' argument is mandatory, but was not present!"
                ),
            network = DestinationsStringNavType.get(savedStateHandle, "network")
                ?: throw RuntimeException(
                    "'network' argument is mandatory, but was not present!"
                ),
            quote = dataQuoteResponseNavType.get(savedStateHandle, "quote")
                ?: throw RuntimeException(
                    "'quote' argument is mandatory, but was not present!"
                )
        )
    }
    @Composable
    override fun DestinationScope<GlobalDataQuotationsScreenArgs>.Content() {
        // require looks up an instance by the declared type of the variable it is assigned to. The
        // explicit DrawerState and SnackbarHostState types therefore choose which dependency each
        // call fetches.
        val dependencyContainer = buildDependencies()
        val drawerState: DrawerState = dependencyContainer.require()
        val snackbarHostState: SnackbarHostState = dependencyContainer.require()
        val destinationsNavigator: DestinationsNavigator = this.destinationsNavigator
        // Two separate recipients receive Boolean results, one from IdScreenDestination and one
        // from SpendConfirmationModalDestination. This lets the screen tell which flow sent a
        // result back.
        val resultRecipient: ResultRecipient<IdScreenDestination, Boolean>
            = resultRecipient<IdScreenDestination, Boolean>()
        val spendConfirmationResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>
            = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        GlobalDataQuotationsScreen(
            drawerState = drawerState,
            snackbarHostState = snackbarHostState,
            destinationsNavigator = destinationsNavigator,
            resultRecipient = resultRecipient,
            spendConfirmationResultRecipient = spendConfirmationResultRecipient
        )
    }
    /**
     * For phone p, network n and quote q, this builds "global-data-quotations/" followed by
     * serialized p, "/", serialized n, "/" and serialized q. The segment order must match the
     * route pattern. The string values pass their argument name to serializeValue, while the quote
     * serializer takes only the value.
     */
    public operator fun invoke(
        phoneNumber: String,
        network: String,
        quote: DataQuoteResponse,
    ): Direction {
        return Direction(
            route =
                baseRoute +
                "/${DestinationsStringNavType.serializeValue("phoneNumber", phoneNumber)}/" +
                "${DestinationsStringNavType.serializeValue("network", network)}/" +
                "${dataQuoteResponseNavType.serializeValue(quote)}"
        )
    }
    /**
     * Delegates to the value-based invoke, so an args object and the same separate values produce
     * identical routes.
     */
    public override operator fun invoke(navArgs: GlobalDataQuotationsScreenArgs): Direction {
        return invoke(phoneNumber = navArgs.phoneNumber, network = navArgs.network,
            quote = navArgs.quote)
    }
}
