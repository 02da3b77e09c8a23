/*
 * Defines the reset-PIN quiz screen as a destination that carries one GetResetQuizResponse object
 * as a single path segment, encoded by a dedicated nav type. invoke turns the object into that
 * segment, and argsFrom decodes it back from a Bundle or a SavedStateHandle, throwing when it is
 * absent. Content pulls a drawer state and a snackbar state from the dependency container. It also
 * wires a Boolean result recipient for CreatePinScreenDestination and a Boolean result
 * back-navigator, so the screen can both receive a result from PIN creation and return one to its
 * caller.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import com.symelix.qwilihub.navtype.getResetQuizResponseNavType
import com.symelix.qwilihub.ui.authentication.ResetPinQuizScreen
import com.symelix.qwilihub.ui.authentication.ResetPinQuizScreenArgs
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

public object ResetPinQuizScreenDestination : TypedDestination<ResetPinQuizScreenArgs> {

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute: String = "reset-pin-quiz"

    /**
     * A path placeholder rather than a query parameter makes this argument required in every
     * route.
     */
    override val route: String = "$baseRoute/{quizResponse}"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("quizResponse") {
            configureQuizResponseArgument(this)
        }
    )

    /**
     * No defaultValue is set, so navigation cannot fall back to anything when the segment is
     * missing.
     */
    private fun configureQuizResponseArgument(builder: NavArgumentBuilder): Unit = with(builder) {
        type = getResetQuizResponseNavType
    }

    /**
     * Cutting route before "/{" leaves "reset-pin-quiz", and the serialized response becomes the
     * only path segment after it.
     */
    public operator fun invoke(quizResponse: GetResetQuizResponse): Direction = Direction(
        route = route.substringBefore("/{") +
            "/${getResetQuizResponseNavType.serializeValue(quizResponse)}")

    override operator fun invoke(navArgs: ResetPinQuizScreenArgs): Direction = invoke(
        quizResponse = navArgs.quizResponse
    )

    @Composable
    override fun DestinationScope<ResetPinQuizScreenArgs>.Content() {
        // The container is built once and then queried twice; both DrawerState and
        // SnackbarHostState must be registered for require to supply them.
        val dependencyContainer = buildDependencies()
        ResetPinQuizScreen(
            drawerState = dependencyContainer.require<DrawerState>(),
            snackbarHostState = dependencyContainer.require<SnackbarHostState>(),
            navigator = destinationsNavigator,
            resultRecipient = resultRecipient<CreatePinScreenDestination, kotlin.Boolean>(),
            resultNavigator = resultBackNavigator<kotlin.Boolean>()
        )
    }

    /**
     * The lookup key must match the placeholder name in route.
     */
    override fun argsFrom(bundle: Bundle?): ResetPinQuizScreenArgs {
        val quizResponse = getResetQuizResponseNavType.safeGet(bundle, "quizResponse")
            ?: throw RuntimeException(
                "'quizResponse' argument is mandatory, but was not present!"
            )
        return ResetPinQuizScreenArgs(quizResponse)
    }

    /**
     * This mirrors the Bundle version for SavedStateHandle consumers and throws the same way when
     * the value is missing.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ResetPinQuizScreenArgs {
        val quizResponse = getResetQuizResponseNavType.get(savedStateHandle,
                "quizResponse") ?: throw RuntimeException(
                "'quizResponse' argument is mandatory, but was not present!"
            )
        return ResetPinQuizScreenArgs(quizResponse)
    }
}
