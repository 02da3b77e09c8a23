/*
 * Declares the phone-number login screen, which is reached with an isFromIdScreen Boolean query
 * argument. argsFrom reads that flag from the Bundle and throws when it is missing or is not a
 * Boolean. Content gives the screen the back-stack entry and the navigator. It also supplies a
 * recipient for Boolean results from VerifyPhoneRoute and a back navigator that returns a Boolean
 * to the screen that opened it; LoginOrRegisterDestination listens for that result.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.auth2.LoginUsingPhoneNumberScreen
import app.auth2.LoginUsingPhoneNumberScreenArgs
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.bus.NavBackStackEntry
import app.core2.CommonUtils
import app.holder.DelegatingHolder

internal object LoginUsingPhoneNumberDestination : NavDestination {
    override val title: String
        get() = "login_using_phone_number"

    override val backStack: List<NamedNavArgument>
        get() = listOf(navArgument("isFromIdScreen") { type = NavType.BoolType })

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    /**
     * For example, isFromIdScreen true gives login_using_phone_number?isFromIdScreen=true.
     */
    override val route: String
        get() = "$title?isFromIdScreen={isFromIdScreen}"

    override fun argsFrom(bundle: Bundle?): Any {
        // bundle?.get yields null for a null bundle, so a null bundle and a missing key both end
        // in the throw.
        val isFromIdScreen = bundle?.get("isFromIdScreen") as? Boolean
            ?: throw RuntimeException("'isFromIdScreen' argument is not mandatory and not nullable but was not present!")
        return LoginUsingPhoneNumberScreenArgs(isFromIdScreen)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        LoginUsingPhoneNumberScreen(
            null,
            buildDependencies().get(NavBackStackEntry::class),
            navigator,
            CommonUtils.resultRecipient(this, VerifyPhoneRoute::class.java, Boolean::class.javaObjectType),
            CommonUtils.resultBackNavigator(this, destination, Boolean::class.javaObjectType),
        )
    }

}
