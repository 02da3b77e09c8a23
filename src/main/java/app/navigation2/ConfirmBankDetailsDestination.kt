/*
 * Declares the bank-details confirmation screen, which carries a BankDetails object in a path
 * segment through the custom JsonConfig.BANK_DETAILS argument type. argsFrom reads the object back
 * with that same type, casts the result to BankDetails and throws when it is absent. Content shows
 * BankPayoutRoute with the event bus, the navigator and a recipient for Boolean results from
 * BooleanResultDestination.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.bus.BusSearchEvents
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.json.JsonConfig
import app.payout.BankPayoutRoute
import app.payout.ConfirmBankDetailsScreenArgs
import com.symelix.qwilihub.data.local.entities.BankDetails

internal object ConfirmBankDetailsDestination : NavDestination {
    override val title: String
        get() = "confirm-bank-details"

    override val backStack: List<NamedNavArgument>
        get() = listOf(navArgument("bankDetails") { type = JsonConfig.BANK_DETAILS })

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    override val route: String
        get() = "$title/{bankDetails}"

    override fun argsFrom(bundle: Bundle?): Any {
        val bankDetails = (if (bundle != null) JsonConfig.BANK_DETAILS.get(bundle, "bankDetails") else null) as BankDetails?
            ?: throw RuntimeException("'bankDetails' argument is mandatory, but was not present!")
        return ConfirmBankDetailsScreenArgs(bankDetails)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        BankPayoutRoute(
            null,
            buildDependencies().get(BusSearchEvents::class),
            navigator,
            CommonUtils.resultRecipient(this, BooleanResultDestination::class.java, Boolean::class.javaObjectType),
        )
    }

}
