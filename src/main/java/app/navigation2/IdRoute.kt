/*
 * Declares the identity verification destination, whose five values travel as query parameters:
 * two Booleans and three Strings. createRoute fills every parameter, defaulting Strings to empty
 * and Booleans to false, and restoreState requires each one back. render resolves only v5_2 from
 * the dependencies and gives IdVerificationRoute back stack entry handlers for PIN creation, PIN
 * entry, phone verification and phone login, plus a Boolean destination handler.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.auth2.IdScreenArgs
import app.auth2.IdVerificationRoute
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import x2.v5_2

object IdRoute : NavDestination2<IdScreenArgs> {
    /**
     * Parameter keys here, in backStack and in createRoute must agree; a key renamed in only one
     * place leaves restoreState without that value, so it throws.
     */
    override val route = "id?" + "isOnboardFlow={isOnboardFlow}&" +
        "verifiedPhoneNumber={verifiedPhoneNumber}&" +
        "uid={uid}&" +
        "token={token}&" +
        "isNewUser={isNewUser}"
    override val title = "id"
    override val backStack = listOf(
        fc.h_2.b0("isOnboardFlow") { type = BooleanArgReader }, fc.h_2.b0("verifiedPhoneNumber") { type = x7.l0_2.j_2 }, fc.h_2.b0("uid") { type = x7.l0_2.j_2 }, fc.h_2.b0("token") { type = x7.l0_2.j_2 }, fc.h_2.b0("isNewUser") { type = BooleanArgReader }
    )
    override fun restoreState(args: Bundle?): IdScreenArgs {
        // Every one of the five lookups throws when its value is absent, whatever its message
        // says, and a null Bundle makes the first lookup throw.
        val isOnboardFlow =
            args?.get("isOnboardFlow") as? Boolean
                ?: throw RuntimeException(
                    "'isOnboardFlow' argument is not mandatory and not nullable but was not present!",
                )
        val verifiedPhoneNumber =
            args?.let { x7.l0_2.j_2.a(it, "verifiedPhoneNumber") as String? }
                ?: throw RuntimeException(
                    "'verifiedPhoneNumber' argument is not mandatory and not nullable but was not present!",
                )
        val uid =
            args?.let { x7.l0_2.j_2.a(it, "uid") as String? }
                ?: throw RuntimeException(
                    "'uid' argument is not mandatory and not nullable but was not present!",
                )
        val token =
            args?.let { x7.l0_2.j_2.a(it, "token") as String? }
                ?: throw RuntimeException(
                    "'token' argument is not mandatory and not nullable but was not present!",
                )
        val isNewUser =
            args?.get("isNewUser") as? Boolean
                ?: throw RuntimeException(
                    "'isNewUser' argument is not mandatory and not nullable but was not present!",
                )
        // The constructor receives the three Strings first and the two Booleans last, an order
        // unlike the route's. Reordering either side would silently swap values of the same type,
        // such as uid and token.
        return IdScreenArgs(
            verifiedPhoneNumber,
            uid,
            token,
            isOnboardFlow,
            isNewUser,
        )
    }

    @Composable
    override fun render(holder: DependencyHolder<IdScreenArgs>) {
        val navBackStackEntry = holder.buildDependencies().resolve(v5_2::class) as v5_2
        IdVerificationRoute(
            navBackStackEntry = navBackStackEntry,
            navController = holder.createAdapter(),
            createPinEntry = holder.rememberBackStackEntryHandler<CreatePinDestination, Boolean?>(),
            enterPinEntry = holder.rememberBackStackEntryHandler<EnterPinRoute, Boolean?>(),
            verifyPhoneStack = holder.rememberBackStackEntryHandler<VerifyPhoneDestination, Boolean?>(),
            loginEntry = holder.rememberBackStackEntryHandler<LoginUsingPhoneNumberDestination, Boolean?>(),
            loadingDestination = holder.rememberDestinationHandler<Boolean>(),
        )
    }

    override val rootScreen: TransitionSpec = TransitionKind.SLIDE
    override val history: List<NavDestination> = listOf()

    /**
     * Because every parameter has a default, IdRoute.createRoute() alone yields
     * isOnboardFlow=false and isNewUser=false, and each String key is passed through vp.a.i with
     * an empty String.
     */
    fun createRoute(
        verifiedPhoneNumber: String = "",
        uid: String = "",
        token: String = "",
        isOnboardFlow: Boolean = false,
        isNewUser: Boolean = false,
    ) = buildRoute(
        "id?" +
            "isOnboardFlow=" +
            isOnboardFlow.toString() +
            "&verifiedPhoneNumber=" +
            vp.a.i("verifiedPhoneNumber", verifiedPhoneNumber) +
            "&uid=" +
            vp.a.i("uid", uid) +
            "&token=" +
            vp.a.i("token", token) +
            "&isNewUser=" + isNewUser.toString(),
    )
}
