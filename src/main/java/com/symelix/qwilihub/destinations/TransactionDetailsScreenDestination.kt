/*
 * Registers the transaction details screen as a navigation destination keyed by a Long transaction
 * id in the route. It reuses TransactionDetailsScreenArgs as its argument type instead of a nested
 * class. invoke writes the id into the route, and both argsFrom overloads read it back, throwing
 * when it is missing. Content hands the screen no id, only the drawer state from the dependency
 * container and the navigator.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.transactions.TransactionDetailsScreen
import com.symelix.qwilihub.ui.transactions.TransactionDetailsScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction

object TransactionDetailsScreenDestination : TypedDestination<TransactionDetailsScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "transaction-details"

    override val route = "$baseRoute/{transactionId}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("transactionId") {
                type = DestinationsLongNavType
            }
        )

    override fun invoke(navArgs: TransactionDetailsScreenArgs): Direction = invoke(navArgs.transactionId)

    /**
     * For example, invoke(42L) gives "transaction-details/" followed by the serialized 42. Unlike
     * the string type, the Long serializer takes no argument name.
     */
    operator fun invoke(transactionId: Long): Direction = Direction(
        "$baseRoute/${DestinationsLongNavType.serializeValue(transactionId)}"
    )

    @Composable
    override fun DestinationScope<TransactionDetailsScreenArgs>.Content() {
        // require fails when no DrawerState was registered in the dependencies built for this
        // destination.
        TransactionDetailsScreen(drawerState = buildDependencies().require<DrawerState>(), navigator = destinationsNavigator)
    }

    override fun argsFrom(bundle: Bundle?): TransactionDetailsScreenArgs = TransactionDetailsScreenArgs(
        transactionId = DestinationsLongNavType.safeGet(bundle, "transactionId") ?: throw RuntimeException("'transactionId' argument is mandatory, but was not present!"),
    )

    override fun argsFrom(savedStateHandle: SavedStateHandle): TransactionDetailsScreenArgs = TransactionDetailsScreenArgs(
        transactionId = DestinationsLongNavType.get(savedStateHandle, "transactionId") ?: throw RuntimeException("'transactionId' argument is mandatory, but was not present!"),
    )
}
