/*
 * Runs the PIN-reset quiz screen. Answers are kept in a map keyed by question id. On submit, the
 * answers are checked for count and connectivity, then sent with the symelix_id from stored
 * personal details to the verification repository. A successful response opens the create-PIN
 * screen, a non-blank error opens the abort modal, and any other outcome shows a general error.
 * While a submission runs, uiState stays Loading, and further submits are ignored.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.repo.UserRepository
import com.symelix.qwilihub.data.repo.VerificationRepository
import com.symelix.qwilihub.destinations.AuthAbortModalDestination
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.symelix.qwilihub.destinations.HomeScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.navArgs
import com.symelix.qwilihub.service.ConnectivityService
import com.symelix.qwilihub.service.NetworkStatus

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class ResetPinQuizViewModel @Inject constructor(
    private val resources: ResourcesProvider,
    private val repository: VerificationRepository,
    private val userRepo: UserRepository,
    private val connectivityService: ConnectivityService,
    handle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Written only by the collector started in init; while it is still null, submission ends in an
     * error.
     */
    private var personalDetails: PersonalDetails? = null

    val args = handle.navArgs<ResetPinQuizScreenArgs>()

    /**
     * Seeded from the navigation arguments; its quiz list size is what submitted answers are
     * counted against.
     */
    val quiz = MutableStateFlow(args.quizResponse)

    private val mutableAnswers = MutableStateFlow<Map<String, String>>(emptyMap())
    val answers = mutableAnswers.asStateFlow()

    var uiState by mutableStateOf<UiState<ResetPinQuizUiState>>(UiState.Loading)

    /**
     * Started eagerly so that submit can read a current value; it reads Unknown until the first
     * emission, and only Disconnected blocks submission.
     */
    private val networkStatus = connectivityService.networkStatus
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NetworkStatus.Unknown
        )

    init {
        runCoroutine {
            userRepo.personDetails.collectLatest {
                personalDetails = it
            }
        }
        // Set right after launching the collector, so the screen leaves Loading without waiting
        // for personal details to arrive.
        uiState = UiState.Success(ResetPinQuizUiState(false))
    }

    private fun showError() = runCoroutine {
        showSnackbar(
            resources.getString(R.string.error_general)
        )
    }

    fun onQuestionAnswerChanged(questionId: String, answer: String) {
        // A copied map is emitted, and a repeated questionId overwrites its earlier answer, so
        // answering q1 twice still leaves one entry.
        mutableAnswers.update {
            it.toMutableMap().apply {
                put(questionId, answer)
            }
        }
    }

    fun onSubmitClick() = runCoroutine {
        // Loading is set below before the network call, so taps during a submission return here.
        if (uiState is UiState.Loading) return@runCoroutine

        // Only the counts are compared: with 3 questions, 3 entries pass even if an answer is an
        // empty string.
        if (quiz.value.quiz.size != answers.value.size) {
            showSnackbar(resources.getString(R.string.quiz_incomplete))
            return@runCoroutine
        }

        if (networkStatus.value == NetworkStatus.Disconnected) {
            showSnackbar(resources.getString(R.string.please_connect_to_data))
            return@runCoroutine
        }

        uiState = UiState.Loading
        val symelixId = personalDetails?.symelix_id

        if (symelixId == null) {
            uiState = UiState.Error()
            showError()
            return@runCoroutine
        }

        val result = repository.submitResetQuiz(symelixId, answers.value)

        if (result is ResultOf.Success) {
            val response = result.value
            if (response.success) {
                uiState = UiState.Success(ResetPinQuizUiState(true))
                navigateTo(
                    CreatePinScreenDestination(
                        resources.getString(R.string.account_reset_verified)
                    )
                ) {
                    // Removes back-stack entries up to and including the home route before showing
                    // the create-PIN screen.
                    popUpTo(HomeScreenDestination.route) {
                        inclusive = true
                    }
                }
            } else if (response.error.isNotBlank()) {
                uiState = UiState.Error()
                navigateTo(
                    AuthAbortModalDestination(response.error)
                ) {
                    popUpTo(LoginOrRegisterScreenDestination.route) {
                        inclusive = true
                    }
                }
            } else {
                uiState = UiState.Error()
                showError()
            }
        }

        // A failed call gets the same Error state and general snackbar as an unsuccessful response
        // with no message.
        if (result is ResultOf.Failure) {
            uiState = UiState.Error()
            showError()
        }
    }
}
