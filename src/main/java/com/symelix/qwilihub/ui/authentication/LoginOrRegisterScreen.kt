/*
 * Collects navigation events from the ViewModel, listens for results from the log-in and ID
 * screens, and draws a stateless content composable whose buttons call the ViewModel. The buttons
 * only cause navigation events. The answer to the caller goes through resultBackNavigator once a
 * child screen reports back or the user leaves.
 */
package com.symelix.qwilihub.ui.authentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.compose.AuthenticationHeader
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.LoginUsingPhoneNumberScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * The login gate: a first-time user registers, anyone else logs in. A finished log-in or ID step
 * hands true back to the screen that opened the gate; leaving it hands back a cancel.
 */
@Composable
fun LoginOrRegisterScreen(
    viewModel: LoginOrRegisterViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    signUpResultRecipient: ResultRecipient<LoginUsingPhoneNumberScreenDestination, Boolean>,
    signUpIdResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    resultBackNavigator: ResultBackNavigator<Boolean>,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the flow and lifecycle owner so the wrapped flow is built once rather than on every
    // recomposition; it collects only while the screen is at least STARTED and resumes when it
    // returns there.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, so one collector runs for as long as the screen stays in composition.
    LaunchedEffect(Unit) {
        // Only Navigate events are acted on; any other event is ignored here.
        events.collect { event ->
            if (event is Navigate) navigator.navigate(event.direction, builder = event.builder)
        }
    }

    // Only a Value counts, and its boolean is not read: any returned value sends true on, while a
    // cancel keeps the user on this screen.
    signUpResultRecipient.onNavResult { result ->
        if (result is NavResult.Value) resultBackNavigator.navigateBack(result = true)
    }
    signUpIdResultRecipient.onNavResult { result ->
        if (result is NavResult.Value) resultBackNavigator.navigateBack(result = true)
    }

    LoginOrRegisterScreenContent(
        onFirstTime = viewModel::onFirstTimeUsingSymelix,
        onAlreadyHaveAnAccount = viewModel::onAlreadyHaveAnAccount,
        onBack = { resultBackNavigator.navigateBack() }
    )
}

/**
 * Stateless, so the preview can draw it with the no-op defaults.
 */
@Composable
fun LoginOrRegisterScreenContent(
    onFirstTime: () -> Unit = {},
    onAlreadyHaveAnAccount: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AuthenticationHeader(onBack = onBack, showList = false)
        // Weight 1f takes all the height between the header and the buttons, pinning the buttons
        // to the bottom with the texts centred between them.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.welcome_to_symelix),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
            Text(
                text = stringResource(id = R.string.login_or_register_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
        CustomButton(
            onClick = onFirstTime,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            buttonLabel = stringResource(id = R.string.i_want_to_join_symelix)
        )
        // Padding on all sides also puts 16 dp between the two buttons and below the last one.
        CustomButton(
            onClick = onAlreadyHaveAnAccount,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            buttonLabel = stringResource(id = R.string.i_already_have_a_symelix_account)
        )
    }
}

/**
 * Renders the content alone, without a ViewModel or navigation.
 */
@Preview
@Composable
fun LoginOrRegisterScreenContentPreview() {
    LoginOrRegisterScreenContent()
}
