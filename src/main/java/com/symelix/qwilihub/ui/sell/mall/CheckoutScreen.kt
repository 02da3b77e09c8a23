/*
 * Renders the basket checkout screen in Jetpack Compose. CheckoutScreen collects the
 * BasketViewModel's state flows and routes its one-off events (navigation, toast, snackbar). It
 * also feeds results returned from the collection point and ID screens back into the model, then
 * hands plain values and model callbacks to the stateless CheckoutScreenContent. That content lays
 * out a select-all row, a scrolling list of CheckoutItemContent rows and a summary panel with
 * wallet status, delivery fee, item count, total and the next-step button. Each row reports a
 * BasketAction, which the content pairs with its product before passing it to the model, while
 * loading, error and insufficient-funds dialogs are drawn from model state.
 */
package com.symelix.qwilihub.ui.sell.mall

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.ErrorDialog
import com.symelix.qwilihub.common.compose.NetworkImage
import com.symelix.qwilihub.common.compose.ProgressIndicator
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.destinations.CollectionPointScreenDestination
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.navigation.appbar.BackButton
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.skydoves.landscapist.ImageOptions
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.ui.res.painterResource

/**
 * One basket row with a checkbox, image, name and price, a delete button and a counter. The row
 * keeps no state of its own: every control only emits a BasketAction through onAction, so the
 * checkbox and count change only after the model updates the Product and the row recomposes. The
 * default no-op onAction leaves the row inert when it is shown without a handler.
 */
