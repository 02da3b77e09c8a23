/*
 * Binds the `verify-phone/{phoneNumber}?existingUserFlow={existingUserFlow}` route to
 * VerifyPhoneScreen, with VerifyPhoneScreenArgs as its argument type. invoke builds the route from
 * a phone number and an optional flag. arguments declares a mandatory string path argument and a
 * boolean query argument that defaults to false, and the argsFrom overloads rebuild
 * VerifyPhoneScreenArgs from a SavedStateHandle or a Bundle. Besides navigating onward, the screen
 * listens for Boolean results from the create-PIN and enter-PIN destinations and can return its
 * own Boolean result to its caller.
 */
package com.symelix.qwilihub.destinations

import androidx.annotation.RestrictTo
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import com.symelix.qwilihub.ui.authentication.VerifyPhoneScreen
import com.symelix.qwilihub.ui.authentication.VerifyPhoneScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

object VerifyPhoneScreenDestination : TypedDestination<VerifyPhoneScreenArgs> {
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "verify-phone"

    override val route: String = "$baseRoute/{phoneNumber}?existingUserFlow={existingUserFlow}"

    @Composable
    override fun DestinationScope<VerifyPhoneScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        val snackbarHostState = dependenciesContainer.require<SnackbarHostState>()
        val destinationsNavigator = this.destinationsNavigator
        val createPinScreenResultRecipient = resultRecipient<CreatePinScreenDestination, Boolean>()
        val enterPinScreenResultRecipient = resultRecipient<EnterPinScreenDestination, Boolean>()
        // Lets VerifyPhoneScreen pop back while handing a Boolean to whichever screen registered a
        // recipient for this destination.
        val resultNavigator = resultBackNavigator<Boolean>()
        VerifyPhoneScreen(
            snackbarHostState = snackbarHostState,
            destinationsNavigator = destinationsNavigator,
            createPinScreenResultRecipient = createPinScreenResultRecipient,
            enterPinScreenResultRecipient = enterPinScreenResultRecipient,
            resultBackNavigator = resultNavigator,
        )
    }

    /**
     * Names must match the route placeholders and the argsFrom keys. existingUserFlow gets a false
     * default, which mirrors the default in invoke, so a route without the query value still
     * resolves.
     */
    override val arguments: List<NamedNavArgument>
        get() {
            return listOf<NamedNavArgument>(
                androidx.navigation.navArgument(name = "phoneNumber", builder = {
                    this.type = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
                }),
                androidx.navigation.navArgument(name = "existingUserFlow", builder = {
                    this.type = com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
                    this.defaultValue = false
                }),
            )
        }

    override fun argsFrom(savedStateHandle: SavedStateHandle): VerifyPhoneScreenArgs {
        val phoneNumber = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType.get(
            savedStateHandle = savedStateHandle,
            key = "phoneNumber",
        ) ?: throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!")
        // A null value still throws here despite the declared default, because this method applies
        // no fallback to false.
        val existingUserFlow = com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType.get(
            savedStateHandle = savedStateHandle,
            key = "existingUserFlow",
        ) ?: throw RuntimeException("'existingUserFlow' argument is not mandatory and not nullable but was not present!")
        return VerifyPhoneScreenArgs(
            phoneNumber = phoneNumber,
            existingUserFlow = existingUserFlow,
        )
    }

    /**
     * Mirrors the SavedStateHandle overload but reads from a Bundle that may itself be null, and
     * throws the same exceptions for missing values.
     */
    override fun argsFrom(bundle: android.os.Bundle?): VerifyPhoneScreenArgs {
        val phoneNumber = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType.safeGet(
            bundle = bundle,
            key = "phoneNumber",
        ) ?: throw RuntimeException("'phoneNumber' argument is mandatory, but was not present!")
        val existingUserFlow = com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType.safeGet(
            bundle = bundle,
            key = "existingUserFlow",
        ) ?: throw RuntimeException("'existingUserFlow' argument is not mandatory and not nullable but was not present!")
        return VerifyPhoneScreenArgs(
            phoneNumber = phoneNumber,
            existingUserFlow = existingUserFlow,
        )
    }

    operator fun invoke(
        phoneNumber: kotlin.String,
        existingUserFlow: kotlin.Boolean = false,
    ): Direction {
        // Example: invoke(phoneNumber = "123") produces `verify-phone/`, then the serialized
        // "123", then `?existingUserFlow=` and the serialized false, which matches the route's
        // path and query slots. The string serializer receives the argument name as well as the
        // value.
        return Direction(
            baseRoute + "/" +
                com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType.serializeValue("phoneNumber", phoneNumber) +
                "?existingUserFlow=" +
                com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType.serializeValue(existingUserFlow)
        )
    }

    /**
     * Unpacks both fields so that a prebuilt VerifyPhoneScreenArgs goes through the same
     * route-building path as direct calls.
     */
    override operator fun invoke(
        navArgs: VerifyPhoneScreenArgs,
    ): Direction = invoke(
        phoneNumber = navArgs.phoneNumber,
        existingUserFlow = navArgs.existingUserFlow,
    )
}
