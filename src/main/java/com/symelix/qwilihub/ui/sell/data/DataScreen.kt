/*
 * Draws the data-bundle purchase form from DataViewModel's state flows: the network choice, that
 * network's bundles as radio rows, the recipient number, the spending options and a buy button.
 * Two result recipients close the purchase loop. A true result from the ID screen runs onBuyClick
 * again, and a true spend confirmation calls callDataFunction. uiState goes to SpendResultEffect
 * together with this screen's route, a message chosen only when isPurchaseSuccess holds, and a
 * reset to an empty DataScreenUiState.
 */
package com.symelix.qwilihub.ui.sell.data

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.data.local.entities.DataPackages
import com.symelix.qwilihub.destinations.DataScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.ui.sell.CollectScreenEvents
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.NetworkSelector
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendOptions
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

@Destination
@Composable
fun DataScreen(
    viewModel: DataViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    resultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    resultRecipientSpend: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    val recipient by viewModel.recipient.collectAsState()
    val networkOptions by viewModel.networkOptions.collectAsState()
    val selectedNetwork by viewModel.selectedNetwork.collectAsState()
    val bundles by viewModel.chosenBundles.collectAsState()
    val selectedBundle by viewModel.selectedDataPackage.collectAsState()
    val transactionFee by viewModel.transactionFee.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()
    // One requester is shared with CollectScreenEvents under the RECIPIENT key, so a focus event
    // for that key reaches the recipient field.
    val recipientFocus = remember { FocusRequester() }

    CollectViewModelEvents(viewModel.eventsFlow, navigator, snackbarHostState)
    CollectScreenEvents(viewModel.events, mapOf(DataFieldKey.RECIPIENT.name to recipientFocus), viewModel::onLaunched)
    // A false or cancelled result does nothing.
    resultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onBuyClick() }
    resultRecipientSpend.onNavResult { if (it is NavResult.Value && it.value) viewModel.callDataFunction() }

    SellScaffold(drawerState, navigator, R.string.data) {
        NetworkSelector(networkOptions, selectedNetwork.title, viewModel::onNetworkOptionSelected)
        // Selection is tested with equals, so an equal copy of the chosen package also shows as
        // selected.
        bundles.forEach { bundle ->
            DataBundleRow(bundle, bundle == selectedBundle) { viewModel.onDataPackageSelected(bundle) }
        }
        // The key is the enum name, and the focus callback turns it back with
        // DataFieldKey.valueOf, so the two must stay matched. The Done action clears focus.
        SellTextField(
            recipient, R.string.recipient_hint, DataFieldKey.RECIPIENT.name, recipientFocus,
            { key, focused -> viewModel.onTextFieldFocusChanged(DataFieldKey.valueOf(key), focused) },
            viewModel::onRecipientEntered, { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
        )
        SpendOptions(transactionFee, isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.buy, onClick = viewModel::onBuyClick)
    }
    // The first lambda yields a message only for a successful purchase, and null otherwise. The
    // second resets uiState to a new DataScreenUiState.
    SpendResultEffect(
        viewModel.uiState, navigator, DataScreenDestination.route,
        { if (it.isPurchaseSuccess) it.message else null },
        { viewModel.setUiState(UiState.Success(DataScreenUiState())) }
    )
}

@Composable
private fun DataBundleRow(bundle: DataPackages, selected: Boolean, onClick: () -> Unit) {
    // Both the selectable row and the radio button call onClick, so a tap anywhere on the row
    // picks the bundle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        // A missing description shows as empty text.
        Text(
            text = bundle.product_description ?: "",
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body2
        )
        // Two decimals after an R: 12.5 gives R12.50. String.format uses the default locale, so
        // the separator may be a comma.
        Text(text = "R%.2f".format(bundle.cost_in_rands), style = MaterialTheme.typography.body2)
    }
}
