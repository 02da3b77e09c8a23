/*
 * Turns the service-payment screen into a navigation destination that takes a provider id as a
 * plain string and a service carried through the custom JsonConfig.serviceNavType. restoreState
 * reads both back from the Bundle into ServicePaymentScreenArgs. render hands resolved
 * dependencies and two back-stack handlers to ServicePayment.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.destination.NoOpDestinationDependenciesContainer
import app.events.BusSearchEvents
import app.events.SharedScreenState
import app.navtype.JsonConfig
import app.payment.ServicePaymentScreenArgs
import app.results.rememberBackStackEntryHandler
import app.services.ServicePayment

object ServicePaymentDestination : NavigatorDestination<ServicePaymentScreenArgs> {
    override val route: String = "service-payment/{providerId}/{service}"
    override val title: String = "service-payment"
    override val backStack: List<NamedNavArgument> =
        listOf(
            navArgument("providerId") { type = NavType.StringType },
            navArgument("service") { type = JsonConfig.serviceNavType },
        )
    override val history: List<NavigationDestination> = listOf()
    override val rootScreen: TransitionKind = TransitionKind.SLIDE

    override fun restoreState(bundle: Bundle?): ServicePaymentScreenArgs =
        ServicePaymentScreenArgs(
            providerId = bundle?.let { NavType.StringType[it,"providerId"] } ?: throw RuntimeException("'providerId' argument is mandatory, but was not present!"),
            service = bundle?.let { JsonConfig.serviceNavType[it,"service"] } ?: throw RuntimeException("'service' argument is mandatory, but was not present!"),
        )

    @Composable
    override fun NoOpDestinationDependenciesContainer.render() {
        // deps from rememberHolder() supplies the event bus and the shared screen state, each
        // resolved by class.
        val deps = rememberHolder()
        ServicePayment(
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
