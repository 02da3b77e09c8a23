/*
 * Declares the service-details screen, keyed by a ServiceType that travels in a path segment
 * through JsonConfig.SERVICE_TYPE, the same argument type that LeadsDestination uses. argsFrom
 * wraps the decoded value in ServiceDetailsArgs and throws when it is missing. Content shows
 * ServiceDetailsScreen with the event bus and the navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.bus.BusSearchEvents
import app.holder.DelegatingHolder
import app.json.JsonConfig
import app.ui.dialog.ServiceDetailsArgs
import app.ui.icon.ServiceDetailsScreen
import com.symelix.qwilihub.ui.sell.services.ServiceType

internal object ServiceDetailsDestination : NavDestination {
    override val title: String
        get() = "service-details"

    override val backStack: List<NamedNavArgument>
        get() = listOf(navArgument("serviceType") { type = JsonConfig.SERVICE_TYPE })

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    override val route: String
        get() = "$title/{serviceType}"

    override fun argsFrom(bundle: Bundle?): Any {
        // A null bundle skips the lookup and reaches the throw, just as an absent key does.
        val serviceType = (if (bundle != null) JsonConfig.SERVICE_TYPE.get(bundle, "serviceType") else null) as ServiceType?
            ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!")
        return ServiceDetailsArgs(serviceType)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        ServiceDetailsScreen(
            null,
            buildDependencies().get(BusSearchEvents::class),
            navigator,
        )
    }
}
