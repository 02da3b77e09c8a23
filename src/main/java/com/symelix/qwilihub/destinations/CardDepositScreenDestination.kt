/*
 * Describes the card deposit screen as a navigation destination whose single boolean path
 * argument, isTransaction, travels as CardDepositScreenArgs. invoke serializes the flag into the
 * route, and argsFrom rebuilds the args from a Bundle or a SavedStateHandle. Content renders the
 * screen with a drawer state and a snackbar host state taken from the dependency container, and
 * does not read the args itself.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.deposit.card.CardDepositScreen
import com.symelix.qwilihub.ui.deposit.card.CardDepositScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object CardDepositScreenDestination : TypedDestination<CardDepositScreenArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "card-deposit"
    /**
     * For example, invoke(true) fills the {isTransaction} placeholder with the serialized flag
     * after "card-deposit/".
     */
    override val route: String = "$baseRoute/{isTransaction}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isTransaction") { type = DestinationsBooleanNavType }
        )

    override fun invoke(navArgs: CardDepositScreenArgs): Direction {
        return invoke(isTransaction = navArgs.isTransaction)
    }

    operator fun invoke(isTransaction: Boolean): Direction {
        val isTransaction =
            DestinationsBooleanNavType.serializeValue(isTransaction)
        return Direction("$baseRoute/$isTransaction")
    }

    @Composable
    override fun DestinationScope<CardDepositScreenArgs>.Content() {
        // The container is built once, so both require calls resolve from the same container, each
        // by its expected parameter type.
        val dependencyContainer = buildDependencies()
        CardDepositScreen(
            drawerState = dependencyContainer.require(),
            snackbarHostState = dependencyContainer.require(),
            navigator = destinationsNavigator
        )
    }

    /**
     * A missing or null flag throws a RuntimeException rather than falling back to false.
     */
    override fun argsFrom(bundle: Bundle?): CardDepositScreenArgs {
        return CardDepositScreenArgs(
            isTransaction = DestinationsBooleanNavType.safeGet(bundle, "isTransaction")
                ?: throw RuntimeException("'isTransaction' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Applies the same rule for a SavedStateHandle, so a missing isTransaction always fails
     * instead of defaulting.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): CardDepositScreenArgs {
        return CardDepositScreenArgs(
            isTransaction = DestinationsBooleanNavType.get(savedStateHandle, "isTransaction")
                ?: throw RuntimeException("'isTransaction' argument is mandatory, but was not present!"),
        )
    }
}
