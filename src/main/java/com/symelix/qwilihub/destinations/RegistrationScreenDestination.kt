/*
 * Defines the registration screen as a typed navigation destination whose route carries four
 * optional query arguments: an onboarding flag, a verified phone number, a uid and a token. The
 * public invoke serializes these values into a concrete route through the same nav types that the
 * argument list declares. The navigation framework then stores them, and the two argsFrom methods
 * rebuild RegistrationScreenArgs from a Bundle or a SavedStateHandle. Each argument name must
 * match across the route placeholders, the argument list, the serialization keys and the lookup
 * keys.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.intro.RegistrationScreen
import com.symelix.qwilihub.ui.intro.RegistrationScreenArgs
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

public object RegistrationScreenDestination : TypedDestination<RegistrationScreenArgs> {

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "registration"

    /**
     * Query-string placeholders make every argument optional in the URL, so a route that omits one
     * falls back to the default set in the matching configure function.
     */
    override val route: String =
        "$baseRoute?isOnboardFlow={isOnboardFlow}&verifiedPhoneNumber={verifiedPhoneNumber}&" +
                "uid={uid}&token={token}"

    /**
     * The getter builds a fresh list on each access, and each name here must equal a placeholder
     * in route and a key read in argsFrom.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("isOnboardFlow") {
            configureIsOnboardFlowArgument(this)
        },
        navArgument("verifiedPhoneNumber") {
            configureVerifiedPhoneNumberArgument(this)
        },
        navArgument("uid") {
            configureUidArgument(this)
        },
        navArgument("token") {
            configureTokenArgument(this)
        }
    )

    /**
     * Each string argument defaults to an empty string rather than null, so argsFrom can read a
     * value even when the route left it out.
     */
    private fun configureUidArgument(builder: NavArgumentBuilder): Unit = with(builder) {
        type = DestinationsStringNavType
        defaultValue = ""
    }

    private fun configureVerifiedPhoneNumberArgument(builder: NavArgumentBuilder): Unit = with(builder) {
        type = DestinationsStringNavType
        defaultValue = ""
    }

    /**
     * A missing onboarding flag resolves to false, matching the default of invoke.
     */
    private fun configureIsOnboardFlowArgument(builder: NavArgumentBuilder): Unit = with(builder) {
        type = DestinationsBooleanNavType
        defaultValue = false
    }

    private fun configureTokenArgument(builder: NavArgumentBuilder): Unit = with(builder) {
        type = DestinationsStringNavType
        defaultValue = ""
    }

    /**
     * The prefix comes from cutting route at the first "?", which gives "registration". Each value
     * is then appended through its nav type's serializer, so argsFrom can parse it back with the
     * same type.
     */
    public operator fun invoke(
        isOnboardFlow: kotlin.Boolean = false,
        verifiedPhoneNumber: kotlin.String = "",
        uid: kotlin.String = "",
        token: kotlin.String = ""
    ): Direction = Direction(
        route = route.substringBefore("?") +
                "?isOnboardFlow=${DestinationsBooleanNavType.serializeValue(isOnboardFlow)}" +
                "&verifiedPhoneNumber=${DestinationsStringNavType.serializeValue("verifiedPhoneNumber",
         verifiedPhoneNumber)}" +
                "&uid=${DestinationsStringNavType.serializeValue("uid", uid)}" +
                "&token=${DestinationsStringNavType.serializeValue("token", token)}"
    )

    /**
     * Delegating keeps the args-object entry point producing exactly the same route as the
     * parameter version.
     */
    override operator fun invoke(navArgs: RegistrationScreenArgs): Direction = invoke(
        isOnboardFlow = navArgs.isOnboardFlow,
        verifiedPhoneNumber = navArgs.verifiedPhoneNumber,
        uid = navArgs.uid,
        token = navArgs.token
    )

    @Composable
    override fun DestinationScope<RegistrationScreenArgs>.Content() {
        // The screen gets the navigator and a recipient for Boolean results sent back from
        // IdScreenDestination.
        val destinationsNavigator: DestinationsNavigator = this.destinationsNavigator
        RegistrationScreen(
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient<IdScreenDestination, kotlin.Boolean>()
        )
    }

    /**
     * Each value is read with the nav type that wrote it, and an absent value throws
     * RuntimeException. The constructor arguments are positional, so their order must follow
     * RegistrationScreenArgs.
     */
    override fun argsFrom(bundle: Bundle?): RegistrationScreenArgs {
        val isOnboardFlow = DestinationsBooleanNavType.safeGet(bundle, "isOnboardFlow")
            ?: throw RuntimeException(
                "'isOnboardFlow' argument is not mandatory and not nullable but was not present!"
            )
        val verifiedPhoneNumber = DestinationsStringNavType.safeGet(bundle, "verifiedPhoneNumber")
            ?: throw RuntimeException(
                "'verifiedPhoneNumber' argument is not mandatory and not nullable but was not" +
                                " present!"
            )
        val uid = DestinationsStringNavType.safeGet(bundle, "uid")
            ?: throw RuntimeException("'uid' argument is not mandatory and not nullable but was" +
                        " not present!")
        val token = DestinationsStringNavType.safeGet(bundle, "token")
            ?: throw RuntimeException("'token' argument is not mandatory and not nullable but was" +
                        " not present!")
        return RegistrationScreenArgs(isOnboardFlow, verifiedPhoneNumber, uid, token)
    }

    /**
     * This mirrors the Bundle version but reads from a SavedStateHandle, so both must change
     * together when an argument is added or renamed.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): RegistrationScreenArgs {
        val isOnboardFlow = DestinationsBooleanNavType.get(savedStateHandle,
                "isOnboardFlow") ?: throw RuntimeException(
                "'isOnboardFlow' argument is not mandatory and not nullable but was not present!"
            )
        val verifiedPhoneNumber = DestinationsStringNavType.get(savedStateHandle,
                    "verifiedPhoneNumber") ?: throw RuntimeException(
                "'verifiedPhoneNumber' argument is not mandatory and not nullable but was not" +
                                " present!"
            )
        val uid = DestinationsStringNavType.get(savedStateHandle, "uid")
            ?: throw RuntimeException("'uid' argument is not mandatory and not nullable but was" +
                    " not present!")
        val token = DestinationsStringNavType.get(savedStateHandle, "token")
            ?: throw RuntimeException("'token' argument is not mandatory and not nullable but was" +
                    " not present!")
        return RegistrationScreenArgs(isOnboardFlow, verifiedPhoneNumber, uid, token)
    }
}
