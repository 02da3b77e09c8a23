/*
 * Handles results delivered back to the amount-entry view model, choosing one of four bodies by
 * caseIndex. Case 0 reads a browser-authentication result and, on success, passes the returned
 * URI's host to a coroutine task. The other cases react to ActionResult values and start a task
 * only on failure. Success needs no action, and any ActionResult that is neither a success nor a
 * failure throws.
 */
package app.checkout

import android.net.Uri
import app.coroutines.SuspendTask2
import com.symelix.qwilihub.common.BaseViewModel
import app.results.ActionResult
import app.results.ActionResultFailure
import app.results.ActionResultSuccess
import timber.log.Timber

// caseIndex selects which result callback this instance handles.
class ResultHandler(private val target: AmountEntryViewModel, private val caseIndex: Int) : (Any?) -> Unit {
   override fun invoke(value: Any?) {
      when(this.caseIndex) {
         0 -> {
            // result.a is the result code and result.b is the returned intent. -1 is
            // Activity.RESULT_OK, and the intent must also carry a data string for the callback to
            // count as successful.
            val result = value as f.a
            val it = result.b
            val resultCode = result.a
            if (resultCode == -1 && it?.getDataString() != null) {
               Timber.Forest.f("AuthTabIntent successful callback.")
               val data: Uri? = if (it != null) it.getData() else null
               val arg1: String? = if (data != null) data.getHost() else null
               val viewModel: BaseViewModel = target
               viewModel.runCoroutine(SuspendTask2(arg1, viewModel, null, 16))
            } else {
               Timber.Forest.k("AuthTabIntent callback was not OK or data was null. Result code: $resultCode")
            }
         }
         1 -> {
            // Cases 1 and 2 behave identically: a failure starts a task with 17 as its last
            // argument, and a success does nothing.
            val result = value as ActionResult
            if (result !is ActionResultSuccess) {
               if (result is ActionResultFailure) {
                  val viewModel: BaseViewModel = target
                  viewModel.runCoroutine(SuspendTask2(viewModel, null, 17))
               } else {
                  throw NoWhenBranchMatchedException()
               }
            }
         }
         2 -> {
            val result = value as ActionResult
            if (result !is ActionResultSuccess) {
               if (result is ActionResultFailure) {
                  val viewModel: BaseViewModel = target
                  viewModel.runCoroutine(SuspendTask2(viewModel, null, 17))
               } else {
                  throw NoWhenBranchMatchedException()
               }
            }
         }
         else -> {
            val result = value as ActionResult
            if (result !is ActionResultSuccess) {
               if (result is ActionResultFailure) {
                  // The failure value must be a String, or the cast throws ClassCastException. It
                  // becomes the task's first argument, with 16 as the last.
                  val prop = (result as ActionResultFailure).value as String
                  val viewModel: BaseViewModel = target
                  viewModel.runCoroutine(SuspendTask2(prop, viewModel, null, 16))
               } else {
                  throw NoWhenBranchMatchedException()
               }
            }
         }
      }
   }
}
