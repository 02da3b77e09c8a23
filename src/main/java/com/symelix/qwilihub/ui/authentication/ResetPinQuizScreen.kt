/*
 * Draws the quiz from the ViewModel's quiz and answers state, where answers map a question id to
 * the chosen option value, and sends each tap and the submit press back to the ViewModel. Every
 * event from the ViewModel goes to handleVerificationCallback along with both navigators, the
 * context and the snackbar host. A progress indicator or error dialog is drawn over the content
 * according to uiState.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.AuthenticationHeader
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.remote.json.Question
import com.symelix.qwilihub.destinations.CreatePinScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The security questions that unlock a PIN reset: one answer per question, then submit. A new PIN
 * created after it hands true back to the screen that opened the quiz.
 */
@Composable
fun ResetPinQuizScreen(
    viewModel: ResetPinQuizViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<CreatePinScreenDestination, Boolean>,
    resultNavigator: ResultBackNavigator<Boolean>
) {
    // Collected as state so each change redraws the options; quiz.quiz is turned into a list on
    // each recomposition.
    val quiz by viewModel.quiz.collectAsState()
    val answers by viewModel.answers.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Built once per flow and lifecycle owner; collection pauses below STARTED, so events are
    // handled only while the screen is started.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Runs once for as long as the screen stays in composition.
    LaunchedEffect(Unit) {
        events.collect {
            handleVerificationCallback(it, resultNavigator, navigator, context, snackbarHostState)
        }
    }

    // Only a Value from the PIN screen passes true back, and its own boolean is ignored; a cancel
    // leaves the user on the quiz.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value) resultNavigator.navigateBack(result = true)
    }

    // Back pops this screen without handing a result to the opener.
    ResetPinQuizScreenContent(
        questions = quiz.quiz.toList(),
        answers = answers,
        onAnswer = viewModel::onQuestionAnswerChanged,
        onSubmit = viewModel::onSubmitClick,
        onBack = { navigator.popBackStack() }
    )

    // Drawn after the content so it sits on top; an error with an empty message shows no dialog,
    // and Success adds nothing.
    when (val uiState = viewModel.uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Success -> Unit
        is UiState.Error -> if (uiState.message.isNotEmpty()) ErrorDialog(uiState.message)
    }
}

/**
 * Stateless with defaults, so the preview draws it with no questions.
 */
@Composable
fun ResetPinQuizScreenContent(
    questions: List<Question> = emptyList(),
    answers: Map<String, String> = emptyMap(),
    onAnswer: (questionId: String, answer: String) -> Unit = { _, _ -> },
    onSubmit: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This column scrolls, and its weight fills the height above the submit button, which
        // stays fixed at the bottom while the header and questions scroll.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AuthenticationHeader(onBack = onBack, showList = false)
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(id = R.string.reset_pin_using_security_questions),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                // Questions show in list order, each title followed by one row per option.
                questions.forEach { question ->
                    Text(text = question.title, style = MaterialTheme.typography.subtitle1)
                    question.options.forEach { option ->
                        val selected = answers[question.id] == option.value
                        // The whole row is selectable, so tapping the label answers just as the
                        // radio button does; both call onAnswer with the same id and value.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(selected = selected, onClick = { onAnswer(question.id, option.value) }),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(selected = selected, onClick = { onAnswer(question.id, option.value) })
                            Text(text = option.label, style = MaterialTheme.typography.body1)
                        }
                    }
                }
            }
        }

        // Always enabled, whatever has been answered.
        CustomButton(
            onClick = onSubmit,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonLabel = stringResource(id = R.string.submit)
        )
    }
}

/**
 * Shows the header, heading and submit button with no questions.
 */
@Preview
@Composable
fun ResetPinQuizScreenContentPreview() {
    ResetPinQuizScreenContent()
}
