/*
 * Turns items from a flow into user feedback: an ErrorEvent2 shows a long toast, a
 * CoroutineScopeHolder shows a snackbar, and anything else, null included, is ignored.
 */
package app.form

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.events2.CoroutineScopeHolder
import app.events2.ErrorEvent2
import kotlinx.coroutines.flow.FlowCollector

private class ResultCollector(
  private val context: Context,
  private val snackbarHostState: SnackbarHostState,
  private val kind: Int
) : FlowCollector<Any?> {
  override suspend fun emit(result: Any?) {
    val event = when {
      result is ErrorEvent2 -> {
        Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
        return
      }

      // Any other type, or null, ends emit without showing anything.
      result !is CoroutineScopeHolder -> return
      else -> result
    }

    // Runs the event's action only when the snackbar action was pressed.
    when (
      snackbarHostState.showSnackbar(
        message = event.message,
        actionLabel = event.actionLabel
      )) {
      // showSnackbar suspends until the snackbar is dismissed or its action is pressed, so the
      // next item is not handled until then.
      SnackbarResult.Dismissed -> Unit
      SnackbarResult.ActionPerformed -> event.onAction()
    }
  }
}
