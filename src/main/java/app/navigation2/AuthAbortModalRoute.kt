/*
 * Defines the authentication abort modal destination. The abort message travels as one string path
 * segment and is read back into AbortModalArgs, and NavRoute hands it, with the navigator, to
 * AbortModal under modal transitions.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.auth2.AbortModal
import app.holder.DelegatingHolder
import app.transitions.ModalTransitions

object AuthAbortModalRoute : NavDestination<AbortModalArgs> {
    /**
     * Unlike the getter-based routes, this is computed once when the object is initialized, giving
     * "auth_abort_modal/{abortMessage}".
     */
    override val route = "$title/{$abortMessage}"
    override val title get() = "auth_abort_modal"
    override val history: List<NavDestination<*>> = emptyList()
    /**
     * Reads style through a getter, so it is resolved when accessed rather than when the object is
     * initialized.
     */
    override val rootScreen get() = style

    private const val abortMessage = "abortMessage"

    private val style = ModalTransitions

    override val backStack get() = listOf(
        navArgument(abortMessage) { type = NavType.StringType }
    )

    override fun restoreBackStackAndResult(bundle: Bundle?): AbortModalArgs {
        val value = if (bundle != null) NavType.StringType.get(bundle, abortMessage) else null
        if (value == null) {
            throw RuntimeException("'abortMessage' argument is mandatory, but was not present!")
        }
        return AbortModalArgs(value)
    }

    @Composable
    override fun DelegatingHolder<AbortModalArgs>.NavRoute() {
        AbortModal(
            navArgs.abortMessage,
            navigator
        )
    }
}
