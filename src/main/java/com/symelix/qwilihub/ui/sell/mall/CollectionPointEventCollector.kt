/*
 * Carries out one-off UI events from a flow: forward navigation, returning delivery details to the
 * previous screen, a snackbar or a toast. Values of any other type match no branch of the when and
 * are ignored.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import kotlinx.coroutines.flow.FlowCollector

class CollectionPointEventCollector(
    private val navigator: DestinationsNavigator,
    private val resultBackNavigator: ResultBackNavigator<DeliveryDetails>,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is Navigate -> navigator.navigate(value.direction, builder = value.builder)
            is SetResultBack -> resultBackNavigator.navigateBack(value.details)
            is ShowSnackBar -> {
                // showSnackbar suspends until the snackbar is dismissed or its action is pressed,
                // so the next event is not taken until then.
                val snackbarResult = snackbarHostState.showSnackbar(
                    message = value.message,
                    actionLabel = value.actionText
                )
                when (snackbarResult) {
                    // Only a press on the action runs the listener; a dismissal does nothing.
                    SnackbarResult.ActionPerformed -> value.actionListener()
                    SnackbarResult.Dismissed -> {}
                }
            }
            is ShowToast -> value.show(context)
        }
    }
}
