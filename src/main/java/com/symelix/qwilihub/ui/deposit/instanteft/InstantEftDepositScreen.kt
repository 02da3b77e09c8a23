/*
 * Shows the Instant EFT deposit screen in Compose. The view model's ui state chooses between a
 * progress indicator, an error dialog and an inflated layout that hosts a fragment. Its one-shot
 * events are collected only while the lifecycle is at least STARTED, and each becomes a
 * navigation, a back pop, a snackbar or a toast. One navigator serves both the event handler and
 * the app bar's back icon, and the fragment gets the nav args plus this same view model instance.
 */
package com.symelix.qwilihub.ui.deposit.instanteft

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.commit
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.findActivity
import com.symelix.qwilihub.databinding.FragmentInstantEftDepositBinding
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.symelix.qwilihub.navigation.appbar.BackNavigationIcon
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun InstantEftDepositScreen(
    navArgs: InstantEftDepositScreenArgs,
    viewModel: InstantEftDepositViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    destinationsNavigator: DestinationsNavigator
) {
    val navigator = destinationsNavigator
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the flow and the lifecycle owner, so the wrapped flow is rebuilt only when either
    // changes. flowWithLifecycle stops collecting below STARTED and resumes on return, so events
    // are not handled while the screen is in the background.
    val eventsFlowLifecycleAware = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
    }

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves. It keeps collecting the flow it captured at that first launch.
    LaunchedEffect(Unit) {
        eventsFlowLifecycleAware.collect { event ->
            when (event) {
                is Navigate ->
                    navigator.navigate(event.direction, builder = event.builder)
                is BackPressed ->
                    navigator.popBackStack()
                is ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // tapped, so later events wait until then.
                    val result = snackbarHostState
                        .showSnackbar(
                            message = event.message,
                            actionLabel = event.actionText
                        )

                    // The listener runs only on an action tap, not when the snackbar times out or
                    // is dismissed.
                    if (result == SnackbarResult.ActionPerformed)
                        event.actionListener()
                }
                is ShowToast ->
                    Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    Scaffold(
        topBar = {
            AppBar(
                drawerState = drawerState,
                navigationIcon = {
                    BackNavigationIcon { navigator.popBackStack() }
                },
                title = R.string.instant_eft
            )
        }
    ) { innerPadding ->
        when (val state = viewModel.uiState.collectAsState().value) {
            is UiState.Loading -> {
                ProgressIndicator()
            }
            is UiState.Success -> {
                AndroidViewBinding(
                    factory = FragmentInstantEftDepositBinding::inflate,
                    modifier = Modifier.padding(innerPadding)
                ) {
                    // Hosts the deposit fragment inside the inflated container view
                    context.findActivity()?.let {
                        // The update block runs after inflation and can run again on
                        // recomposition, and each run commits a replace into the container. If
                        // findActivity returns null, no fragment is added and the container stays
                        // empty.
                        it.supportFragmentManager.commit {
                            replace(
                                fragmentContainerView.id,
                                InstantEftDepositFragment.newInstance(navArgs, viewModel)
                            )
                        }
                    }
                }
            }

            is UiState.Error -> {
                // Only the Error state's message is passed to the dialog.
                ErrorDialog(state.message)
            }
        }
    }
}
