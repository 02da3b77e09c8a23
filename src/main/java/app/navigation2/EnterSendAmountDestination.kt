/*
 * Declares the send-amount screen for navigation: a route with one recipientPhone path segment, a
 * slide transition, no deep links, and restoreState, which wraps that phone string in
 * EnterPointsAmountScreenArgs. render resolves BusSearchEvents from the holder's remembered parent
 * and builds an adapter. It then passes both, with a Boolean result handler, to d_2.d.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.core2.CommonUtils
import app.holder.DelegatingHolder
import app.viewmodels.BusSearchEvents
import com.bumptech.glide.d_2
import belralio.EnterPointsAmountScreenArgs

object EnterSendAmountDestination : UiCommand {

    override val route: String = CommonUtils.concat2("enter-send-amount", "/{recipientPhone}")

    override fun getTitle(): String = "enter-send-amount"

    override fun getBackStack(): List<NamedNavArgument> =
        listOf(navArgument("recipientPhone", NavArgumentInitializer(6)))

    override fun getRootScreen(): TransitionSpec = TransitionKind.SLIDE

    override fun getHistory(): List<NavDeepLink> = listOf()

    /**
     * Throws RuntimeException when the bundle is null or has no recipientPhone string.
     */
    override fun restoreState(bundle: Bundle?) =
        EnterPointsAmountScreenArgs(
            bundle?.let { NavType.StringType[it, "recipientPhone"] }
                ?: throw RuntimeException("'recipientPhone' argument is mandatory, but was not present!")
        )


    @Composable
    override fun render(holder: DelegatingHolder) {
        val messageList = holder.rememberHolder()
                .resolve(BusSearchEvents::class) as BusSearchEvents

        val pixieViewModel = holder.createAdapter()

        d_2.d(
                null,
                messageList,
                pixieViewModel,
                CommonUtils.rememberBackStackEntryHandler(
                        holder,
                        LoginUsingPhoneViewModel::class.java,
                        Boolean::class.javaObjectType
                ))
    }
}
