/*
 * Builds the voucher purchase form for one VoucherTypeId. The form has a store list, that store's
 * vouchers, an amount field and voucher count for store vouchers, the recipient phone, spend
 * options and a Next button. The store and voucher lists and the count arrive as LiveData, and
 * everything else arrives as state flows, all owned by VouchersViewModel, which also receives
 * every tap and keystroke. Results from other screens feed back into the purchase: delivery
 * details are stored and the voucher is bought, a passed ID check runs Next again, and a confirmed
 * spend buys the generic voucher.
 */
package com.symelix.qwilihub.ui.sell.vouchers

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.destinations.DeliveryDetailsScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.SpendConfirmationModalDestination
import com.symelix.qwilihub.ui.sell.CollectScreenEvents
import com.symelix.qwilihub.ui.sell.ChoiceRow
import com.symelix.qwilihub.ui.sell.CollectViewModelEvents
import com.symelix.qwilihub.ui.sell.SellButton
import com.symelix.qwilihub.ui.sell.SellScaffold
import com.symelix.qwilihub.ui.sell.SellTextField
import com.symelix.qwilihub.ui.sell.SpendOptions
import com.symelix.qwilihub.ui.sell.SpendResultEffect
import com.symelix.qwilihub.ui.sell.delivery.DeliveryDetails
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Store, gaming, WiFi vouchers and voucher stamps: a store, one of its vouchers, the recipient and,
 * for store vouchers, the amount; stamps first ask for a delivery address.
 */
@Destination
@Composable
fun VouchersScreen(
    args: VouchersScreenArgs,
    viewModel: VouchersViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    deliveryResultRecipient: ResultRecipient<DeliveryDetailsScreenDestination, DeliveryDetails>,
    idResultRecipient: ResultRecipient<IdScreenDestination, Boolean>,
    spendResultRecipient: ResultRecipient<SpendConfirmationModalDestination, Boolean>
) {
    val stores by viewModel.stores.observeAsState(emptyList())
    val vouchers by viewModel.vouchers.observeAsState(emptyList())
    // The count is null until the LiveData first emits, and the count line below is skipped while
    // it is null.
    val voucherCount by viewModel.voucherCount.observeAsState()
    val selectedStore by viewModel.selectedStore.collectAsState()
    val selectedVoucher by viewModel.selectedVoucher.collectAsState()
    val recipient by viewModel.recipient.collectAsState()
    val amount by viewModel.amount.collectAsState()
    val transactionFee by viewModel.transactionFee.collectAsState()
    val isUsingPoints by viewModel.isUsingPoints.collectAsState()
    // Keeps one remembered FocusRequester per VouchersFieldKey name; CollectScreenEvents receives
    // them to carry out focus commands.
    val focus = remember { VouchersFieldKey.values().associate { it.name to FocusRequester() } }

    CollectViewModelEvents(viewModel.eventsFlow, navigator, snackbarHostState)
    CollectScreenEvents(viewModel.events, focus, viewModel::onLaunched)
    // Any returned DeliveryDetails counts, with no true or false check. The details are stored
    // before buyVoucher runs, so the purchase sees the address. A cancelled result does nothing.
    deliveryResultRecipient.onNavResult {
        if (it is NavResult.Value) {
            viewModel.setDeliveryDetails(it.value)
            viewModel.buyVoucher()
        }
    }
    // A passed ID check runs onNextClick again, so the flow continues where it stopped.
    idResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.onNextClick() }
    // Only gaming vouchers are confirmed as a spend first.
    spendResultRecipient.onNavResult { if (it is NavResult.Value && it.value) viewModel.buyGenericVoucher() }

    // The when is exhaustive over VoucherTypeId, so a new voucher type will not compile until it
    // gets a title here.
    val title = when (args.voucherTypeId) {
        VoucherTypeId.GAMING -> R.string.title_gaming_vouchers
        VoucherTypeId.WIFI -> R.string.title_wifi
        VoucherTypeId.STAMPS -> R.string.title_voucher_stamps
        VoucherTypeId.DIGITAL -> R.string.title_vouchers
    }
    val onFocus: (String, Boolean) -> Unit = { key, focused ->
        viewModel.onTextFieldFocusChanged(VouchersFieldKey.valueOf(key), focused)
    }
    SellScaffold(drawerState, navigator, title) {
        Text(stringResource(R.string.store), style = MaterialTheme.typography.subtitle2)
        // A store counts as selected when the names match ignoring case, so "Store A" matches
        // "STORE A". A tap passes the store name to the view model, not the store object.
        stores.forEach { store ->
            ChoiceRow(store.store_name, store.store_name.equals(selectedStore, ignoreCase = true)) {
                viewModel.onStoreSelected(store.store_name)
            }
        }
        Text(stringResource(R.string.voucher), style = MaterialTheme.typography.subtitle2)
        // Each label is the store name plus the value in rand, so value_in_cents 12345 becomes
        // "R123.45". String.format uses the default locale, so the decimal separator follows the
        // device. A voucher counts as selected when it equals selectedVoucher.
        vouchers.forEach { voucher ->
            ChoiceRow(
                "${voucher.store_name} R%.2f".format(voucher.value_in_cents / 100.0), voucher == selectedVoucher
            ) { viewModel.onVoucherSelected(voucher) }
        }
        // No vouchers yet (those loaded at start may have missed the server's address): ask again.
        if (vouchers.isEmpty()) {
            Text(stringResource(R.string.empty_vouchers), style = MaterialTheme.typography.caption)
            // Keyed on Unit, the effect fires each time this empty block enters composition. It
            // does not fire again on recompositions while the list stays empty.
            LaunchedEffect(Unit) { viewModel.refreshVouchers() }
        }
        // The amount field and the voucher count show only when isStoreVoucher is true, and the
        // amount field's keyboard action then moves focus onward.
        if (viewModel.isStoreVoucher) {
            SellTextField(
                amount, R.string.amount_hint, VouchersFieldKey.AMOUNT.name, focus.getValue(VouchersFieldKey.AMOUNT.name),
                onFocus, viewModel::onAmountEntered, { viewModel.onImeActionClick(ScreenEvent.MoveFocus()) },
                keyboardType = KeyboardType.Decimal
            )
            voucherCount?.let { Text(stringResource(R.string.voucher_count, it), style = MaterialTheme.typography.caption) }
        }
        // Recipient is always the last field, so Done clears focus instead of moving it.
        SellTextField(
            recipient, R.string.recipient_hint, VouchersFieldKey.RECIPIENT.name,
            focus.getValue(VouchersFieldKey.RECIPIENT.name), onFocus, viewModel::onRecipientEntered,
            { viewModel.onImeActionClick(ScreenEvent.ClearFocus) },
            keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done
        )
        SpendOptions(transactionFee, isUsingPoints, viewModel::onUsePointsChanged)
        SellButton(R.string.next, onClick = { viewModel.onNextClick() })
    }
    // The view model opens SuccessModal itself; a refusal shows here.
    SpendResultEffect(viewModel.uiState, navigator, null, { null }, {})
}
