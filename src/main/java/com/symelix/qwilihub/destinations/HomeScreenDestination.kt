/*
 * Describes the home screen destination, whose route carries two query parameters: a nullable
 * launcherScreen string and a refresh flag that defaults to false. Callers build the route through
 * invoke, and the host rebuilds HomeScreenArgs from a Bundle or a SavedStateHandle using the same
 * argument names. Content gathers two view models and a SnackbarHostState from the dependency
 * container. It also gathers result recipients for the id and login destinations and hands all of
 * them to HomeScreen.
 */
package com.symelix.qwilihub.destinations

import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import com.symelix.qwilihub.ui.home.HomeScreen
import com.symelix.qwilihub.ui.home.HomeScreenArgs
import com.symelix.qwilihub.ui.home.HomeViewModel
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction


object HomeScreenDestination : TypedDestination<HomeScreenArgs> {

    override fun invoke(navArgs: HomeScreenArgs): Direction = invoke(
        launcherScreen = navArgs.launcherScreen,
        refresh = navArgs.refresh
    )

    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override val baseRoute = "_home"

    /**
     * Both parameters are query arguments, so a bare _home route still matches and picks up the
     * defaults declared below.
     */
    override val route = "$baseRoute?launcherScreen={launcherScreen}&refresh={refresh}"

    override val arguments
        get() = listOf(
            navArgument("launcherScreen") {
                type = DestinationsStringNavType
                nullable = true
                // With a null default, an absent launcherScreen reaches the args as null instead
                // of failing.
                defaultValue = null
            },
            navArgument("refresh") {
                type = DestinationsBooleanNavType
                // refresh is non-nullable, so this default is what keeps argsFrom from throwing
                // when the flag is left out.
                defaultValue = false
            }
        )

    /**
     * Example: invoke(refresh = true) yields _home?launcherScreen= followed by the serialized
     * null, then &refresh= followed by the serialized true.
     */
    operator fun invoke(
        launcherScreen: String? = null,
        refresh: Boolean = false,
    ): Direction = Direction(
        baseRoute + "?launcherScreen=" +
            DestinationsStringNavType.serializeValue("launcherScreen", launcherScreen) +
            "&refresh=" +
            DestinationsBooleanNavType.serializeValue(refresh)
    )

    /**
     * Only refresh can throw here. launcherScreen passes through as null, matching its nullable
     * declaration.
     */
    override fun argsFrom(bundle: Bundle?): HomeScreenArgs {
        return HomeScreenArgs(
            launcherScreen = DestinationsStringNavType.safeGet(bundle, "launcherScreen"),
            refresh = DestinationsBooleanNavType.safeGet(bundle, "refresh") ?: throw RuntimeException("'refresh' argument is not mandatory and not nullable but was not present!"),
        )
    }

    /**
     * Mirrors the Bundle overload key for key, so both sources yield the same args for the same
     * route.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): HomeScreenArgs {
        return HomeScreenArgs(
            launcherScreen = DestinationsStringNavType.get(savedStateHandle, "launcherScreen"),
            refresh = DestinationsBooleanNavType.get(savedStateHandle, "refresh") ?: throw RuntimeException("'refresh' argument is not mandatory and not nullable but was not present!"),
        )
    }

    @Composable
    override fun DestinationScope<HomeScreenArgs>.Content() {
        val dependenciesContainer = buildDependencies()
        val viewModel = dependenciesContainer.require<HomeViewModel>()
        val selfieViewModel = dependenciesContainer.require<SelfieViewModel>()
        val snackbarHostState = dependenciesContainer.require<SnackbarHostState>()
        // Each recipient receives the Boolean result sent back when the named destination returns,
        // so HomeScreen can respond to the id and login flows.
        val idResult = resultRecipient<IdScreenDestination, Boolean>()
        val loginResult = resultRecipient<LoginOrRegisterScreenDestination, Boolean>()
        HomeScreen(
            navArgs = navArgs,
            viewModel = viewModel,
            selfieViewModel = selfieViewModel,
            snackbarHostState = snackbarHostState,
            navigator = destinationsNavigator,
            idResult = idResult,
            loginResult = loginResult,
        )
    }
}
