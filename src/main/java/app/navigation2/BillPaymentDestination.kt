/*
 * Exposes the bill-payment screen as a navigation destination. It declares a route with five path
 * placeholders and matching string argument declarations. restoreState rebuilds
 * MakeBillPaymentScreenArgs from the argument Bundle, and render hands resolved dependencies and
 * two back-stack handlers to MakeBillPayment. The placeholder names in route, the navArgument
 * names and the keys read in restoreState are the same five strings. Renaming one without the
 * others leaves that argument unreadable.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.billing.MakeBillPayment
import app.billpay.ui.MakeBillPaymentScreenArgs
import app.biometric.TransitionKind
import app.destination.NoOpDestinationDependenciesContainer
import app.events.BusSearchEvents
import app.events.SharedScreenState
import app.results.rememberBackStackEntryHandler

object BillPaymentDestination : NavigatorDestination<MakeBillPaymentScreenArgs> {
    /**
     * All five values are path segments, so every one must appear in a navigated route; none is
     * declared nullable or given a default.
     */
    override val route: String = "make-bill-payment/{billerId}/{dataReferenceNumber}/{accountDetails}/{analyticsEventId}/{recipient}"
    override val title: String = "make-bill-payment"
    override val backStack: List<NamedNavArgument> =
        listOf(
            navArgument("billerId") { type = NavType.StringType },
            navArgument("dataReferenceNumber") { type = NavType.StringType },
            navArgument("accountDetails") { type = NavType.StringType },
            navArgument("analyticsEventId") { type = NavType.StringType },
            navArgument("recipient") { type = NavType.StringType },
        )
    override val history: List<NavigationDestination> = listOf()
    override val rootScreen: TransitionKind = TransitionKind.SLIDE

    /**
     * Named arguments are evaluated in order and the first absent one throws. With a null bundle
     * every read yields null, so the error names 'billerId'.
     */
    override fun restoreState(bundle: Bundle?): MakeBillPaymentScreenArgs =
        MakeBillPaymentScreenArgs(
            billerId = bundle?.let { NavType.StringType[it,"billerId"] } ?: throw RuntimeException("'billerId' argument is mandatory, but was not present!"),
            dataReferenceNumber = bundle?.let { NavType.StringType[it,"dataReferenceNumber"] } ?: throw RuntimeException("'dataReferenceNumber' argument is mandatory, but was not present!"),
            accountDetails = bundle?.let { NavType.StringType[it,"accountDetails"] } ?: throw RuntimeException("'accountDetails' argument is mandatory, but was not present!"),
            analyticsEventId = bundle?.let { NavType.StringType[it,"analyticsEventId"] } ?: throw RuntimeException("'analyticsEventId' argument is mandatory, but was not present!"),
            recipient = bundle?.let { NavType.StringType[it,"recipient"] } ?: throw RuntimeException("'recipient' argument is mandatory, but was not present!"),
        )

    @Composable
    override fun NoOpDestinationDependenciesContainer.render() {
        // deps is the holder returned by rememberHolder(); both screen dependencies below are
        // looked up on it by class.
        val deps = rememberHolder()
        // Both handlers pass Boolean::class.javaObjectType, the boxed java.lang.Boolean class, not
        // the primitive boolean class.
        MakeBillPayment(
            busSearchEvents = deps.resolve(BusSearchEvents::class),
            backStackEntry = deps.resolve(SharedScreenState::class),
            navigator = createAdapter(),
            navigateToProviderList = rememberBackStackEntryHandler(
                LoginUsingPhoneDestination::class.java,
                Boolean::class.javaObjectType,
            ),
            navigateToHome = rememberBackStackEntryHandler(
                MainScreenDestination::class.java,
                Boolean::class.javaObjectType,
            ),
        )
    }
}
