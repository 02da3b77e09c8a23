/*
 * Handles one-shot payment-screen events as a FlowCollector and dispatches each value by its type.
 * Dialog requests go to the DataHolder's navigate, toast events show a long Toast, and snackbar
 * holders show a snackbar and call onFailure when its action is tapped. Mode 0 handles only these
 * three types. Any other mode also handles an EnterEftAmountEvent by logging to analytics when its
 * flag is on. Values of any other type are ignored in both modes.
 */
package app.payment

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.events2.CoroutineScopeHolder
import app.events2.DialogRequest
import app.common.ToastEvent
import app.payments.instanteft.EnterEftAmountEvent
import app.actions.DataHolder
import app.services.AppServices
import kotlinx.coroutines.flow.FlowCollector

class PaymentEventCollector(
    private val coordinator: DataHolder,
    private val context: Context,
    private val repository: SnackbarHostState,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                when (value) {
                    is DialogRequest -> coordinator.navigate(value.biometric, value.handler)
                    is ToastEvent -> Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
                    is CoroutineScopeHolder -> {
                        // showSnackbar suspends until the snackbar is dismissed or its action is
                        // pressed, so emit, and the next event, waits until then; dismissal does
                        // nothing.
                        val result = repository.showSnackbar(value.first, value.second)
                        when (result) {
                            SnackbarResult.Dismissed -> {
                            }
                            SnackbarResult.ActionPerformed -> value.onFailure()
                        }
                    }
                }
                return
            }
            else -> {
                when (value) {
                    is DialogRequest -> coordinator.navigate(value.biometric, value.handler)
                    is EnterEftAmountEvent -> {
                        val analytics = (coordinator.appServices as AppServices).analytics
                        // log() runs only when isEnabled reports the "enter-eft-amount" flag as
                        // on; otherwise the event has no effect.
                        val isEnabled = analytics.isEnabled("enter-eft-amount", false, false)
                        if (isEnabled) {
                            analytics.log()
                        }
                    }
                    is ToastEvent -> Toast.makeText(context, value.message, Toast.LENGTH_LONG).show()
                    is CoroutineScopeHolder -> {
                        val result = repository.showSnackbar(value.first, value.second)
                        when (result) {
                            SnackbarResult.Dismissed -> {
                            }
                            SnackbarResult.ActionPerformed -> value.onFailure()
                        }
                    }
                }
            }
        }
    }
}
