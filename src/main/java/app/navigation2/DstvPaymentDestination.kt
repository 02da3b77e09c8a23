/*
 * Defines the DStv payment screen as a navigation destination with four string path arguments. The
 * route placeholders, the navArgument list and the keys restoreState reads share the same names.
 * restoreState rebuilds MakeDstvPaymentScreenArgs from the Bundle. render passes resolved
 * bus-search and shared-screen dependencies, plus two back-stack handlers, to
 * MakeDstvPaymentScreen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.destination.NoOpDestinationDependenciesContainer
import dstv.MakeDstvPaymentScreenArgs
import app.events.BusSearchEvents
import app.events.SharedScreenState
import com.symelix.qwilihub.ui.sell.dstv.MakeDstvPaymentScreen
import app.results.rememberBackStackEntryHandler

object DstvPaymentDestination : NavigatorDestination<MakeDstvPaymentScreenArgs> {
    /**
     * Unlike the bill-payment route there is no billerId segment. The four segments are
     * dataReferenceNumber, accountDetails, analyticsEventId and recipient, and each must be
     * present in a navigated route.
     */
    override val route: String = "make-dstv-payment/{dataReferenceNumber}/{accountDetails}/{analyticsEventId}/{recipient}"
    override val title: String = "make-dstv-payment"
    override val backStack: List<NamedNavArgument> =
        listOf(
            navArgument("dataReferenceNumber") { type = NavType.StringType },
            navArgument("accountDetails") { type = NavType.StringType },
            navArgument("analyticsEventId") { type = NavType.StringType },
            navArgument("recipient") { type = NavType.StringType },
        )
    override val history: List<NavigationDestination> = listOf()
    override val rootScreen: TransitionKind = TransitionKind.SLIDE

    /**
     * Reads run in parameter order. When several arguments are missing, or the bundle is null, the
     * exception names 'dataReferenceNumber'.
     */
    override fun restoreState(bundle: Bundle?): MakeDstvPaymentScreenArgs {
        return MakeDstvPaymentScreenArgs(
            dataReferenceNumber = bundle?.let { NavType.StringType[it,"dataReferenceNumber"] } ?: throw RuntimeException("'dataReferenceNumber' argument is mandatory, but was not present!"),
            accountDetails = bundle?.let { NavType.StringType[it,"accountDetails"] } ?: throw RuntimeException("'accountDetails' argument is mandatory, but was not present!"),
            analyticsEventId = bundle?.let { NavType.StringType[it,"analyticsEventId"] } ?: throw RuntimeException("'analyticsEventId' argument is mandatory, but was not present!"),
            recipient = bundle?.let { NavType.StringType[it,"recipient"] } ?: throw RuntimeException("'recipient' argument is mandatory, but was not present!"),
        )
    }


    @Composable
    override fun NoOpDestinationDependenciesContainer.render() {
        // bd is the holder from rememberHolder(); BusSearchEvents and SharedScreenState are looked
        // up on it by class.
        val bd = rememberHolder()
        MakeDstvPaymentScreen(
            busSearchEvents = bd.resolve(BusSearchEvents::class),
            backStackEntry = bd.resolve(SharedScreenState::class),
            navigator = createAdapter(),
            navigateToProviderList = rememberBackStackEntryHandler(LoginUsingPhoneDestination::class.java, Boolean::class.javaObjectType),
            navigateToHome = rememberBackStackEntryHandler(MainScreenDestination::class.java, Boolean::class.javaObjectType)
        )
    }
}
