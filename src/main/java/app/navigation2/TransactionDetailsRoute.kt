/*
 * Declares the transaction details destination, keyed by a Long transactionId in the path.
 * restoreState rebuilds TransactionDetailsArgs, and render shows the screen with the holder's host
 * controller and a navigator adapter.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.holder.DelegatingHolder
import navargs.namedArgument
import navhost.HostController
import navspec.ScreenStyles
import navtools.joinRoute
import navtypes.ArgumentTypes
import transactions.TransactionDetailsArgs
import transactions.TransactionDetailsScreen

object TransactionDetailsRoute : NavDestination
{
    override val route: String = joinRoute("transaction-details", "/{transactionId}")

    override val baseRoute: String
        get() = "transaction-details"

    override val backStack
        get() = listOf(
            namedArgument("transactionId") {
                type = ArgumentTypes.LongType
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val presentation
        get() = ScreenStyles.Default

    override fun restoreState(bundle: Bundle?): Any? = TransactionDetailsArgs(
            transactionId = bundle?.get("transactionId") as? Long ?: throw
                    RuntimeException("'transactionId' argument is mandatory, but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        TransactionDetailsScreen(null, rememberHolder().get(HostController::class) as HostController, createAdapter())
    }
}
