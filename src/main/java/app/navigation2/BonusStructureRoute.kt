/*
 * Describes the bonus structure screen, which takes a configKey path segment and a titleResId
 * query value. buildRoute turns concrete values into a route, and restoreState rebuilds
 * BonusStructureArgs from the bundle. render then reads that same object back from holder.navArgs,
 * so restoreState and render must agree on its type. The argument names in backStack, the
 * placeholders in route and the keys read in restoreState must stay identical, or values will not
 * reach the screen.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.DefaultTransitionKind
import app.biometric.NavRoute
import app.biometric.TransitionKind
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import bonus.BonusStructureArgs
import bonusscreen.BonusStructureScreen
import encoding.ArgEncoder
import navargs.NavArgumentSetup
import routing.RouteBuilder
import shared.BusSearchEvents

/**
 * Bonus structure destination
 * Path: bonus-structure
 */
object BonusStructureRoute : NavDestination {
    override val title: String get() = "bonus-structure"

    override val backStack: List<NamedNavArgument> = listOf(
        navArgument("configKey", NavArgumentSetup(12)),
        navArgument("titleResId", NavArgumentSetup(13))
    )

    override val history: List<Any> = emptyList()

    override val rootScreen: TransitionKind = DefaultTransitionKind

    @Composable
    override fun render(holder: DelegatingHolder) {
        val dependencies = holder.rememberHolder()
        // The cast throws ClassCastException if navArgs is anything other than the
        // BonusStructureArgs built by restoreState.
        val args = holder.navArgs as BonusStructureArgs
        val busSearchEvents = dependencies.resolve(BusSearchEvents::class)
        val navigator = holder.createAdapter()

        BonusStructureScreen(
            args,
            null,
            busSearchEvents,
            navigator
        )
    }

    override fun restoreState(bundle: Bundle?): BonusStructureArgs {
        // Arguments are read in declaration order, so a null bundle fails the configKey check
        // first and titleResId is never examined.
        val configKey: String? = bundle?.let { NavType.StringType[it, "configKey"] }
        if (configKey == null) {
            throw RuntimeException("'configKey' argument is mandatory, but was not present!")
        }
        // The safe cast turns a missing key, or a value stored as another type such as a Long,
        // into null, and either case throws below.
        val titleResId: Int? = bundle?.get("titleResId") as? Int?
        if (titleResId == null) {
            throw RuntimeException("'titleResId' argument is not mandatory and not nullable but was not present!")
        }
        return BonusStructureArgs(configKey, titleResId)
    }

    override val route: String = CommonUtils.concat2("bonus-structure", "/{configKey}?titleResId={titleResId}")

    /**
     * Build route for BonusStructure
     */
    @JvmStatic
    fun buildRoute(titleResId: Int, configKey: String): NavRoute {
        // The placeholder itself and an empty value get marker-wrapped encodings
        val encodedConfigKey = when {
            // Only a configKey exactly equal to the literal placeholder text takes this branch;
            // text that merely contains it, such as "x{configKey}", goes to the plain encoding.
            configKey == "{configKey}" -> "%02def%03" + ArgEncoder.encode(configKey)
            // An empty key is replaced with a fixed non-empty token, so the path segment after
            // bonus-structure/ is never blank.
            configKey.isEmpty() -> "%02%03"
            else -> ArgEncoder.encode(configKey)
        }
        val encodedTitleResId: String? = titleResId.toString()
        // Example: buildRoute(5, "abc") puts the encoded "abc" in the path and 5 as titleResId.
        // Note that titleResId comes first in the parameter list but last in the route.
        return RouteBuilder.build("bonus-structure/$encodedConfigKey?titleResId=${encodedTitleResId ?: "%02null%03"}")
    }
}
