/*
 * Declares the service-order screen, whose route carries a provider id string and a ServiceJson in
 * two path segments. argsFrom reads the id with the standard string type and the service with
 * JsonConfig.SERVICE, then builds ServiceOrderScreenArgs. It throws on the first argument that is
 * missing. Content shows ServiceOrderScreen with the event bus and the navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.bus.BusSearchEvents
import app.holder.DelegatingHolder
import app.json.JsonConfig
import com.symelix.qwilihub.data.remote.json.ServiceJson
import serviceorder.ServiceOrderScreen
import serviceorder.ServiceOrderScreenArgs

internal object ServiceOrderDestination : NavDestination {
    override val title: String
        get() = "service-order"

    override val backStack: List<NamedNavArgument>
        get() = listOf(
            navArgument("providerId") { type = NavType.StringType },
            navArgument("service") { type = JsonConfig.SERVICE },
        )

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    /**
     * Segment order matters: providerId comes first and service second, so a provider id of p1
     * gives service-order/p1/ followed by the service value.
     */
    override val route: String
        get() = "$title/{providerId}/{service}"

    override fun argsFrom(bundle: Bundle?): Any {
        // providerId is checked before service, so when both are missing the error message names
        // providerId.
        val providerId = (if (bundle != null) NavType.StringType.get(bundle, "providerId") else null)
            ?: throw RuntimeException("'providerId' argument is mandatory, but was not present!")
        val service = (if (bundle != null) JsonConfig.SERVICE.get(bundle, "service") else null) as ServiceJson?
            ?: throw RuntimeException("'service' argument is mandatory, but was not present!")
        return ServiceOrderScreenArgs(providerId, service)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        ServiceOrderScreen(
            null,
            buildDependencies().get(BusSearchEvents::class),
            navigator,
        )
    }

}
