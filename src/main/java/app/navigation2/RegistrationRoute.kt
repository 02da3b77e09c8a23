/*
 * Declares the registration destination, which uses IdRoute's query layout without isNewUser: an
 * onboarding flag plus the verified phone number, uid and token. createRoute always sets
 * isOnboardFlow to true and passes the three Strings through vp.a.i, and restoreState demands all
 * four values back. render shows RegistrationScreen with the adapter and an IdRoute back stack
 * entry handler; it reads none of the restored arguments itself.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.callbacks.RegistrationScreenArgs

object RegistrationRoute : NavDestination2<RegistrationScreenArgs> {
    override val route = "registration?" + "isOnboardFlow={isOnboardFlow}&" +
        "verifiedPhoneNumber={verifiedPhoneNumber}&" +
        "uid={uid}&" +
        "token={token}"

    override val title = "registration"
    override val backStack = listOf(
        fc.h_2.b0("isOnboardFlow") { type = BooleanArgReader },
        fc.h_2.b0("verifiedPhoneNumber") { type = x7.l0_2.j_2 },
        fc.h_2.b0("uid") { type = x7.l0_2.j_2 },
        fc.h_2.b0("token") { type = x7.l0_2.j_2 }
    )
    override fun restoreState(args: Bundle?): RegistrationScreenArgs {
        // Throws for a null Bundle as well as for a missing or non-Boolean flag, so every route
        // string must carry isOnboardFlow.
        val isOnboardFlow =
            args?.get("isOnboardFlow") as? Boolean
                ?: throw RuntimeException(
                    "'isOnboardFlow' argument is not mandatory and not nullable but was not present!",
                )
        val verifiedPhoneNumber =
            args?.let { x7.l0_2.j_2.a(it, "verifiedPhoneNumber") as String? }
                ?: throw RuntimeException(
                    "'verifiedPhoneNumber' argument is not mandatory and not nullable but was not present!"
                )
        val uid =
            args?.let { x7.l0_2.j_2.a(it, "uid") as String? }
                ?: throw RuntimeException(
                    "'uid' argument is not mandatory and not nullable but was not present!"
                )
        val token =
            args?.let { x7.l0_2.j_2.a(it, "token") as String? }
                ?: throw RuntimeException(
                    "'token' argument is not mandatory and not nullable but was not present!"
                )
        // Strings come first and the flag last, as in IdRoute. Keep these positions in step with
        // RegistrationScreenArgs, because verifiedPhoneNumber, uid and token share a type and
        // would swap unnoticed.
        return RegistrationScreenArgs(
            verifiedPhoneNumber,
            uid,
            token,
            isOnboardFlow,
        )
    }

    @Composable
    override fun render(holder: DependencyHolder<RegistrationScreenArgs>) {
        RegistrationScreen(
            navController = holder.createAdapter(),
            idEntry = holder.rememberBackStackEntryHandler<IdRoute, Boolean?>(),
        )
    }

    override val rootScreen: TransitionSpec = TransitionKind.SLIDE

    override val history: List<NavDestination> = listOf()

    /**
     * For example, createRoute(null, "u1", "t1") produces
     * "registration?isOnboardFlow=true&verifiedPhoneNumber=" followed by the vp.a.i output for
     * each key in turn. Only verifiedPhoneNumber may be null in this signature.
     */
    fun createRoute(
        verifiedPhoneNumber: String?,
        uid: String,
        token: String,
    ) = buildRoute(
        "registration?" +
            "isOnboardFlow=" +
            true.toString() +
            "&verifiedPhoneNumber=" +
            vp.a.i("verifiedPhoneNumber", verifiedPhoneNumber) +
            "&uid=" +
            vp.a.i("uid", uid) +
            "&token=" +
            vp.a.i("token", token),
    )
}
