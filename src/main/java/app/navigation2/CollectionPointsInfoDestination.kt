/*
 * Describes the collection-points information screen, whose single string argument descriptionHtml
 * travels as a path segment. argsFrom turns the Bundle into CollectionPointsInfoScreenArgs and
 * throws if the bundle or the key is missing. Content casts navArgs back to that type, so navArgs
 * must be the object that this destination's argsFrom built.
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
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreen
import com.symelix.qwilihub.ui.sell.mall.collection.CollectionPointsInfoScreenArgs

internal object CollectionPointsInfoDestination : NavDestination {
    override val title: String
        get() = "collection-points-info"

    override val backStack: List<NamedNavArgument>
        get() = listOf(
            navArgument("descriptionHtml") { type = NavType.StringType }
        )

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    /**
     * Path form: a descriptionHtml of abc gives collection-points-info/abc.
     */
    override val route: String
        get() = "$title/{descriptionHtml}"

    override fun argsFrom(bundle: Bundle?): Any {
        val descriptionHtml = (if (bundle != null) NavType.StringType.get(bundle, "descriptionHtml") else null)
            ?: throw RuntimeException("'descriptionHtml' argument is mandatory, but was not present!")
        return CollectionPointsInfoScreenArgs(descriptionHtml)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        val dependencies = buildDependencies()
        CollectionPointsInfoScreen(
            navArgs as CollectionPointsInfoScreenArgs,
            dependencies.get(BusSearchEvents::class),
            navigator,
        )
    }

}
