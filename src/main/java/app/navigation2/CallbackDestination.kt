/*
 * Registers the callback screen with navigation: a route and a deep link that both carry one
 * callback path segment, a slide transition, and restoreState, which rebuilds CallbackArgs from a
 * Bundle. render takes those arguments out of the holder's Lazy and hands the callback string,
 * with a String result handler bound to this entry, to d_2.a.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.arguments.ArgumentSetup
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import com.bumptech.glide.d_2

object CallbackDestination : UiCommand {
    override val route: String = CommonUtils.concat2("callback", "/{callback}")

    override fun getTitle(): String = "callback"

    override fun getBackStack(): List<NamedNavArgument> = listOf(
        navArgument("callback", ArgumentSetup(11))
    )

    override fun getRootScreen(): TransitionSpec = TransitionKind.SLIDE

    override fun getHistory(): List<NavDeepLink> = listOf(
        navDeepLink {
            // Uses the same placeholder name as the route, so a matching URI fills the callback
            // argument.
            uriPattern = "exampleapp://callback/{callback}"
        }
    )

    /**
     * A null bundle and a missing key both end in this exception.
     */
    override fun restoreState(bundle: Bundle?) =
        CallbackArgs(
            bundle?.let { NavType.StringType[it, "callback"] }
                ?: throw RuntimeException("'callback' argument is mandatory, but was not present!")
        )

    @Composable
    override fun render(holder: DelegatingHolder) {
        val callbackUrl = ((holder.args as Lazy<*>).value as CallbackArgs).callback

        d_2.a(
            callbackUrl,
            CommonUtils.rememberDestinationHandler(
                holder,
                holder.backStackEntry(),
                String::class.java
            )
        )
    }
}
