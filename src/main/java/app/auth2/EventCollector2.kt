/*
 * Routes events from a flow to on-screen effects. A completion event stores a true result in the
 * registry. An error event shows a long toast, and a dialog request navigates. A snackbar request
 * suspends until the snackbar closes, then runs the event's action only if the user tapped it. The
 * variant passed at construction picks which completion event counts, and every other event type
 * is ignored.
 */
package app.auth2

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.events2.CoroutineScopeHolder
import app.events2.DialogRequest
import app.events2.ErrorEvent2
import kotlinx.coroutines.flow.FlowCollector
import app.actions.DataHolder
import results.ResultRecipientRegistry

class EventCollector2(
	private val registry: ResultRecipientRegistry,
	private val navigator: DataHolder,
	private val context: Context,
	private val snackbarHostState: SnackbarHostState,
	// 0 completes on PinSetupEvent, any other value on PinCompletedEvent
	private val variant: Int,
) : FlowCollector<Any?> {

	/**
	 * Collection of the next event waits while a snackbar is showing, because showSnackbar
	 * suspends here until the snackbar closes.
	 */
	override suspend fun emit(event: Any?) {
		when (variant) {
			0 -> when (event) {
				is PinSetupEvent -> {
					registry.setResult(true)
				}
				is ErrorEvent2 -> {
					Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
				}
				is DialogRequest -> {
					navigator.navigate(event.route, event.builder)
				}
				is CoroutineScopeHolder -> {
					// A dismissal, including one by timeout, does nothing; only ActionPerformed
					// calls onAction.
					when (snackbarHostState.showSnackbar(event.message, event.actionLabel)) {
						SnackbarResult.Dismissed -> Unit
						SnackbarResult.ActionPerformed -> event.onAction()
					}
				}
			}
			else -> when (event) {
				is PinCompletedEvent -> {
					registry.setResult(true)
				}
				is ErrorEvent2 -> {
					Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
				}
				is DialogRequest -> {
					navigator.navigate(event.route, event.builder)
				}
				is CoroutineScopeHolder -> {
					when (snackbarHostState.showSnackbar(event.message, event.actionLabel)) {
						SnackbarResult.Dismissed -> Unit
						SnackbarResult.ActionPerformed -> event.onAction()
					}
				}
			}
		}
	}
}
