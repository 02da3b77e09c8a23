/*
 * Declares a typed navigation destination for the global airtime quotation screen, which carries a
 * quote object, an amount and two strings as path arguments. Callers build a Direction through
 * invoke, which serializes each value into its route segment. On arrival, argsFrom rebuilds the
 * same args from a Bundle or a SavedStateHandle using the matching nav types. Content wires the
 * screen to the shared drawer and snackbar state and to Boolean result recipients for the ID
 * screen and the spend confirmation modal.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import com.symelix.qwilihub.navtype.airtimeQuoteResponseNavType
import com.symelix.qwilihub.ui.sell.global.airtime.GlobalAirtimeQuotationScreen
import com.symelix.qwilihub.ui.sell.global.airtime.GlobalAirtimeQuotationScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object GlobalAirtimeQuotationScreenDestination : TypedDestination<GlobalAirtimeQuotationScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "global-airtime-quotation"
    /**
     * Every placeholder is a required path segment, in the order quote, amount, phoneNumber,
     * network, and the operator invoke below must emit its segments in exactly this order to
     * match.
     */
    override val route: String = "$baseRoute/{quote}/{amount}/{phoneNumber}/{network}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("quote") {
                // The quote uses its own nav type so the whole response object can travel inside
                // the route and be read back by both argsFrom overloads.
                type = airtimeQuoteResponseNavType
            },
            navArgument("amount") {
                type = DestinationsLongNavType
            },
            navArgument("phoneNumber") {
                type = DestinationsStringNavType
            },
            navArgument("network") {
                type = DestinationsStringNavType
            },
        )

    @Composable
    override fun DestinationScope<GlobalAirtimeQuotationScreenArgs>.Content() {
        val dependencyContainer = buildDependencies()

        GlobalAirtimeQuotationScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navController = destinationsNavigator,
            idScreenResultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            amountConfirmationModalResultRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>(),
        )
    }

    /**
     * Each argument is read with the nav type declared for it in arguments, and a null result for
     * any key throws at once, so a Bundle lacking even one of the four keys never yields args.
     */
    override fun argsFrom(bundle: Bundle?) : GlobalAirtimeQuotationScreenArgs {
        return GlobalAirtimeQuotationScreenArgs(
                    quote = run {
                        val key = "quote"
                        (airtimeQuoteResponseNavType.safeGet(bundle, key) ?: throw RuntimeException("\'quote' argument is mandatory, but was not present!")) 
                    },
                    amount = run {
                        val key = "amount"
                        (DestinationsLongNavType.safeGet(bundle, key) ?: throw RuntimeException("\'amount' argument is mandatory, but was not present!")) 
                    },
                    phoneNumber = run {
                        val key = "phoneNumber"
                        (DestinationsStringNavType.safeGet(bundle, key) ?: throw RuntimeException("\'phoneNumber' argument is mandatory, but was not present!")) 
                    },
                    network = run {
                        val key = "network"
                        (DestinationsStringNavType.safeGet(bundle, key) ?: throw RuntimeException("\'network' argument is mandatory, but was not present!")) 
                    },
                )
    }

    /**
     * Mirrors the Bundle overload but reads from a SavedStateHandle, with the same keys, the same
     * nav types and the same rule that all four values are mandatory.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) : GlobalAirtimeQuotationScreenArgs {
        return GlobalAirtimeQuotationScreenArgs(
                    quote = run {
                        val key = "quote"
                        (airtimeQuoteResponseNavType.get(savedStateHandle, key) ?: throw RuntimeException("\'quote' argument is mandatory, but was not present!")) 
                    },
                    amount = run {
                        val key = "amount"
                        (DestinationsLongNavType.get(savedStateHandle, key) ?: throw RuntimeException("\'amount' argument is mandatory, but was not present!")) 
                    },
                    phoneNumber = run {
                        val key = "phoneNumber"
                        (DestinationsStringNavType.get(savedStateHandle, key) ?: throw RuntimeException("\'phoneNumber' argument is mandatory, but was not present!")) 
                    },
                    network = run {
                        val key = "network"
                        (DestinationsStringNavType.get(savedStateHandle, key) ?: throw RuntimeException("\'network' argument is mandatory, but was not present!")) 
                    },
                )
    }

    /**
     * Forwards every field of an existing args object to the operator overload, so both entry
     * points build an identical route string.
     */
    override fun invoke(navArgs: GlobalAirtimeQuotationScreenArgs) : Direction = invoke(quote = navArgs.quote,amount = navArgs.amount,phoneNumber = navArgs.phoneNumber,network = navArgs.network,)

    operator fun invoke(
        quote: AirtimeQuoteResponse,
        amount: Long,
        phoneNumber: String,
        network: String,
    ) : Direction {
        // Each value is serialized by the same nav type that later parses it, which keeps the
        // round trip between invoke and argsFrom consistent.
        val serializedQuote = airtimeQuoteResponseNavType.serializeValue(quote)
        val serializedAmount = DestinationsLongNavType.serializeValue(amount)
        // The string serializers also receive the argument name, unlike the quote and amount
        // serializers above.
        val serializedPhoneNumber = DestinationsStringNavType.serializeValue("phoneNumber", phoneNumber)
        val serializedNetwork = DestinationsStringNavType.serializeValue("network", network)

        // Segments are joined with slashes in the order declared in route, so values are matched
        // by position rather than by name.
        return Direction("$baseRoute/$serializedQuote/$serializedAmount/$serializedPhoneNumber/$serializedNetwork")
    }
}
