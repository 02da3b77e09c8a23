/*
 * Sets up the global airtime quotation screen, which takes a serialized quote, an amount, a phone
 * number and a network, all as path segments. restoreState decodes the quote through a JSON-backed
 * nav type, reads the amount as a Long and reads the two strings with the standard string type,
 * then bundles them into GlobalAirtimeQuotationArgs. render does not read these args. Instead it
 * resolves shared event and UI state objects, creates a navigator and remembers two Boolean result
 * handlers, keyed by the login and spend confirmation classes, before handing everything to the
 * quotation screen.
 */
package app.navigation2

import airtime.quotation.GlobalAirtimeQuotationArgs
import airtime.topup.ComposeHelper
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransitionKind
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import com.symelix.qwilihub.data.local.entities.global.AirtimeQuoteResponse
import navtypes.JsonConfig
import shared.BusSearchEvents
import shared.SharedUiState

/**
 * Global airtime quotation destination
 */
object GlobalAirtimeQuotationRoute : NavDestination {
    override val title: String get() = "global-airtime-quotation"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("quote", NavArgumentConfigurator2(9)),
        navArgument("amount", NavArgumentConfigurator2(10)),
        navArgument("phoneNumber", NavArgumentConfigurator2(11)),
        navArgument("network", NavArgumentConfigurator2(12))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind = DefaultTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        val dependencies = holder.rememberHolder()
        val busSearchEvents = dependencies.resolve(BusSearchEvents::class)
        val sharedUiState = dependencies.resolve(SharedUiState::class)
        val navigator = holder.createAdapter()
        // Boolean::class.javaObjectType gives the boxed java.lang.Boolean class rather than the
        // primitive boolean that Boolean::class.java would give. False is passed as the last
        // argument to both handlers.
        val loginResult = CommonUtils.rememberBackStackEntryHandler(
            holder,
            LoginUsingPhoneViewModel::class.java,
            Boolean::class.javaObjectType,
            false
        )
        val spendConfirmationResult = CommonUtils.rememberBackStackEntryHandler(
            holder,
            SpendConfirmationDestination::class.java,
            Boolean::class.javaObjectType,
            false
        )

        // The handlers are passed by position, with the login result before the spend confirmation
        // result, so their order must match the screen's parameters.
        ComposeHelper.AirtimeQuotationScreen(
            null,
            busSearchEvents,
            sharedUiState,
            navigator,
            loginResult,
            spendConfirmationResult
        )
    }

    override fun restoreState(bundle: Bundle?): GlobalAirtimeQuotationArgs {
        // A null bundle fails here first, since quote is checked before every other argument.
        val quote: AirtimeQuoteResponse? =
            bundle?.let { JsonConfig.airtimeQuoteNavType.get(it, "quote") as AirtimeQuoteResponse? }
        if (quote == null) {
            throw RuntimeException("'quote' argument is mandatory, but was not present!")
        }
        // The safe cast only accepts a boxed Long; an amount stored as an Int, for example 500,
        // becomes null and throws below.
        val amount: Long? = bundle?.get("amount") as? Long?
        if (amount == null) {
            throw RuntimeException("'amount' argument is mandatory, but was not present!")
        }
        val phoneNumber: String? = bundle?.let { NavType.StringType[it, "phoneNumber"] }
        if (phoneNumber == null) {
            throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!")
        }
        val network: String? = bundle?.let { NavType.StringType[it, "network"] }
        if (network == null) {
            throw RuntimeException("'network' argument is mandatory, but was not present!")
        }
        return GlobalAirtimeQuotationArgs(
            quote = quote,
            amount = amount,
            phoneNumber = phoneNumber,
            network = network
        )
    }

    /**
     * The placeholder order quote, amount, phoneNumber, network is the path order, and each name
     * must match an argument declared in backStack.
     */
    override val route: String =
        CommonUtils.concat2("global-airtime-quotation", "/{quote}/{amount}/{phoneNumber}/{network}")
}
