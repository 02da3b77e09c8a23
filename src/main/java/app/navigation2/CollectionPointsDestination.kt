/*
 * Registers the collection-points screen with navigation. It declares two string arguments that
 * travel as query parameters, rebuilds a CollectionPointScreenArgs from a navigation Bundle, and
 * renders the screen. argsFrom reads both values and throws a RuntimeException when either is
 * absent, so a route must supply both. Content resolves its dependencies from the holder and wires
 * two result channels: one receives an OperatorJson from OperatorResultDestination, and one sends
 * DeliveryDetails back to the caller.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.address.DeliveryDetails
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.bus.BusSearchEvents
import app.bus.NavBackStackEntry
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreen
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointScreenArgs

internal object CollectionPointsDestination : NavDestination {
    override val title: String
        get() = "collection-points"

    /**
     * These names must match the placeholders in route and the keys read in argsFrom. If they
     * differ, the value is never found and argsFrom throws.
     */
    override val backStack: List<NamedNavArgument>
        get() = listOf(
            navArgument("defaultContactNumber") { type = NavType.StringType },
            navArgument("locationId") { type = NavType.StringType },
        )

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    /**
     * For example, defaultContactNumber X and locationId Y give
     * collection-points?defaultContactNumber=X&locationId=Y.
     */
    override val route: String
        get() = "$title?defaultContactNumber={defaultContactNumber}&locationId={locationId}"

    override fun argsFrom(bundle: Bundle?): Any {
        // A null bundle is handled like a missing key and ends in the RuntimeException.
        val defaultContactNumber = (if (bundle != null) NavType.StringType.get(bundle, "defaultContactNumber") else null)
            ?: throw RuntimeException("'defaultContactNumber' argument is not mandatory and not nullable but was not present!")
        val locationId = (if (bundle != null) NavType.StringType.get(bundle, "locationId") else null)
            ?: throw RuntimeException("'locationId' argument is not mandatory and not nullable but was not present!")
        return CollectionPointScreenArgs(defaultContactNumber, locationId)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        val dependencies = buildDependencies()
        // The first parameter is left at its default
        CollectionPointScreen(
            busSearchEvents = dependencies.get(BusSearchEvents::class),
            backStackEntry = dependencies.get(NavBackStackEntry::class),
            navigator = navigator,
            operatorResult = CommonUtils.resultRecipient(this, OperatorResultDestination::class.java, OperatorJson::class.java),
            resultNavigator = CommonUtils.resultBackNavigator(this, destination, DeliveryDetails::class.java),
        )
    }

}
