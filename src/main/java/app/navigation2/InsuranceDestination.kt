/*
 * Defines the insurance destination, with a configKey string and a serialized ServiceType as path
 * arguments. buildRoute is the producing side: it Base64-encodes both values into a NavRoute.
 * restoreState is the consuming side, turning the saved Bundle back into InsuranceScreenArgs.
 * render feeds those args, the events and an optional login result handler to InsuranceScreen.
 */
package app.navigation2

import app.biometric.TransitionKind
import app.biometric.NavRoute
import app.events.BusSearchEvents
import app.holder.DelegatingHolder
import app.json.JsonConfig
import app.navtype.NavArgType
import app.navigation.ext.rememberBackStackEntryHandler
import app.route.RouteBuilder
import app.serialization.ServiceTypeSerializer
import app.util.Base64Encoder
import insurance.InsuranceScreen
import insurance.InsuranceScreenArgs
import com.symelix.qwilihub.ui.sell.services.ServiceType
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.compose.runtime.Composable

object InsuranceDestination : NavDestination {
    private const val ROUTE = "insurance"

    /**
     * Worked path: for a configKey of "abc", the else branch yields its Base64 form YWJj. The
     * ServiceType is serialized through the ServiceTypeSerializer and encoded in the same way, and
     * RouteBuilder then joins both values after the route prefix.
     */
    fun buildRoute(configKey: String, serviceType: ServiceType): NavRoute {
        // A key equal to its own placeholder and an empty key get marker encodings
        val target = if (configKey == "{configKey}") {
            "%02def%03" + Base64Encoder.encode(configKey)
        } else if (configKey.isEmpty()) {
            "%02%03"
        } else {
            Base64Encoder.encode(configKey)
        }

        // The cast throws if serviceTypeNavType's serializer is not a ServiceTypeSerializer.
        return RouteBuilder.build("$ROUTE/$target/" +
                Base64Encoder.encode((JsonConfig.serviceTypeNavType.serializer as ServiceTypeSerializer).serialize(serviceType)))
    }

    override val title = ROUTE

    /**
     * NavArgumentConfigurer(0) sets serviceTypeNavType, the same type that restoreState uses to
     * read serviceType.
     */
    override val backStack = listOf(
        navArgument("configKey"){type = NavArgType.stringType},
        navArgument("serviceType", NavArgumentConfigurer(0))
    )

    override val history = emptyList<NavDeepLink>()
    override val rootScreen = TransitionKind.SLIDE
    override val route = "$ROUTE/{configKey}/{serviceType}"

    override fun restoreState(savedInstanceState: Bundle?): Any {
        return InsuranceScreenArgs(
            configKey = savedInstanceState?.let { NavType.StringType.get(it, "configKey") } ?: throw RuntimeException(
                "'configKey' argument is mandatory, but was not present!"),
            serviceType = savedInstanceState?.let { JsonConfig.serviceTypeNavType.get(it, "serviceType") } as ServiceType? ?: throw RuntimeException(
                "'serviceType' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DelegatingHolder.render() {
        val holderState0 = rememberHolder()
        InsuranceScreen(
            null,
            args = delegate.value as InsuranceScreenArgs,
            events = holderState0.resolve(BusSearchEvents::class),
            adapter = createAdapter(),
            loginViewModel = rememberBackStackEntryHandler<LoginUsingPhoneViewModel, Boolean>(
                topLevelDest = this,
                isMandatory = false
            )
        )
    }
}
