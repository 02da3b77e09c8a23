/*
 * Shows a modal dialog asking the user for a selfie. Its title, description and icon tint switch
 * between a mandatory and an optional variant, and both texts come from the view model's biometric
 * config state. Accepting requests the camera permission through an activity-result launcher, and
 * only a granted result calls requestSelfie with the registration request code and the hosting
 * activity. When mandatory, back press cannot close the dialog and no cancel button is shown;
 * tapping outside never dismisses it.
 */
package com.symelix.qwilihub.ui.selfie

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.ext.findActivity

/**
 * The dialog is drawn whenever this is composed, so the caller must stop composing it inside
 * onDismiss to close it. The default no-op onDismiss leaves it on screen.
 */
@Composable
fun SelfieRequestDialogScreen(
    viewModel: SelfieViewModel,
    onDismiss: () -> Unit = { },
    isMandatory: Boolean = false
) {
    // Collecting as state recomposes the dialog whenever the config changes. While the config is
    // null, both texts fall back to empty strings.
    val biometricConfig by viewModel.biometricConfigJson.collectAsState()
    val context = LocalContext.current
    // The launcher is remembered across recompositions, so each accept tap reuses the same
    // registration. If the permission is already granted, the result arrives as true without a
    // system prompt.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            // Starts the selfie flow only once the camera permission is granted
            if (granted) {
                viewModel.requestSelfie(SelfieViewModel.REG_SELFIE_REQUEST_CODE, context.findActivity())
            }
        }
    // Turning off the platform default width lets the card fill the window width, less its 24dp
    // padding.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = !isMandatory,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Card(
            modifier = Modifier.padding(24.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 36.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Icon(
                    painterResource(R.drawable.selfie_biometric),
                    "",
                    modifier = Modifier
                        .size(70.dp)
                        .align(Alignment.CenterHorizontally),
                    tint = colorResource(if (isMandatory) R.color.red else R.color.blue_primary)
                )
                // With isMandatory true this reads mandatory_title, otherwise title. A null config
                // or a null field shows an empty string.
                Text(
                    text = (if (isMandatory) biometricConfig?.mandatory_title else biometricConfig?.title)
                        ?: "",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                Text(
                    (if (isMandatory) biometricConfig?.mandatory_description else biometricConfig?.description)
                        ?: "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 36.dp, end = 36.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle2
                )
                Row(
                    modifier = Modifier.background(colorResource(R.color.light_blue)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (!isMandatory) {
                        // Each button has weight 1f, so the two buttons split the row in half.
                        // When only the accept button is present, it takes the full width.
                        TextButton(
                            modifier = Modifier.weight(1f),
                            onClick = onDismiss
                        ) {
                            Text(
                                stringResource(R.string.label_selfie_dialog_cancel)
                            )
                        }
                    }
                    // If the permission is denied, nothing else happens and the dialog stays open,
                    // so the user can tap accept again.
                    TextButton(
                        modifier = Modifier.weight(1f),
                        onClick = {
                            requestPermissionLauncher.launch(
                                Manifest.permission.CAMERA
                            )
                        }
                    ) {
                        Text(
                            stringResource(R.string.label_selfie_dialog_accept)
                        )
                    }
                }
            }
        }
    }
}
