/*
 * Runs three suspending flows, each acting on state owned by a caller-supplied holder or view
 * model. loadBitmap hands a ready bitmap to the callback on the main dispatcher, or else launches
 * a load job for that index and tracks it in the holder's job map. pinSetupFlow and resetQuizFlow
 * ignore calls made while their state is LoadingState, then set it themselves. They finish by
 * writing a Success or Error state and by navigating or starting follow-up coroutines.
 * resetQuizFlow checks that the quiz is complete and that a connection exists before it calls the
 * network.
 */
package app.account.reset

import android.graphics.Bitmap
import app.auth2.CreatePinScreenUiState
import app.auth2.ErrorFlowLambda
import app.auth2.NavigationConfigurator
import app.auth2.PinSetupEvent
import app.auth2.PinSetupViewModel
import app.auth2.RegistrationStepLambda
import app.auth2.ResetPinQuizUiState
import app.auth2.SecuritySetupViewModel
import app.encoding.Base64Encoder
import app.events2.Failure
import app.events2.SessionStore
import app.events2.Success
import app.money.StringHelper
import app.navigation2.CreatePinDestination
import app.network.NoConnectionState
import app.routing.RouteBuilder
import app.ticketing.TicketFlowCoroutine
import app.ui.compose.ErrorState
import app.ui.compose.LoadingState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.remote.json.GetResetQuizResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountResetCoroutine {

    suspend fun loadBitmap(
        scope: CoroutineScope,
        holder: TextPosition,
        intArg: Int,
        bitmap: Bitmap?,
        block: suspend (Int, Bitmap) -> Unit,
    ) {
        // A null result means nothing is ready for this index, so a load job is scheduled instead
        // of calling back directly.
        val fetched = holder.bitmapStore.processInBackground(intArg)
        if (fetched == null) {
            val jobs = holder.loadJobs
            val existing = jobs[intArg]
            // An active job for the same index is left running, so repeated calls do not start a
            // duplicate load.
            if (existing != null && existing.isActive) return
            // A finished job is cancelled (a no-op once completed) and then replaced in the map by
            // the new launch.
            jobs[intArg]?.cancel(null)
            jobs[intArg] = scope.launch(block = Applier(intArg, bitmap, null, block, holder))
        } else {
            // TicketFlowCoroutine runs as the withContext block on Dispatchers.Main, carrying the
            // callback, the index and the fetched bitmap.
            withContext(Dispatchers.Main, TicketFlowCoroutine(block, intArg, fetched, null))
        }
    }


    suspend fun pinSetupFlow(viewModel: PinSetupViewModel, pin: String) {
        // Returning while loading stops a second submission from saving the PIN twice.
        if (viewModel.pinState.value == LoadingState) return
        viewModel.pinState.value = LoadingState
        viewModel.personalDetails?.let { pd ->
            with(pd) {
                login_pin = StringHelper.encodePin(pin)
                is_blacklisted = false
            }
            // A non-empty token updates the existing details and continues registration; an empty
            // token clears the session and inserts the details as new.
            if (viewModel.args.token.length != 0) {
                viewModel.userRepository.updatePersonalDetails(pd)
                viewModel.runCoroutine(RegistrationStepLambda(viewModel, null))
            } else {
                val session = viewModel.session as SessionStore
                session.reset()
                session.clear()
                viewModel.userRepository.insertPersonalDetails(pd)
                viewModel.preferences.sendStatus()
                viewModel.markPinCreated()
                viewModel.pinState.value = SuccessState(CreatePinScreenUiState(true))
                viewModel.sendEvent(PinSetupEvent())
                Unit
            }
        } ?: run {
            // Without personal details nothing is saved and the general error message is shown.
            viewModel.pinState.value = ErrorState(viewModel.appContext.getString(R.string.error_general))
        }
    }

    suspend fun resetQuizFlow(viewModel: SecuritySetupViewModel) {
        val state = viewModel.loadingState
        if (state.value == LoadingState) return
        // The step state is treated as a map of answers; its size must equal the quiz length, e.g.
        // 3 answers for a 3-question quiz.
        val answeredCount = (viewModel.stepState.value as Map<*, *>).size
        val quiz = (viewModel.formState.value as GetResetQuizResponse).quiz
        if (quiz.size != answeredCount) {
            viewModel.showSnackbar(viewModel.appContext.getString(R.string.quiz_incomplete))
            return
        }
        if (viewModel.connectionState.value == NoConnectionState) {
            viewModel.showSnackbar(viewModel.appContext.getString(R.string.please_connect_to_data))
            return
        }
        // Set only after validation, so a rejected submission leaves the loading state as it was.
        viewModel.loadingState.value = LoadingState
        viewModel.personalDetails?.symelix_id?.let { symelixId ->
            val result = viewModel.authRepository.sendAuthOtp(symelixId, viewModel.stepState.value)
            when (result) {
                is Success -> {
                    val data = result.value
                    if (data.success) {
                        state.value = SuccessState(ResetPinQuizUiState(true))
                        val message = viewModel.appContext.getString(R.string.account_reset_verified)
                        viewModel.navigateTo(CreatePinDestination.createRoute(message, "", ""), NavigationConfigurator(7))
                    } else if (!data.error.isBlank()) {
                        state.value = ErrorState()
                        val error = data.error
                        // Empty values and values equal to the placeholder get marker encodings in the route
                        val encodedError = if ("{abortMessage}" == error) {
                            "%02def%03" + Base64Encoder.encode(error)
                        } else if (error.isEmpty()) {
                            "%02%03"
                        } else {
                            Base64Encoder.encode(error)
                        }
                        viewModel.navigateTo(RouteBuilder.parse("auth_abort_modal/" + encodedError), NavigationConfigurator(8))
                    } else {
                        // A rejected check with a blank error only sets the error state and does
                        // not navigate.
                        state.value = ErrorState()
                    }
                }
                is Failure -> {
                    state.value = ErrorState()
                    viewModel.runCoroutine(ErrorFlowLambda(viewModel, null, 1))
                }
            }
            result
        } ?: run {
            // A missing personal details or symelix_id is handled the same way as a failed request.
            state.value = ErrorState()
            viewModel.runCoroutine(ErrorFlowLambda(viewModel, null, 1))
        }
    }
}
