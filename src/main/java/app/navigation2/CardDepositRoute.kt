/*
 * Declares the slide-in card deposit destination, whose single path segment isTransaction is read
 * back in restoreState as CardDepositScreenArgs. render builds the holder's dependencies once and
 * resolves d1_2 and v5_2 from them for CardPaymentScreens.PaymentScreen, alongside the navigation
 * adapter.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import payment3.CardDepositScreenArgs
import payment3.CardPaymentScreens
import x2.d1_2
import x2.v5_2

object CardDepositRoute : NavDestination2<CardDepositScreenArgs> {

    override val route = "card-deposit" + "/{isTransaction}"
    override val title = "card-deposit"
    override val backStack = listOf(fc.h_2.b0("isTransaction") { type = BooleanArgReader })

    override fun restoreState(args: Bundle?): CardDepositScreenArgs {
        // A missing key and a non-Boolean value both become null through as?, and either one
        // throws.
        val isTransaction =
            args?.get("isTransaction") as? Boolean
                ?: throw RuntimeException(
                    "'isTransaction' argument is mandatory, but was not present!",
                )
        return CardDepositScreenArgs(
            isTransaction,
        )
    }

    @Composable
    override fun render(holder: DependencyHolder<CardDepositScreenArgs>) {
        // Built once and shared by both resolve calls below. Each result is cast to the requested
        // class with a hard cast.
        val dependencies = holder.buildDependencies()
        CardPaymentScreens.PaymentScreen(
            events = dependencies.resolve(d1_2::class) as d1_2,
            navBackStackEntry = dependencies.resolve(v5_2::class) as v5_2,
            navController = holder.createAdapter(),
        )
    }

    override val rootScreen: TransitionSpec = TransitionKind.SLIDE
    override val history: List<NavDestination> = listOf()
}
