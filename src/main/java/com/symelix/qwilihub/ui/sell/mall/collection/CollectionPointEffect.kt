/*
 * Dispatches one-shot events from the ViewModel's event flow to the UI. The screen collects that
 * flow into the class below, and each value is matched by its type. It is then passed to the
 * navigator, shown as a long toast, shown in the snackbar host, or sent to the result-back
 * navigator.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.symelix.qwilihub.common.NavigateEvent
import com.symelix.qwilihub.common.SnackbarEvent
import com.symelix.qwilihub.common.ToastEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import details.CollectionPointDetails
import kotlinx.coroutines.flow.FlowCollector

/** Handles navigation, result, toast and snackbar events from the ViewModel. */
internal class CollectionPointEffect(
    private val navigator: DestinationsNavigator,
    private val resultBackNavigator: ResultBackNavigator<CollectionPointDetails>,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type, null included, match no branch and are dropped.
        when (value) {
            is NavigateEvent -> navigator.navigate(value.direction, value.builder)
            is ToastEvent -> Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
            is SnackbarEvent -> when (snackbarHostState.showSnackbar(value.message, value.actionLabel)) {
                // showSnackbar suspends until the snackbar closes, so the collector handles no
                // further event before then; a plain dismissal does nothing.
                SnackbarResult.Dismissed -> Unit
                // onAction runs only when the user taps the snackbar's action label.
                SnackbarResult.ActionPerformed -> value.onAction()
            }
            is SetResultBack -> resultBackNavigator.setResult(value.details)
        }
    }
}
