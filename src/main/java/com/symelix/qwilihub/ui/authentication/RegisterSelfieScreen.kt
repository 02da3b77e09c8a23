/*
 * Shows the screen that asks the user to register a selfie or skip, and turns the outcome into
 * navigation. RegisterSelfieScreen links two view models: SelfieViewModel supplies the biometric
 * config and capture state and starts the capture, while RegisterSelfieViewModel emits Navigate
 * and PinVerified events that the screen carries out. The path runs from the take-selfie button to
 * a camera permission request, then to model.requestSelfie. A SubmittedForEnroll success is then
 * passed to viewModel.onSubmittedForEnroll, whose results come back through eventsFlow.
 * RegisterSelfieScreenContent holds no state and only draws the layout and forwards its two
 * callbacks.
 */
package com.symelix.qwilihub.ui.authentication

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.compose.AuthenticationHeader
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.findActivity
import com.symelix.qwilihub.data.remote.json.BiometricConfigJson
import com.symelix.qwilihub.receiver.SessionTimeoutReceiver
import com.symelix.qwilihub.ui.selfie.SelfieAuthState
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun RegisterSelfieScreen(
    viewModel: RegisterSelfieViewModel = hiltViewModel(),
    model: SelfieViewModel,
    destinationsNavigator: DestinationsNavigator,
    navigator: ResultBackNavigator<Boolean>,
) {

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val config = model.biometricConfigJson.collectAsState().value

    // Keyed on the flow and the lifecycle owner, so the lifecycle-bound wrapper is rebuilt only
    // when one of them changes; collection pauses while the lifecycle is below STARTED and resumes
    // when it returns.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Keyed on Unit, so the collector starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        events
            .collect {
                // Used as a statement, so event types other than these two are ignored.
                when (it) {
                    is Navigate -> {
                        destinationsNavigator.navigate(it.direction, builder = it.builder)
                    }
                    is PinVerified -> {
                        // PinVerified ends this screen: the timer is started with the composable's
                        // context, then the previous destination receives true through the
                        // ResultBackNavigator.
                        SessionTimeoutReceiver.startTimer(context)
                        navigator.navigateBack(result = true)
                    }
                }
            }
    }

    // Asks for the camera permission and starts the selfie capture once it is granted.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                // The registration request code is passed with the host activity found from the
                // context; if the permission is denied nothing happens, and tapping the button
                // launches the request again.
                model.requestSelfie(
                    SelfieViewModel.REG_SELFIE_REQUEST_CODE,
                    context.findActivity(),
                )
            }
        }

    // Collected as state, so every new uiState value recomposes this branch.
    when (val state = model.uiState.collectAsState().value) {
        is UiState.Error -> {
            // An empty message shows no dialog.
            if (state.message.isNotEmpty()) {
                ErrorDialog(state.message)
            }
        }
        // Loading adds nothing; the content below is still drawn.
        UiState.Loading -> {
        }
        is UiState.Success -> {
            if (state.value is SelfieAuthState.SubmittedForEnroll) {
                // Keyed on state.value, so onSubmittedForEnroll runs once per distinct
                // SubmittedForEnroll value rather than on every recomposition; it runs again only
                // if the state leaves this branch and comes back.
                LaunchedEffect(state.value) {
                    viewModel.onSubmittedForEnroll()
                }
            }
        }
    }

    // Drawn under every uiState branch, so the buttons stay visible during loading and errors.
    RegisterSelfieScreenContent(
        config = config,
        onSkip = viewModel::onSkipSelfieRegistration,
        takeSelfie = {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    )
}

/**
 * Every parameter has a default, so the layout can be composed with no arguments; a null config
 * falls back to string resources.
 */
@Composable
fun RegisterSelfieScreenContent(
    config: BiometricConfigJson? = null,
    onSkip: () -> Unit = { },
    takeSelfie: () -> Unit = { },
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close icon calls onSkip, so dismissing the screen behaves exactly like the Skip
        // button.
        AuthenticationHeader(
            onBack = onSkip,
            showList = false,
            backIconImageVector = Icons.Default.Close
        )
        // weight(1f) gives this column all remaining height, which pushes the selfie and skip
        // buttons to the bottom.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The config title is used when present; when config or its title is null the string
            // resource is shown instead.
            Text(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = config?.title ?: stringResource(R.string.account_recovery_title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            // The empty contentDescription leaves the image without a spoken label.
            Icon(
                modifier = Modifier
                    .size(150.dp)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.selfie_biometric),
                contentDescription = "",
                tint = colorResource(id = R.color.blue_primary),
            )

            // The same fallback rule as the title applies to the description text.
            Text(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.CenterHorizontally),
                text = config?.description ?: stringResource(R.string.account_recovery_description),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
        }

        CustomButton(
            takeSelfie,
            Modifier
                .fillMaxWidth()
                .padding(16.dp), buttonLabel = stringResource(id = R.string.take_selfie)
        )

        TextButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            onClick = onSkip,
        ) {
            Text(
                text = stringResource(id = R.string.skip),
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
