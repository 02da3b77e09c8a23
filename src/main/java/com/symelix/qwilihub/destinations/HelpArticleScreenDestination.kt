/*
 * Defines the typed navigation destination for the help article screen. Its route has a required
 * Long path segment, parentId, and an optional title query parameter that defaults to an empty
 * string. The argsFrom overloads rebuild HelpArticleScreenArgs from a Bundle or a
 * SavedStateHandle. Content passes those args, a drawer state and the navigator into
 * HelpArticleScreen, and invoke builds matching routes.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.help.HelpArticleScreen
import com.symelix.qwilihub.ui.help.HelpArticleScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object HelpArticleScreenDestination : TypedDestination<HelpArticleScreenArgs> {
    override val baseRoute: String =
        "help-article"
    /**
     * parentId is a path segment and is required. title sits in the query string, so a route with
     * no title part still matches and falls back to the default set below.
     */
    override val route: String =
        "${baseRoute}/{parentId}?" +
            "title={title}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("parentId") {
                type = DestinationsLongNavType
            },
            navArgument("title") {
                type = DestinationsStringNavType
                // The empty default is what lets argsFrom find a title value when the incoming
                // route omits the query parameter.
                defaultValue = ""
            }
        )
    /**
     * Only parentId is mandatory. title relies on the navArgument default, and the throw is
     * reached only if no title value, not even the default, is present.
     */
    override fun argsFrom(bundle: Bundle?): HelpArticleScreenArgs {
        return HelpArticleScreenArgs(
            parentId = DestinationsLongNavType.safeGet(bundle, "parentId")
                ?: throw RuntimeException(
                    "'parentId' argument is mandatory, but was not present!"
                ),
            title = DestinationsStringNavType.safeGet(bundle, "title") ?: throw RuntimeException(
                "'title' argument is not mandatory and not nullable but was not present!"
            )
        )
    }
    override fun argsFrom(savedStateHandle: SavedStateHandle):
        com.symelix.qwilihub.ui.help.HelpArticleScreenArgs {
        return HelpArticleScreenArgs(
            parentId = DestinationsLongNavType.get(savedStateHandle, "parentId")
                ?: throw RuntimeException(
                    "'parentId' argument is mandatory, but was not present!"
                ),
            title = DestinationsStringNavType.get(savedStateHandle, "title") ?: throw RuntimeException(
                "'title' argument is not mandatory and not nullable but was not present!"
            )
        )
    }
    /**
     * The drawer state is resolved by type from the dependency container. navArgs are the args
     * already decoded for this destination scope.
     */
    @Composable
    override fun DestinationScope<HelpArticleScreenArgs>.Content() {
        val dependencyContainer = buildDependencies()
        HelpArticleScreen(
            args = navArgs,
            drawerState = dependencyContainer.require(),
            destinationsNavigator = destinationsNavigator
        )
    }
    /**
     * invoke(42) builds "help-article/42?title=" followed by whatever serializeValue returns for
     * the empty title. The title parameter is therefore always written, even when the caller
     * leaves it at its default.
     */
    public operator fun invoke(parentId: Long, title: String = ""): Direction {
        return Direction(
            route =
                baseRoute +
                "/${DestinationsLongNavType.serializeValue(parentId)}?" +
                "title=${DestinationsStringNavType.serializeValue("title", title)}"
        )
    }
    /**
     * Delegates to the value-based invoke, so both paths emit the same route shape.
     */
    public override operator fun invoke(navArgs: HelpArticleScreenArgs): Direction {
        return invoke(parentId = navArgs.parentId, title = navArgs.title)
    }
}
