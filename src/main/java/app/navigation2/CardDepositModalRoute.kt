/*
 * Declares the modal destination that shows the card payment confirm dialog, carrying title,
 * message and a save flag as three path segments. createRoute builds a concrete path in the shape
 * of route, restoreState reads the three values back out of the navigation Bundle into NavArgs2,
 * and render passes them from holder.arguments into CardPaymentScreens.ConfirmDialog. Every
 * argument is required: a missing or wrongly typed value ends in a RuntimeException rather than a
 * default.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.ModalTransition
import app.biometric.TransitionSpec
import payment3.CardPaymentScreens

object CardDepositModalRoute : NavDestination2<NavArgs2> {
    override val route = "card_deposit_modal/{title}/{message}/{requestSave}"
    override val rootScreen: TransitionSpec = ModalTransition

    override val title = "card_deposit_modal"
    /**
     * Each key here must match a placeholder in route exactly, because restoreState looks the
     * values up by these same keys.
     */
    override val backStack = listOf(
        fc.h_2.b0("title") { type = x7.l0_2.j_2 },
        fc.h_2.b0("message") { type = x7.l0_2.j_2 },
        fc.h_2.b0("requestSave") { type = BooleanArgReader }
    )
    override fun restoreState(args: Bundle?): NavArgs2 {
        val title =
            args?.let { x7.l0_2.j_2.a(it, "title") as String? }
                ?: throw RuntimeException(
                    "'title' argument is mandatory, but was not present!",
                )
        val message =
            args?.let { x7.l0_2.j_2.a(it, "message") as String? }
                ?: throw RuntimeException(
                    "'message' argument is mandatory, but was not present!",
                )
        // The safe cast turns both a missing key and a value that is not a Boolean into null, so
        // either case reaches the throw.
        val requestSave =
            args?.get("requestSave") as? Boolean
                ?: throw RuntimeException(
                    "'requestSave' argument is mandatory, but was not present!",
                )
        // Arguments are passed by position, so title, message and requestSave must stay in the
        // order the NavArgs2 constructor expects.
        return NavArgs2(
            title,
            message,
            requestSave,
        )
    }

    @Composable
    override fun render(holder: DependencyHolder<NavArgs2>) {
        val args = holder.arguments

        CardPaymentScreens.ConfirmDialog(
            title = args.title,
            message = args.message,
            requestSave = args.requestSave,
            navController = holder.createAdapter(),
        )
    }

    override val history: List<NavDestination> = listOf()

    /**
     * Segments follow the order of route, so requestSave = false, for example, ends the path with
     * "/false".
     */
    fun createRoute(
        title: String?,
        message: String,
        requestSave: Boolean,
    ) = buildRoute(
        "card_deposit_modal/" +
            vp.a.i("title", title) +
            "/" +
            vp.a.i("message", message) +
            "/" +
            requestSave.toString(),
    )
}
