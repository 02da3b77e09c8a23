/*
 * Shows the card form for a deposit or for adding a card, and carries out the view model's
 * requests. Field values, the saved card, the choice to use it and the loading state all come from
 * CardDepositViewModel, and edits and the button call back into it. One-shot events arrive on
 * eventsFlow. A ChargeCard event makes chargeCard hand the card to the Paystack SDK, whose result
 * returns through onChargeFinished. Navigation, toasts and snackbars are shown here.
 */
package com.symelix.qwilihub.ui.deposit.card

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import co.paystack.android.Paystack
import co.paystack.android.PaystackSdk
import co.paystack.android.Transaction
import co.paystack.android.model.Charge
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.findActivity
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * isPayment decides the layout: the amount field, the saved card and the payment labels appear
 * only for a deposit.
 */
@Composable
fun CardDepositScreen(
    viewModel: CardDepositViewModel = hiltViewModel(),
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator
) {
    val amount by viewModel.amount.collectAsState()
    val cardNumber by viewModel.cardNumber.collectAsState()
    val expiryMonth by viewModel.expiryMonth.collectAsState()
    val expiryYear by viewModel.expiryYear.collectAsState()
    val cardCvv by viewModel.cardCvv.collectAsState()
    val primaryCard by viewModel.primaryCard.collectAsState()
    val useSavedCard by viewModel.useSavedCard.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The keyed remember keeps one lifecycle-bound flow across recompositions. Events are
    // collected only while the screen is at least STARTED.
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    // With Unit as its key, one collector starts for the life of this composition. A charge needs
    // an Activity for the SDK, so the event is passed on only when one is found from the context.
    // A snackbar's listener runs only when the user taps its action.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is ChargeCard -> context.findActivity()?.let { chargeCard(it, event, viewModel) }
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> if (snackbarHostState.showSnackbar(event.message, event.actionText) ==
                    SnackbarResult.ActionPerformed) event.actionListener()
            }
        }
    }
    Scaffold(topBar = {
        AppBar(drawerState, navigationIcon = { BackButton { navigator.popBackStack() } },
            title = if (viewModel.isPayment) R.string.title_card_deposit else R.string.title_add_card)
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The form scrolls inside the weighted area, while the button below keeps its place at
            // the bottom.
            Column(
                Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                if (viewModel.isPayment) {
                    CardField(amount, R.string.amount, viewModel::onAmountEntered)
                }
                // Copying the delegated state into a local lets the null check smart-cast it for
                // PaymentCard.
                val savedCard = primaryCard
                // The saved card replaces the form only when all three hold: the user is paying,
                // has not chosen another card, and a primary card exists. Adding a card always
                // shows the empty form.
                if (viewModel.isPayment && useSavedCard && savedCard != null) {
                    PaymentCard(savedCard)
                    CustomTextButton(viewModel::onUseAnotherCard, Modifier, stringResource(R.string.use_another_card))
                } else {
                    CardField(cardNumber, R.string.card_number, viewModel::onCardNumberEntered)
                    Text(stringResource(R.string.title_expiry_date))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Equal weights split the row between month and year.
                        CardField(expiryMonth, R.string.expiration_month, viewModel::onExpiryMonthEntered, Modifier.weight(1f))
                        CardField(expiryYear, R.string.expiration_year, viewModel::onExpiryYearEntered, Modifier.weight(1f))
                    }
                    CardField(cardCvv, R.string.cvv, viewModel::onCvvEntered)
                }
            }
            // The button is disabled while loading, so a second tap cannot start another payment
            // under the same reference.
            CustomButton(
                onClick = viewModel::onPayClick,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                enabled = uiState !is UiState.Loading,
                buttonLabel = stringResource(if (viewModel.isPayment) R.string.make_payment else R.string.save_card)
            )
        }
    }
    // The indicator is drawn after the Scaffold, so it sits on top of the form.
    if (uiState is UiState.Loading) LoadingIndicator()
}

/**
 * Every card field uses the number keyboard, one line and no keyboard action. The modifier
 * defaults to full width, and the expiry row replaces it with weights.
 */
@Composable
private fun CardField(value: InputWrapper, label: Int, onChange: (String) -> Unit, modifier: Modifier = Modifier.fillMaxWidth()) {
    CustomTextField(
        modifier = modifier,
        inputWrapper = value,
        labelResId = label,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        onValueChange = onChange,
        onImeKeyAction = {},
        singleLine = true
    )
}

/**
 * Hands the card to Paystack, whose answer goes back to the view model.
 */
private fun chargeCard(activity: Activity, event: ChargeCard, viewModel: CardDepositViewModel) {
    val payment = event.payment
    try {
        // The SDK is initialised only once per process, but the public key is set on every charge.
        if (!PaystackSdk.isSdkInitialized()) PaystackSdk.initialize(activity.applicationContext)
        PaystackSdk.setPublicKey(activity.getString(R.string.paystack_public_key))
        // The amount is in cents as computed by onPayClick. The reference ties this charge to the
        // deposit the backend later records, and symelixId travels as metadata.
        val charge = Charge().setCard(payment.card).setAmount(payment.amount).setEmail(payment.email)
            .setCurrency("ZAR").setReference(event.reference).putMetadata("symelixId", payment.symelixId)
        // Success and error both end in onChargeFinished with the event's reference, success with
        // a null message, and beforeValidate is ignored. The empty let makes each body Unit, which
        // matches the callback signatures.
        PaystackSdk.chargeCard(activity, charge, object : Paystack.TransactionCallback {
            override fun onSuccess(transaction: Transaction) = viewModel.onChargeFinished(event.reference, null).let { }
            override fun beforeValidate(transaction: Transaction) = Unit
            override fun onError(error: Throwable, transaction: Transaction?) =
                viewModel.onChargeFinished(event.reference, error.message).let { }
        })
    } catch (e: Exception) {
        // A missing public key or a refused card stops the SDK before it calls back.
        viewModel.onChargeFinished(event.reference, e.message)
    }
}
