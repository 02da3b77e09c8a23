package app.auth2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import qb.EmptyContent
import app.ui.compose.ErrorState
import app.ui.compose.SuccessState

// Resets the screen state; once the task succeeded it continues with the pin reset
// (proceedFirst = true) or with the new pin creation (proceedFirst = false), else shows an error.
class OnTaskCompleteListener(
    val viewModel: IdScreenViewModel,
    val proceedFirst: Boolean
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // The state is reset before the result is checked; a failed task then shows the general
        // error, with nothing further started.
        viewModel.uiHolder.value = SuccessState(EmptyContent())
        if (task.isSuccessful) {

            if (proceedFirst) {
                viewModel.runCoroutine(ResetPinLambda(viewModel, null, 3))
                return
            } else {
                viewModel.runCoroutine(ViewModelActionLambda(viewModel, null, 4))
                return
            }
        }
        if (!task.isSuccessful) {
            viewModel.uiHolder.value = ErrorState(viewModel.resources.getString(com.symelix.qwilihub.R.string.error_general))
        }
    }
}
