/*
 * Describes the delivery-details destination: it declares one optional string argument, rebuilds
 * the screen arguments from a Bundle and renders the delivery address screen. The navigation host
 * reads route and backStack to register the destination. It then calls restoreState with the
 * entry's arguments, and render with a holder that carries them.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.address.DeliveryDetails
import app.address.DeliveryDetailsScreenArgs
import app.address.deliveryAddressScreen
import app.biometric.Presentation
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.shared.EffectHandler
import app.shared.RouteResolver

object DeliveryDetailsDestination : NavDestination {

    override val title: String get() = "delivery-details"
    override val backStack: List<NamedNavArgument> get() = listOf(
        navArgument("defaultContactNumber", NavArgumentConfigurator2(0)),
    )
    override val history: List<Any> get() = listOf()
    override val rootScreen: Presentation get() = TransitionKind.SLIDE

    override fun restoreState(args: Bundle?): DeliveryDetailsScreenArgs {
        // A null Bundle or a missing key throws RuntimeException. When the query parameter is
        // omitted, Navigation puts the "" default into the Bundle instead.
        val defaultContactNumber = args?.let { NavType.StringType.get(it, "defaultContactNumber") }
            ?: throw RuntimeException("'defaultContactNumber' argument is not mandatory and not nullable but was not present!")
        return DeliveryDetailsScreenArgs(
            defaultContactNumber = defaultContactNumber,
        )
    }

    private const val routePattern: String = "delivery-details?defaultContactNumber={defaultContactNumber}"

    override val route: String = routePattern

    @Composable
    override fun render(holder: DelegatingHolder<*>) {
        val dependencies = holder.buildDependencies()
        val routeResolver: RouteResolver = dependencies.require(RouteResolver::class)
        val effectHandler: EffectHandler = dependencies.require(EffectHandler::class)
        val dataHolder = holder.dataHolder
        // Result effects are built for the DeliveryDetails class, and the window size class is
        // passed as null.
        deliveryAddressScreen(
            windowSizeClass = null,
            routeResolver = routeResolver,
            effectHandler = effectHandler,
            dataHolder = dataHolder,
            effects = CommonUtils.resultEffects(holder, holder.destination, DeliveryDetails::class.java),
        )
    }
}
