/*
 * Lets the user pick a deposit type and lists the deposit admin fees, each of which expands to
 * show its description. The view model owns the state: the types, the fees, the expanded indices
 * and two dialog flags; the screen collects them and sends taps back. Navigation, toasts and
 * snackbars are handled inline from eventsFlow, collected only while the screen is at least
 * started. Two confirmation dialogs, deposit and login-required, are drawn when their flags are
 * true, and a true result from the sign-in screen calls confirmLogin.
 */
package com.symelix.qwilihub.ui.deposit

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.data.remote.json.DepositFeesStructureJson
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

@Composable
fun DepositTypesScreen(
    viewModel: DepositTypesViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>
) {
    // All screen state is collected from the view model; only the lifecycle-bound event flow is
    // held locally.
    val depositTypes by viewModel.depositTypes.collectAsState()
    val fees by viewModel.depositFeesStructure.collectAsState()
    // Fees are expanded by index: with itemIds {0, 2}, the first and third fees show their
    // descriptions.
    val expandedIds by viewModel.itemIds.collectAsState()
    val showDepositDialog by viewModel.onDepositDialog.collectAsState()
    val showAuthDialog by viewModel.onAuthDialog.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered per flow and lifecycle owner, so a recomposition does not wrap the flow again.
    // flowWithLifecycle stops collecting below STARTED and resumes when the screen returns.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    // Keyed on Unit, so one collector runs for as long as the screen stays in composition.
    LaunchedEffect(Unit) {
        // A snackbar's action listener runs only when the user taps the action, not when the
        // snackbar times out or is dismissed.
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> if (snackbarHostState.showSnackbar(event.message, event.actionText) ==
                    SnackbarResult.ActionPerformed) event.actionListener()
            }
        }
    }
    // A finished login comes back as a value; a cancelled one leaves the list as it is.
    resultRecipient.onNavResult { result ->
        if (result is NavResult.Value && result.value) viewModel.confirmLogin()
    }
    // The back button pops only this screen.
    Scaffold(topBar = {
        AppBar(drawerState, navigationIcon = { BackButton { navigator.popBackStack() } }, title = R.string.title_deposit)
    }) { padding ->
        Column(
            Modifier
                .padding(padding)
                .fillMaxSize()
                .background(colorResource(R.color.white_smoke))
        ) {
            Text(
                text = stringResource(R.string.deposit_type_prompt),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            // Types are laid out with forEach inside the fixed column, not lazily, so all of them
            // are composed at once; only the fee list below scrolls.
            depositTypes.forEach { type ->
                Card(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp)
                        .clickable { viewModel.onDepositTypeSelected(type) }
                ) {
                    Row(Modifier.padding(16.dp), Arrangement.spacedBy(16.dp), Alignment.CenterVertically) {
                        // The icon has no content description; the label next to it names the
                        // type.
                        Image(painterResource(type.drawable), contentDescription = null, modifier = Modifier.size(32.dp))
                        Text(type.label, style = MaterialTheme.typography.body1)
                    }
                }
            }
            Text(
                text = stringResource(R.string.title_deposit_admin_fees),
                modifier = Modifier.padding(16.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1
            )
            LazyColumn(Modifier.fillMaxWidth()) {
                // itemsIndexed supplies the position used both for the expanded check and for
                // onItemClicked.
                itemsIndexed(fees) { index, fee ->
                    DepositFeeItem(fee, index in expandedIds) { viewModel.onItemClicked(index) }
                }
            }
        }
    }
    // Each flag is checked separately, so if both are true, both dialogs are composed.
    if (showDepositDialog) {
        // Confirm and dismiss go to separate handlers; closing the dialog by tapping outside it
        // counts as dismiss.
        ConfirmDialog(R.string.dialog_deposit_confirm, viewModel::onDepositDialogConfirm, viewModel::onDepositDialogDismiss)
    }
    if (showAuthDialog) {
        ConfirmDialog(R.string.dialog_login_required, viewModel::onAuthDialogConfirm, viewModel::onAuthDialogDismiss)
    }
}

/**
 * One fee: its name and value, with the description shown below while expanded.
 */
@Composable
fun DepositFeeItem(fee: DepositFeesStructureJson, isExpanded: Boolean, onClick: () -> Unit) {
    // The whole column, description included, is one click target, so a tap on an open description
    // collapses it.
    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // Name and value share the weighted column, so the arrow stays at the right edge however
        // long the text is.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(fee.name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.body2)
                Text(fee.value, style = MaterialTheme.typography.body2)
            }
            Icon(
                if (isExpanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null
            )
        }
        // The description animates in and out as isExpanded changes, rather than appearing at
        // once.
        AnimatedVisibility(visible = isExpanded) {
            Text(fee.description, Modifier.padding(8.dp), style = MaterialTheme.typography.body2)
        }
    }
}

/**
 * Shared by both dialogs, which differ only in title: Yes runs onConfirm, while Cancel and outside
 * taps run onDismiss.
 */
@Composable
private fun ConfirmDialog(titleRes: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.text_yes)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.text_cancel)) } },
        title = { Text(stringResource(titleRes)) }
    )
}
