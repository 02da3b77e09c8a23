/*
 * Declares the reset PIN quiz destination, which carries one GetResetQuizResponse in a single path
 * segment, decoded by JsonConfig.quizResponseType and wrapped in ResetPinQuizScreenArgs by
 * restoreState. render builds the dependencies once, resolves d1_2 and v5_2, and composes
 * LoginRoute with the adapter, a CreatePinDestination back stack entry handler and a Boolean
 * destination handler.
 */
package app.navigation2

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.auth2.LoginRoute
import app.auth2.ResetPinQuizScreenArgs
import app.biometric.TransitionKind
import app.biometric.TransitionSpec
import app.navtype.JsonConfig
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import x2.d1_2
import x2.v5_2

object ResetPinQuizRoute : NavDestination2<ResetPinQuizScreenArgs> {
    override val route = "reset-pin-quiz" + "/{quizResponse}"
    override val title = "reset-pin-quiz"
    override val backStack = listOf(fc.h_2.b0("quizResponse") { type = JsonConfig.quizResponseType })
    override fun restoreState(args: Bundle?): ResetPinQuizScreenArgs {
        // A null Bundle leads to the throw below. A decoded value of another type fails the as
        // cast first, with a ClassCastException.
        val quizResponse =
            args?.let { JsonConfig.quizResponseType.a(it, "quizResponse") } as GetResetQuizResponse?
                ?: throw RuntimeException(
                    "'quizResponse' argument is mandatory, but was not present!"
                )
        return ResetPinQuizScreenArgs(
            quizResponse,
        )
    }

    @Composable
    override fun render(holder: DependencyHolder<ResetPinQuizScreenArgs>) {
        val dependencies = holder.buildDependencies()
        LoginRoute(
            events = dependencies.resolve(d1_2::class) as d1_2,
            navBackStackEntry = dependencies.resolve(v5_2::class) as v5_2,
            navController = holder.createAdapter(),
            createPinEntry = holder.rememberBackStackEntryHandler<CreatePinDestination, Boolean?>(),
            loadingDestination = holder.rememberDestinationHandler<Boolean>(),
        )
    }

    override val rootScreen: TransitionSpec = TransitionKind.SLIDE
    override val history: List<NavDestination> = listOf()
}
