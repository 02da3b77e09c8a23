/*
 * Sets up the global data quotations screen, which receives a phone number, a network and a
 * serialized data quote as path segments. restoreState reads the two strings with the standard
 * string nav type, decodes the quote through a JSON-backed nav type and returns
 * GlobalQuotationsScreenArgs; any missing value throws. render ignores these args. It resolves
 * shared event and UI state, a navigator and two Boolean result handlers, one keyed by the login
 * class and one by the spend confirmation class, and passes them positionally to the quotations
 * screen.
 */
package app.navigation2

import airtime.confirm.GlobalQuotationsScreenArgs
import airtime.confirm.QuotationsScreen
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransitionKind
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import com.symelix.qwilihub.data.local.entities.global.DataQuoteResponse
import navtypes.JsonConfig
import shared.BusSearchEvents
import shared.SharedUiState

/**
 * Global data quotations destination
 */
object GlobalDataQuotationsRoute : NavDestination {
    override val title: String get() = "global-data-quotations"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("phoneNumber", NavArgumentConfigurator2(13)),
        navArgument("network", NavArgumentConfigurator2(14)),
        navArgument("quote", NavArgumentConfigurator2(15))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind = DefaultTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        val dependencies = holder.rememberHolder()
        val busSearchEvents = dependencies.resolve(BusSearchEvents::class)
        val sharedUiState = dependencies.resolve(SharedUiState::class)
        val navigator = holder.createAdapter()
        val loginResult = CommonUtils.rememberBackStackEntryHandler(
            holder,
            LoginUsingPhoneViewModel::class.java,
            Boolean::class.javaObjectType,
            false
        )
        // Both handlers use the same boxed Boolean type and false argument; only the class key
        // differs. QuotationsScreen receives the login handler before the spend confirmation one,
        // by position.
        val spendConfirmationResult = CommonUtils.rememberBackStackEntryHandler(
            holder,
            SpendConfirmationDestination::class.java,
            Boolean::class.javaObjectType,
            false
        )

        QuotationsScreen(
            null,
            busSearchEvents,
            sharedUiState,
            navigator,
            loginResult,
            spendConfirmationResult
        )
    }

    override fun restoreState(bundle: Bundle?): GlobalQuotationsScreenArgs {
        // Checks run in argument order, so a null bundle fails on phoneNumber first.
        val phoneNumber: String? = bundle?.let { NavType.StringType[it, "phoneNumber"] }
        if (phoneNumber == null) {
            throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!")
        }
        val network: String? = bundle?.let { NavType.StringType[it, "network"] }
        if (network == null) {
            throw RuntimeException("'network' argument is mandatory, but was not present!")
        }
        val quote: DataQuoteResponse? =
            bundle?.let { JsonConfig.dataQuoteNavType.get(it, "quote") as DataQuoteResponse? }
        if (quote == null) {
            throw RuntimeException("'quote' argument is mandatory, but was not present!")
        }
        return GlobalQuotationsScreenArgs(
            phoneNumber = phoneNumber,
            network = network,
            quote = quote
        )
    }

    /**
     * The path order here is phoneNumber, network, quote, unlike the airtime route, where quote
     * comes first; any route string for this screen must follow this template.
     */
    override val route: String =
        CommonUtils.concat2("global-data-quotations", "/{phoneNumber}/{network}/{quote}")
}
