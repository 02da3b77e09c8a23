/*
 * Declares the leads screen, keyed by a ServiceType that is carried in a path segment through the
 * JsonConfig.SERVICE_TYPE argument type. argsFrom produces LeadsScreenArgs and throws when the
 * bundle or the value is missing. Content casts navArgs back to LeadsScreenArgs and passes it to
 * LeadsScreen, together with the event bus, the back-stack entry and the navigator.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.bus.BusSearchEvents
import app.bus.NavBackStackEntry
import app.holder.DelegatingHolder
import app.json.JsonConfig
import app.leads.LeadsScreen
import app.leads.LeadsScreenArgs
import com.symelix.qwilihub.ui.sell.services.ServiceType

internal object LeadsDestination : NavDestination {
    override val title: String
        get() = "leads"

    override val backStack: List<NamedNavArgument>
        get() = listOf(navArgument("serviceType") { type = JsonConfig.SERVICE_TYPE })

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    override val route: String
        get() = "$title/{serviceType}"

    override fun argsFrom(bundle: Bundle?): Any {
        // The nullable cast lets a null reach the elvis operator, so a missing value throws the
        // RuntimeException instead of failing the cast.
        val serviceType = (if (bundle != null) JsonConfig.SERVICE_TYPE.get(bundle, "serviceType") else null) as ServiceType?
            ?: throw RuntimeException("'serviceType' argument is mandatory, but was not present!")
        return LeadsScreenArgs(serviceType)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        val dependencies = buildDependencies()
        LeadsScreen(
            null,
            navArgs as LeadsScreenArgs,
            dependencies.get(BusSearchEvents::class),
            dependencies.get(NavBackStackEntry::class),
            navigator,
        )
    }
}
