/*
 * Start screen of the root graph that shows only a progress indicator while it relays
 * MainViewModel events and handles the login-or-register result. Events are collected only while
 * the lifecycle is at least STARTED, and each becomes a navigation, a toast or a snackbar. A
 * returned value opens the home screen with the model's launcherScreen and removes this screen,
 * and a cancel finishes the activity.
 */
package com.symelix.qwilihub

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.ext.findActivity
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.destinations.MainScreenDestination
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

@Destination
@RootNavGraph(start = true)
@Composable
fun MainScreen(
    // Held by the activity, so it sees the activity's extras (launcherScreen); a key of its own
    // keeps it apart from the activity's instance, whose events AppNavigation collects.
    model: MainViewModel = hiltViewModel(LocalContext.current.findActivity()!!, "main_screen"),
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    loginOrRegisterResultRecipient: ResultRecipient<LoginOrRegisterScreenDestination, Boolean>
) {
    val context = LocalContext.current
    val eventsFlow = model.eventsFlow
    val owner = LocalLifecycleOwner.current
    // Remembered per flow and owner so recomposition does not wrap it again; flowWithLifecycle
    // pauses collection below STARTED and resumes it when the lifecycle is back at STARTED.
    val flow = remember(eventsFlow, owner) {
        eventsFlow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        flow.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> event.show(context)
                is ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // tapped, so later events wait until then.
                    val result = snackbarHostState.showSnackbar(event.message, event.actionText)
                    when (result) {
                        SnackbarResult.ActionPerformed -> event.actionListener()
                        SnackbarResult.Dismissed -> Unit
                    }
                }
            }
        }
    }

    // A Value leads home whether it holds true or false; only Canceled finishes the activity.
    loginOrRegisterResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> context.findActivity()?.finish()
            is NavResult.Value -> navigator.navigate(HomeScreenDestination(model.launcherScreen)) {
                // Popping inclusively up to this route removes it, so Back from home does not
                // return here.
                popUpTo(MainScreenDestination.route) {
                    inclusive = true
                }
            }
        }
    }
    ProgressIndicator()
}