@Composable
fun CheckoutItemContent(product: Product, onAction: (BasketAction) -> Unit = {}) {
    Card(colors = CardDefaults.cardColors(containerColor = Color.Green)) {
        Box(Modifier.padding(vertical = 8.dp)) {
            Row(Modifier.padding(end = 8.dp).fillMaxWidth()) {
                Checkbox(
                    checked = product.selected,
                    onCheckedChange = { onAction(BasketAction.TOGGLE_SELECTION) },
                )
                NetworkImage(
                    Modifier.height(64.dp),
                    product.imageUrl,
                    options = ImageOptions(contentScale = ContentScale.FillWidth),
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the name and price the leftover width, which keeps the delete
                // and counter column pushed to the row's end whatever the text length.
                Column(Modifier.weight(1f).align(Alignment.CenterVertically)) {
                    Text(
                        product.displayText,
                        Modifier.wrapContentHeight(),
                        style = MaterialTheme.typography.body1,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        product.price.toShortMoneyFormat(),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.body1,
                    )
                }
                Column {
                    IconButton(
                        onClick = { onAction(BasketAction.DELETE) },
                        modifier = Modifier.size(24.dp).align(Alignment.End),
                    ) {
                        Icon(Icons.Outlined.Delete, contentDescription = null)
                    }
                    Spacer(Modifier.height(8.dp))
                    // The counter shows product.basketCount and forwards its action unchanged, so
                    // the model decides how the count moves.
                    ItemCounter(product.basketCount) {
                        onAction(it)
                    }
                }
            }
        }
    }
}

/**
 * Stateful entry point that turns the view model's flows into plain values for
 * CheckoutScreenContent. It runs the event collector, consumes navigation results and overlays the
 * dialogs.
 */
@Composable
fun CheckoutScreen(
    model: BasketViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    deliveryDetails: ResultRecipient<CollectionPointScreenDestination, DeliveryDetails>,
    completeSpend: ResultRecipient<IdScreenDestination, Boolean>,
) {
    val deliveryNotice by model.deliveryNotice.collectAsState()
    val configDeliveryFee by model.configDeliveryFee.collectAsState()
    val deliveryFee by model.deliveryFee.collectAsState()
    val orderMinimum by model.orderMinimum.collectAsState()
    val basketTotal by model.basketTotal.collectAsState()
    val selectedProducts by model.selectedProducts.collectAsState()
    val personalDetails: PersonalDetails? by model.personalDetails.collectAsState()
    val productMaxCount by model.productMaxCount.collectAsState()
    val onInsufficientFundsDialog by model.onInsufficientFundsDialog.collectAsState()
    // Unlike the other flows, this one is collected with an explicit initial value of false, so
    // the button label starts in its non-payment form until the first emission.
    val makePayment by model.makePayment.collectAsState(initial = false)

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle-aware wrapper is remembered per flow and lifecycle owner, so it is not rebuilt
    // on every recomposition. flowWithLifecycle collects only while the lifecycle is at least
    // STARTED.
    val events = remember(model.eventsFlow, lifecycleOwner) {
        model.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // pressed, so this collector handles no further events until then. Only
                    // ActionPerformed calls the event's listener.
                    when (snackbarHostState.showSnackbar(event.message, event.actionText)) {
                        SnackbarResult.Dismissed -> Unit
                        SnackbarResult.ActionPerformed -> event.actionListener()
                    }
                }
            }
        }
    }

    // The collection point screen returns DeliveryDetails here. A cancelled navigation changes
    // nothing, and a value is passed to the model.
    deliveryDetails.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> Unit
            is NavResult.Value -> model.onDeliveryDetailsConfirmed(result.value)
        }
    }
    // Any value returned by the ID screen starts orderGroceries; the Boolean itself is not
    // inspected, and a cancel does nothing.
    completeSpend.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> Unit
            is NavResult.Value -> model.orderGroceries()
        }
    }

    // The title counts units, not lines, by summing basketCount over selectedProducts, so counts
    // of 2 and 1 give 3. When personalDetails is null, the wallet balance passed down falls back
    // to 0.
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                {
                    BackButton {
                        navigator.navigateUp()
                    }
                },
                title = stringResource(R.string.title_cart, selectedProducts.sumOf { it.basketCount }),
            )
        },
    ) { paddingValues ->
        CheckoutScreenContent(
            modifier = Modifier
                .background(colorResource(R.color.white_smoke_background))
                .padding(paddingValues),
            walletBalance = personalDetails?.wallet_balance ?: 0L,
            deliveryNotice = deliveryNotice,
            configDeliveryFee = configDeliveryFee,
            deliveryFee = deliveryFee,
            orderMinimum = orderMinimum,
            basketTotal = basketTotal,
            products = selectedProducts,
            productMaxCount = productMaxCount,
            onProductClick = model::onProductClick,
            onSelectAll = model::onSelectAllClick,
            onDepositMoney = model::onDepositMoney,
            onNext = model::onNextClick,
            makePayment = makePayment,
        )
    }

    // uiState is read directly rather than collected. Loading puts a progress indicator after the
    // Scaffold, Success adds nothing, and Error shows a dialog only when its message is non-empty.
    when (val state = model.uiState) {
        is UiState.Loading -> ProgressIndicator()
        is UiState.Success -> Unit
        is UiState.Error -> {
            if (state.message.isNotEmpty()) {
                ErrorDialog(message = state.message)
            }
        }
    }

    // The model owns this dialog's visibility, so it stays up until the model clears the flag.
    // Tapping outside and "go back" both go to the same dismiss handler, and the other two buttons
    // delegate to the model.
    if (onInsufficientFundsDialog) {
        AlertDialog(
            onDismissRequest = model::onInsufficientFundsDialogDismiss,
            title = { Text(stringResource(R.string.message_dialog_insufficient_funds)) },
            confirmButton = {
                TextButton(onClick = { model.onExitToWallet() }) { Text(stringResource(R.string.exit_to_wallet)) }
            },
            dismissButton = {
                Row {
                    TextButton(onClick = model::onInsufficientFundsDialogDismiss) { Text(stringResource(R.string.go_back)) }
                    TextButton(onClick = { model.onDepositMoney() }) { Text(stringResource(R.string.deposit_money)) }
                }
            },
        )
    }
}

