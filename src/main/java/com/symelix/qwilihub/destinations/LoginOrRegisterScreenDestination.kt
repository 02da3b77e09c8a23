/*
 * Declares the navigation destination for the login-or-register screen, with two optional query
 * arguments: an onboarding flag and a notification type. The `invoke` overloads turn typed
 * arguments into a concrete route string for navigating there. `argsFrom` reads those arguments
 * back, either from a Bundle or from a SavedStateHandle. `Content` renders the screen and wires it
 * to receive Boolean results from the phone-login and ID screens, and to return its own Boolean
 * result to whoever opened it.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.navtype.notificationTypeEnumNavType
import com.symelix.qwilihub.ui.authentication.LoginOrRegisterScreen
import com.symelix.qwilihub.ui.authentication.LoginOrRegisterScreenArgs
import com.symelix.qwilihub.ui.home.NotificationType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object LoginOrRegisterScreenDestination : TypedDestination<LoginOrRegisterScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "login_or_register"

    /**
     * The names in braces must match the `navArgument` names below, so the navigation graph can
     * fill them from a concrete route built by `invoke`.
     */
    override val route: String = "$baseRoute?isOnboardFlow={isOnboardFlow}&notificationType={notificationType}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isOnboardFlow") {
                type = DestinationsBooleanNavType
                // Because a default is set, a route that omits `isOnboardFlow` still matches and
                // reads as true.
                defaultValue = true
            },
            navArgument("notificationType") {
                type = notificationTypeEnumNavType
                // Likewise, a missing `notificationType` falls back to NONE rather than failing
                // the match.
                defaultValue = NotificationType.NONE
            },
        )

    /**
     * The typed entry point delegates to the operator overload, so the route format is built in
     * only one place.
     */
    override fun invoke(navArgs: LoginOrRegisterScreenArgs): Direction = with(navArgs) {
        invoke(isOnboardFlow, notificationType)
    }

    /**
     * With defaults, `invoke()` produces `login_or_register?isOnboardFlow=true&notificationType=`
     * followed by the NavType's serialized form of NONE, which fills the template in `route`.
     */
    operator fun invoke(
        isOnboardFlow: Boolean = true,
        notificationType: NotificationType = NotificationType.NONE,
    ): Direction = Direction(
        baseRoute +
            "?isOnboardFlow=${DestinationsBooleanNavType.serializeValue(isOnboardFlow)}" +
            "&notificationType=${notificationTypeEnumNavType.serializeValue(notificationType)}"
    )

    @Composable
    override fun DestinationScope<LoginOrRegisterScreenArgs>.Content() {
        // The two result recipients listen for Boolean results sent back from the phone-number
        // login screen and the ID screen. The back navigator lets this screen hand its own Boolean
        // result to the previous destination.
        LoginOrRegisterScreen(
            navigator = destinationsNavigator,
            signUpResultRecipient = resultRecipient<LoginUsingPhoneNumberScreenDestination, Boolean>(),
            signUpIdResultRecipient = resultRecipient<IdScreenDestination, Boolean>(),
            resultBackNavigator = resultBackNavigator<Boolean>(),
        )
    }

    /**
     * Each lookup throws if the key is missing from the bundle; in normal navigation the declared
     * defaults mean both keys are present.
     */
    override fun argsFrom(bundle: Bundle?): LoginOrRegisterScreenArgs {
        val isOnboardFlow = DestinationsBooleanNavType.safeGet(bundle, "isOnboardFlow")
            ?: throw RuntimeException("'isOnboardFlow' argument is not mandatory and not nullable but was not present!")
        val notificationType = notificationTypeEnumNavType.safeGet(bundle, "notificationType")
            ?: throw RuntimeException("'notificationType' argument is not mandatory and not nullable but was not present!")
        return LoginOrRegisterScreenArgs(isOnboardFlow, notificationType)
    }

    /**
     * Same extraction as the Bundle overload, but reads from a SavedStateHandle, such as the one a
     * ViewModel receives, using the same keys and the same failure on absence.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): LoginOrRegisterScreenArgs {
        val isOnboardFlow = DestinationsBooleanNavType.get(savedStateHandle, "isOnboardFlow")
            ?: throw RuntimeException("'isOnboardFlow' argument is not mandatory and not nullable but was not present!")
        val notificationType = notificationTypeEnumNavType.get(savedStateHandle, "notificationType")
            ?: throw RuntimeException("'notificationType' argument is not mandatory and not nullable but was not present!")
        return LoginOrRegisterScreenArgs(isOnboardFlow, notificationType)
    }
}
