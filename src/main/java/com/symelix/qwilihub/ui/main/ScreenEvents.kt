/*
 * Two effects turn events sent by a view model into work on the screen. One handles focus and the
 * keyboard; the other handles navigation, toasts and snackbars. Each collects its flow in a
 * LaunchedEffect keyed on that flow. Collection therefore starts when the composable enters and
 * stops when it leaves, and it restarts only when a different flow is passed in.
 */
package com.symelix.qwilihub.ui.main

import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.Flow

/**
 * Plays a view model's focus and keyboard events on the screen's fields, found by their key's name.
 */
@Composable
fun ScreenEventsEffect(events: Flow<ScreenEvent>, focusRequesters: Map<String, FocusRequester> = emptyMap()) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(events) {
        // Events are handled one at a time. A RequestFocus whose key is not in the map, and any
        // event type not listed, are dropped with no effect.
        events.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.RequestFocus -> focusRequesters[event.textFieldKey]?.requestFocus()
                is ScreenEvent.UpdateKeyboard ->
                    if (event.show) keyboardController?.show() else keyboardController?.hide()
                is ScreenEvent.MoveFocus -> event.moveFocus(focusManager)
                else -> Unit
            }
        }
    }
}

/**
 * Plays a view model's navigation, toast and snackbar events; [onEvent] gets every other event.
 */
@Composable
fun ViewModelEventsEffect(
    events: Flow<Any?>,
    navigator: DestinationsNavigator,
    snackbarHostState: SnackbarHostState? = null,
    onEvent: (Any?) -> Unit = {},
) {
    val context = LocalContext.current
    LaunchedEffect(events) {
        // This also restarts only when the flow changes, so the navigator, host and onEvent
        // captured at first launch stay in use.
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> {
                    // With no host, the message is shown as a long toast and the action cannot be
                    // taken.
                    val host = snackbarHostState
                        ?: return@collect Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // pressed, so later events wait behind it. The listener runs only when the
                    // action was pressed.
                    if (host.showSnackbar(event.message, event.actionText) == SnackbarResult.ActionPerformed) {
                        event.actionListener()
                    }
                }
                else -> onEvent(event)
            }
        }
    }
}
