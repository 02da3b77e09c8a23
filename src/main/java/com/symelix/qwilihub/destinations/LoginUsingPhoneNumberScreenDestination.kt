/*
 * Declares the destination for the phone-number login screen, with one optional Boolean query
 * argument, `isFromIdScreen`, which defaults to false. `invoke` builds the route from that flag,
 * and the `argsFrom` overloads parse it back from a Bundle or a SavedStateHandle. `Content`
 * supplies the screen with a snackbar host taken from navigation dependencies and with result
 * plumbing: it receives Boolean results from phone verification and returns a Boolean result to
 * its caller.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.authentication.LoginUsingPhoneNumberScreen
import com.symelix.qwilihub.ui.authentication.LoginUsingPhoneNumberScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object LoginUsingPhoneNumberScreenDestination : TypedDestination<LoginUsingPhoneNumberScreenArgs> {

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "login_using_phone_number"

    /**
     * The placeholder name must equal the `navArgument` key so the value is parsed into
     * `isFromIdScreen`.
     */
    override val route: String = "$baseRoute?isFromIdScreen={isFromIdScreen}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("isFromIdScreen") {
                type = DestinationsBooleanNavType
                // If a route omits the parameter, the screen treats the entry as not coming from
                // the ID screen.
                defaultValue = false
            },
        )

    override fun invoke(navArgs: LoginUsingPhoneNumberScreenArgs): Direction = with(navArgs) {
        invoke(isFromIdScreen)
    }

    /**
     * For example, `invoke(true)` yields `login_using_phone_number?isFromIdScreen=true`, which
     * matches the template in `route`.
     */
    operator fun invoke(isFromIdScreen: Boolean = false): Direction = Direction(
        baseRoute + "?isFromIdScreen=" + DestinationsBooleanNavType.serializeValue(isFromIdScreen)
    )

    @Composable
    override fun DestinationScope<LoginUsingPhoneNumberScreenArgs>.Content() {
        // The SnackbarHostState must be registered as a dependency by the navigation host;
        // `require` fails if none was supplied.
        val snackbarHostState = buildDependencies().require<SnackbarHostState>()
        LoginUsingPhoneNumberScreen(
            snackbarHostState = snackbarHostState,
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient<VerifyPhoneScreenDestination, Boolean>(),
            resultBackNavigator = resultBackNavigator<Boolean>(),
        )
    }

    override fun argsFrom(bundle: Bundle?): LoginUsingPhoneNumberScreenArgs {
        // Throws when the key is absent from the bundle, although the default of false normally
        // keeps it present.
        val isFromIdScreen = DestinationsBooleanNavType.safeGet(bundle, "isFromIdScreen")
            ?: throw RuntimeException("'isFromIdScreen' argument is not mandatory and not nullable but was not present!")
        return LoginUsingPhoneNumberScreenArgs(isFromIdScreen)
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): LoginUsingPhoneNumberScreenArgs {
        // Same extraction as the Bundle overload, but reads from a SavedStateHandle.
        val isFromIdScreen = DestinationsBooleanNavType.get(savedStateHandle, "isFromIdScreen")
            ?: throw RuntimeException("'isFromIdScreen' argument is not mandatory and not nullable but was not present!")
        return LoginUsingPhoneNumberScreenArgs(isFromIdScreen)
    }
}
