/*
 * Registers a destination whose route carries two string path arguments, locationId and
 * collectionPointId, restored into CollectionPointOperatorScreenArgs. Rendering resolves bus
 * search events from the remembered holder and attaches an optional result handler typed for
 * OperatorJson, tied to the current NavController.
 */
package app.navigation2

import app.biometric.TransitionKind
import app.events.BusSearchEvents
import app.holder.DelegatingHolder
import app.navigation.ext.rememberDestinationHandler
import app.navtype.NavArgType
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreenArgs
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointOperatorScreen
import android.os.Bundle
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.compose.runtime.Composable

object CollectionPointOperatorsDestination : NavDestination {
    private const val ROUTE = "collection-point-operators"

    override val title = ROUTE

    /**
     * These keys and the placeholders in route must name the same arguments; route places
     * locationId before collectionPointId.
     */
    override val backStack = listOf(
        navArgument("locationId"){type = NavArgType.stringType},
        navArgument("collectionPointId"){type = NavArgType.stringType}
    )

    override val history = emptyList<NavDeepLink>()
    override val rootScreen = TransitionKind.SLIDE
    override val route = "$ROUTE/{locationId}/{collectionPointId}"

    /**
     * Each key is read separately, so a Bundle with locationId but no collectionPointId still
     * throws, naming the missing key; a null Bundle throws on locationId first.
     */
    override fun restoreState(savedInstanceState: Bundle?): Any {
        return CollectionPointOperatorScreenArgs(
            locationId = savedInstanceState?.let { NavType.StringType.get(it, "locationId") } ?: throw RuntimeException(
                "'locationId' argument is mandatory, but was not present!"),
            collectionPointId = savedInstanceState?.let { NavType.StringType.get(it, "collectionPointId") } ?: throw RuntimeException(
                "'collectionPointId' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DelegatingHolder.render() {
        val holderState0 = rememberHolder()
        CollectionPointOperatorScreen(
            events = holderState0.resolve(BusSearchEvents::class),
            navAdapter = createAdapter(),
            operatorHandler = rememberDestinationHandler<OperatorJson>(
                navController = navController(),
                topLevelDest = this,
                isMandatory = false
            )
        )
    }
}
