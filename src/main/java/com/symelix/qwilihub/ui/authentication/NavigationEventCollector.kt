/*
 * Turns view-model events into UI actions for the ID screen. A LoggedIn event sends true back to
 * the previous screen, Navigate opens its direction with its builder, ShowToast shows itself, and
 * ShowSnackBar shows a snackbar and runs its action listener only if the action was pressed.
 * Events of any other type are ignored. The collector keeps no state beyond its four dependencies,
 * so handleVerificationCallback can build a fresh one for each event.
 */
package com.symelix.qwilihub.ui.authentication

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val resultBackNavigator: ResultBackNavigator<Boolean>,
    private val navigator: DestinationsNavigator,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is LoggedIn) {
            resultBackNavigator.navigateBack(result = true)
        } else if (value is Navigate) {
            navigator.navigate(value.direction, builder = value.builder)
        } else if (value is ShowToast) {
            value.show(context)
        } else if (value is ShowSnackBar) {
            // showSnackbar suspends until the snackbar is dismissed or its action is tapped, so
            // emit does not return until then.
            val result = snackbarHostState.showSnackbar(
                value.message,
                actionLabel = value.actionText,
            )
            when (result) {
                SnackbarResult.ActionPerformed -> {
                    value.actionListener()
                }
                SnackbarResult.Dismissed -> Unit
            }
        }
    }
}

/**
 * Handles one view-model event of the ID screen: LoggedIn returns true, the rest navigate or show.
 */
internal suspend fun handleVerificationCallback(
    event: Any,
    resultBackNavigator: ResultBackNavigator<Boolean>,
    navigator: DestinationsNavigator,
    context: Context,
    snackbarHostState: SnackbarHostState
) = NavigationEventCollector(resultBackNavigator, navigator, context, snackbarHostState).emit(event)
