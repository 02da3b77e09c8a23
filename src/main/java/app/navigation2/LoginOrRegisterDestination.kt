/*
 * Declares the login-or-register screen, which takes two query arguments: a Boolean onboarding
 * flag and an AuthDestination notification type. buildRoute composes a concrete route for
 * navigating here, argsFrom decodes the Bundle back into LoginOrRegisterScreenArgs, and Content
 * renders the screen. Content listens for Boolean results from LoginUsingPhoneNumberDestination
 * and from BooleanResultDestination, and it can also return a Boolean to its own caller.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.auth2.LoginOrRegisterScreen
import app.auth2.LoginOrRegisterScreenArgs
import app.biometric.NavRoute
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.core2.CommonUtils
import app.dispatch2.AuthDestination
import app.holder.DelegatingHolder
import app.json.NotificationArgTypes
import app.routes.RouteBuilder

internal object LoginOrRegisterDestination : NavDestination {
    override val title: String
        get() = "login_or_register"

    override val backStack: List<NamedNavArgument>
        get() = listOf(
            navArgument("isOnboardFlow") { type = NavType.BoolType },
            navArgument("notificationType") { type = NotificationArgTypes.NOTIFICATION_TYPE },
        )

    override val history: List<NamedNavArgument>
        get() = emptyList()

    override val rootScreen: TransitionSpec
        get() = TransitionKind.SLIDE

    override val route: String
        get() = "$title?isOnboardFlow={isOnboardFlow}&notificationType={notificationType}"

    override fun argsFrom(bundle: Bundle?): Any {
        // The safe cast turns both a missing key and a non-Boolean value into null, and either
        // case then throws.
        val isOnboardFlow = bundle?.get("isOnboardFlow") as? Boolean
            ?: throw RuntimeException("'isOnboardFlow' argument is not mandatory and not nullable but was not present!")
        // The value is cast to AuthDestination, so NotificationArgTypes.NOTIFICATION_TYPE has to
        // return that type.
        val notificationType = (if (bundle != null) NotificationArgTypes.NOTIFICATION_TYPE.get(bundle, "notificationType") else null) as AuthDestination?
            ?: throw RuntimeException("'notificationType' argument is not mandatory and not nullable but was not present!")
        return LoginOrRegisterScreenArgs(isOnboardFlow, notificationType)
    }

    @Composable
    override fun DelegatingHolder.Content() {
        LoginOrRegisterScreen(
            navigator,
            null,
            CommonUtils.resultRecipient(this, LoginUsingPhoneNumberDestination::class.java, Boolean::class.javaObjectType),
            CommonUtils.resultRecipient(this, BooleanResultDestination::class.java, Boolean::class.javaObjectType),
            CommonUtils.resultBackNavigator(this, destination, Boolean::class.javaObjectType),
        )
    }

    /**
     * With defaults, buildRoute() gives
     * "login_or_register?isOnboardFlow=true&notificationType=NONE". Both query values are always
     * filled in, which argsFrom requires.
     */
    fun buildRoute(
        isOnboardFlow: Boolean = true,
        notificationType: AuthDestination = AuthDestination.NONE
    ) : NavRoute {
        // For example, buildRoute(false, AuthDestination.NONE) gives
        // login_or_register?isOnboardFlow=false&notificationType=NONE, because the enum
        // contributes its constant name.
        val onboardFlowValue: String? = isOnboardFlow.toString()
        val notificationTypeValue: String? = notificationType.name
        // The literal prefix and the parameter names must stay in step with title and route, or
        // argsFrom will not find its keys.
        return RouteBuilder.of(
            "login_or_register?isOnboardFlow=" + (onboardFlowValue ?: "%02null%03") +
                "&notificationType=" + (notificationTypeValue ?: "%02null%03")
        )
    }
}
