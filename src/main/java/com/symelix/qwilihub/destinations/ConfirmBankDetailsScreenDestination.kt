/*
 * Defines the bank-details confirmation destination, which carries one BankDetails value in its
 * route. Navigating serializes that value into a path segment through bankDetailsNavType. On
 * arrival the same nav type reads it back from a Bundle or a SavedStateHandle to rebuild the
 * screen's arguments. The screen gets the scoped DrawerState, the navigator and a recipient for
 * Boolean results from the ID screen.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.local.entities.BankDetails
import com.symelix.qwilihub.navtype.bankDetailsNavType
import com.symelix.qwilihub.ui.commissions.payout.ConfirmBankDetailsScreen
import com.symelix.qwilihub.ui.commissions.payout.ConfirmBankDetailsScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object ConfirmBankDetailsScreenDestination : TypedDestination<ConfirmBankDetailsScreenArgs> {

    /**
     * Unwraps the args so both entry points build the route the same way.
     */
    override fun invoke(navArgs: ConfirmBankDetailsScreenArgs): Direction =
        ConfirmBankDetailsScreenDestination.invoke(navArgs.bankDetails)

    operator fun invoke(bankDetails: BankDetails): Direction {
        return Direction("$baseRoute/${bankDetailsNavType.serializeValue(bankDetails)}")
    }

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "confirm-bank-details"

    /**
     * The {bankDetails} placeholder matches the argument name below and the key the argsFrom
     * methods read, so all three must change together.
     */
    override val route = "$baseRoute/{bankDetails}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("bankDetails") {
                type = bankDetailsNavType
            }
        )

    @Composable
    override fun DestinationScope<ConfirmBankDetailsScreenArgs>.Content() {
        ConfirmBankDetailsScreen(
            drawerState = buildDependencies().require<DrawerState>(),
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
       )
    }

    /**
     * When the bundle yields no value, this throws rather than building args with null.
     */
    override fun argsFrom(bundle: Bundle?): ConfirmBankDetailsScreenArgs {
        return ConfirmBankDetailsScreenArgs(
            bankDetailsNavType.safeGet(bundle, "bankDetails")
                ?: throw RuntimeException("'bankDetails' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): ConfirmBankDetailsScreenArgs {
        return ConfirmBankDetailsScreenArgs(
            bankDetailsNavType.get(savedStateHandle, "bankDetails")
                ?: throw RuntimeException("'bankDetails' argument is mandatory, but was not present!")
        )
    }
}