/**
 * Stateless layout driven only by its parameters. Every parameter has a default, so the preview
 * can pass just a few. The opt-in is for the Material 3 tooltip API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreenContent(
    modifier: Modifier = Modifier,
    walletBalance: Long = 0L,
    deliveryNotice: String = "",
    configDeliveryFee: Long = 0L,
    deliveryFee: Long = 0L,
    orderMinimum: Long = 0L,
    basketTotal: Long = 0L,
    products: List<Product> = emptyList(),
    productMaxCount: Long = 0L,
    onProductClick: (BasketAction, Product) -> Unit = { _, _ -> },
    onSelectAll: () -> Unit = {},
    onDepositMoney: () -> Unit = {},
    onNext: () -> Unit = {},
    makePayment: Boolean = false,
) {
    Column(modifier.padding(16.dp)) {
        Text(
            deliveryNotice,
            Modifier.background(Color.DarkGray).padding(8.dp).fillMaxWidth(),
            color = Color.Green,
            style = MaterialTheme.typography.body1,
        )
        Row {
            // Checked only when every product is selected. all returns true on an empty list, so
            // an empty basket shows this box checked.
            Checkbox(
                checked = products.all { it.selected },
                onCheckedChange = { onSelectAll() },
            )
            Text(stringResource(R.string.all), Modifier.align(Alignment.CenterVertically))
        }
        Spacer(Modifier.height(16.dp))
        // weight(1f) gives the list whatever height is left, which keeps the summary panel at the
        // bottom while the list scrolls between.
        Column(Modifier.weight(1f)) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(products) { product ->
                    CheckoutItemContent(product) {
                        // The row reports only the action, so the product is attached here for the
                        // model's (BasketAction, Product) callback.
                        onProductClick(it, product)
                    }
                }
            }
        }
        Column(Modifier.background(Color.Green)) {
            Spacer(Modifier.height(8.dp))
            // The test is strict and uses basketTotal without the delivery fee. A balance equal to
            // the total falls to the insufficient-funds branch, and the preview's 150000 against
            // 350000 shows "deposit now".
            if (walletBalance > basketTotal) {
                Text(
                    stringResource(R.string.you_have_x_in_your_wallet, walletBalance.toShortMoneyFormat()),
                    Modifier.wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            } else {
                Row {
                    Text(
                        stringResource(R.string.insufficient_funds),
                        Modifier.wrapContentHeight().align(Alignment.CenterVertically),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body1,
                    )
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = onDepositMoney, modifier = Modifier.wrapContentHeight()) {
                        Text(stringResource(R.string.deposit_now))
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            Row {
                Text(
                    stringResource(R.string.mall_delivery_fee),
                    Modifier.wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
                // The tooltip text is built from the configured fee and the order minimum, while
                // the amount at the row's end is the model's current deliveryFee.
                TooltipBox(
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = {
                        PlainTooltip(containerColor = colorResource(R.color.white_smoke_background)) {
                            Text(
                                stringResource(
                                    R.string.mall_delivery_fee_info,
                                    configDeliveryFee.toShortMoneyFormat(),
                                    orderMinimum.toShortMoneyFormat(),
                                )
                            )
                        }
                    },
                    state = rememberTooltipState(),
                ) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
                Spacer(Modifier.weight(1f))
                Text(
                    deliveryFee.toShortMoneyFormat(),
                    Modifier.wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
            Spacer(Modifier.height(8.dp))
            Row {
                // Counts units of selected products only, against productMaxCount. In the preview
                // the selected apples contribute 2, the unselected mangoes nothing, giving 2 of
                // 10.
                Text(
                    stringResource(
                        R.string.basket_selection,
                        products.filter { it.selected }.sumOf { it.basketCount },
                        productMaxCount,
                    ),
                    Modifier.wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
                Spacer(Modifier.weight(1f))
                // The shown total adds the delivery fee to basketTotal. In the preview this is
                // 350000 + 0 = 350000.
                Text(
                    (basketTotal + deliveryFee).toShortMoneyFormat(),
                    Modifier.wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
            Spacer(Modifier.height(16.dp))
            // The third argument is true only when at least one product is selected. The label
            // gives makePayment first priority, then the selection, so with makePayment false and
            // nothing selected it reads "select items".
            CustomButton(
                onNext,
                Modifier.fillMaxWidth(),
                products.any { it.selected },
                stringResource(
                    when {
                        makePayment -> R.string.make_payment
                        products.any { it.selected } -> R.string.proceed_to_checkout
                        else -> R.string.select_items
                    }
                ),
            )
        }
    }
}

/**
 * Wallet balance below the basket total exercises the insufficient-funds branch. With only the
 * first product selected, select-all stays unchecked and the button label becomes "proceed to
 * checkout".
 */
@Preview
@Composable
fun CheckoutScreenContentPreview() {
    CheckoutScreenContent(
        walletBalance = 150000L,
        deliveryNotice = "26 Jan",
        basketTotal = 350000L,
        products = listOf(
            Product(price = 1250L, name = "Red Apples", basketCount = 2, selected = true),
            Product(price = 1000L, name = "Yellow Mangoes", basketCount = 1),
        ),
        productMaxCount = 10L,
    )
}

/**
 * Delete icon from a vector drawable with white as tint and an empty content description.
 */
@Composable
public fun deleteIconContent() {
  // Unlike the row's delete button, which uses the Material outlined Delete vector, this icon
  // comes from a drawable resource and is tinted white.
  val painter = painterResource(R.drawable.vd_delete_24dp)
  val contentDescription = ""
  val tint = Color.White
  Icon(
    painter = painter,
    contentDescription = contentDescription,
    tint = tint,
  )
}

@Composable
public fun deliveryFeeInfoContent() {
  // Unlike the info icon in the delivery fee row, which has a null description, this one gives
  // accessibility services a hardcoded English label instead of a string resource.
  val imageVector = Icons.Filled.QuestionMark
  Icon(
    imageVector = imageVector,
    contentDescription = "Delivery fee info",
  )
}
