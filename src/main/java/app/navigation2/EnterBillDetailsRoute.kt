/*
 * Declares the bill details destination, whose single path argument is a BillerInfo typed by
 * CustomArgTypes.biller. restoreState rebuilds EnterBillDetailsScreenArgs and fails without a
 * biller. render fetches the host controller and back-stack entry from the holder and passes them
 * to the screen with a navigator adapter and a Boolean handler keyed to LoginUsingPhoneViewModel.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.billpay.ui.EnterBillDetailsScreenArgs
import bills.EnterBillDetailsScreen
import com.symelix.qwilihub.data.local.entities.BillerInfo
import customtypes.CustomArgTypes
import app.holder.DelegatingHolder
import navargs.namedArgument
import navhost.BackStackEntry
import navhost.HostController
import navspec.ScreenStyles
import navtools.joinRoute
import navtools.rememberBackStackEntryHandler

object EnterBillDetailsRoute : NavDestination
{
    override val route: String = joinRoute("enter-bill-details", "/{biller}")

    override val baseRoute: String
        get() = "enter-bill-details"

    override val backStack
        get() = listOf(
            namedArgument("biller") {
                type = CustomArgTypes.biller
            }
        )

    override val deepLinks: List<Nothing>
        get() = emptyList()

    override val presentation
        get() = ScreenStyles.Default

    // The nullable cast runs before the elvis, so only a null result, from a missing bundle or
    // value, reaches the RuntimeException.
    override fun restoreState(bundle: Bundle?): Any? = EnterBillDetailsScreenArgs(
            biller = bundle?.let { CustomArgTypes.biller.get(it, "biller") } as BillerInfo? ?: throw
                    RuntimeException("'biller' argument is mandatory, but was not present!"),
    )
    

    @Composable
    override fun DelegatingHolder.render() {
        val dependencies = rememberHolder()
        val hostController = dependencies.get(HostController::class) as HostController
        val backStackEntry = dependencies.get(BackStackEntry::class) as BackStackEntry
        val navigator = createAdapter()
        EnterBillDetailsScreen(null, hostController, backStackEntry, navigator,
                rememberBackStackEntryHandler(this, LoginUsingPhoneViewModel::class.java, Boolean::class.javaObjectType))
    }
}
