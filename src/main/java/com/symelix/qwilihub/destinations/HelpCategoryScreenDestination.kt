/*
 * Maps the help-category screen to a navigation route. It builds a route string with a numeric
 * category id as a path segment and a title as a query parameter, and rebuilds
 * HelpCategoryScreenArgs from either a Bundle or a SavedStateHandle. It then renders
 * HelpCategoryScreen with a DrawerState taken from the dependency container. The route pattern,
 * the argument list and the invoke builder must keep the same names and placement, because the
 * reading side looks each argument up by name.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.help.HelpCategoryScreen
import com.symelix.qwilihub.ui.help.HelpCategoryScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction


object HelpCategoryScreenDestination : TypedDestination<HelpCategoryScreenArgs> {

    /**
     * Delegates to the operator invoke below, so an args object and its two separate fields
     * produce the same route string.
     */
    override fun invoke(navArgs: HelpCategoryScreenArgs): Direction = invoke(
        categoryId = navArgs.categoryId,
        title = navArgs.title
    )

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "help-category"

    /**
     * categoryId sits in the path and must always be present, while title is a query parameter, so
     * a route without it still matches and takes the default below.
     */
    override val route = "$baseRoute/{categoryId}?title={title}"

    override val arguments
        get() = listOf(
            navArgument("categoryId") {
                type = DestinationsLongNavType
            },
            navArgument("title") {
                type = DestinationsStringNavType
                // The empty default keeps title non-null, which is why argsFrom treats a missing
                // title as an error rather than returning null.
                defaultValue = ""
            }
        )

    /**
     * Example: categoryId 7 gives help-category/7?title= followed by the serialized title, in the
     * same order as the route pattern.
     */
    operator fun invoke(
        categoryId: Long,
        title: String = "",
    ): Direction = Direction(
        baseRoute + "/" +
            DestinationsLongNavType.serializeValue(categoryId) +
            "?title=" +
            DestinationsStringNavType.serializeValue("title", title)
    )

    /**
     * A null bundle or a missing key ends in a RuntimeException, so no partially filled args
     * object is returned.
     */
    override fun argsFrom(bundle: Bundle?): HelpCategoryScreenArgs {
        return HelpCategoryScreenArgs(
            categoryId = DestinationsLongNavType.safeGet(bundle, "categoryId") ?: throw RuntimeException("'categoryId' argument is mandatory, but was not present!"),
            title = DestinationsStringNavType.safeGet(bundle, "title") ?: throw RuntimeException("'title' argument is not mandatory and not nullable but was not present!"),
        )
    }

    /**
     * Applies the same mapping and the same failure rules as the Bundle overload, for callers that
     * hold a SavedStateHandle instead.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): HelpCategoryScreenArgs {
        return HelpCategoryScreenArgs(
            categoryId = DestinationsLongNavType.get(savedStateHandle, "categoryId") ?: throw RuntimeException("'categoryId' argument is mandatory, but was not present!"),
            title = DestinationsStringNavType.get(savedStateHandle, "title") ?: throw RuntimeException("'title' argument is not mandatory and not nullable but was not present!"),
        )
    }

    @Composable
    override fun DestinationScope<HelpCategoryScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // require expects a DrawerState in the container built just above.
        val drawerState = dependenciesContainer.require<DrawerState>()
        HelpCategoryScreen(
            navArgs = navArgs,
            drawerState = drawerState,
            navigator = destinationsNavigator,
        )
    }
}
