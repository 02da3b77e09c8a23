/*
 * Binds the `utility/{isWater}` route to UtilityScreen, which takes one mandatory boolean
 * argument. invoke builds the route string from a value. The arguments list tells the navigation
 * library how to parse {isWater}, and the two argsFrom overloads read it back into NavArgs from a
 * SavedStateHandle or a Bundle, so all of them must use the same name, `isWater`. Content then
 * passes the flag, the drawer and snackbar states from the container, the navigator, and Boolean
 * result recipients for the ID screen and the spend confirmation modal.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import com.symelix.qwilihub.ui.sell.utility.UtilityScreen
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object UtilityScreenDestination : TypedDestination<UtilityScreenDestination.NavArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "utility"

    override val route: String = "$baseRoute/{isWater}"

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        // Destructures NavArgs by position, so its first property must stay isWater.
        val (isWater) = navArgs
        val drawerState = dependenciesContainer.require<DrawerState>()
        val snackbarHostState = dependenciesContainer.require<SnackbarHostState>()
        val destinationsNavigator = this.destinationsNavigator
        val idScreenResultRecipient = resultRecipient<IdScreenDestination, Boolean>()
        val spendConfirmationModalResultRecipient = resultRecipient<SpendConfirmationModalDestination, Boolean>()
        UtilityScreen(
            isWater = isWater,
            drawerState = drawerState,
            snackbarHostState = snackbarHostState,
            destinationsNavigator = destinationsNavigator,
            idScreenResultRecipient = idScreenResultRecipient,
            spendConfirmationModalResultRecipient = spendConfirmationModalResultRecipient,
        )
    }

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf<NamedNavArgument>(
                androidx.navigation.navArgument(name = "isWater", builder = {
                    this.type = com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
                }),
            )
        }

    /**
     * A missing value throws instead of falling back, because the argument declares no default.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val isWater = com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType.get(
            savedStateHandle = savedStateHandle,
            key = "isWater",
        ) ?: throw RuntimeException("'isWater' argument is mandatory, but was not present!")
        return NavArgs(
            isWater = isWater,
        )
    }

    override fun argsFrom(bundle: android.os.Bundle?): NavArgs {
        // The bundle parameter may be null, and a null bundle or a missing key ends in the same
        // exception.
        val isWater = com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType.safeGet(
            bundle = bundle,
            key = "isWater",
        ) ?: throw RuntimeException("'isWater' argument is mandatory, but was not present!")
        return NavArgs(
            isWater = isWater,
        )
    }

    /**
     * The path is baseRoute, a slash and the serialized flag, which fills the {isWater} slot of
     * route. For example, true becomes the segment after `utility/`.
     */
    operator fun invoke(
        isWater: kotlin.Boolean,
    ): Direction {
        return Direction(
            baseRoute + "/" +
                com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType.serializeValue(isWater)
        )
    }

    override operator fun invoke(
        navArgs: NavArgs,
    ): Direction = invoke(
        isWater = navArgs.isWater,
    )

    data class NavArgs(
        val isWater: kotlin.Boolean,
    )
}
