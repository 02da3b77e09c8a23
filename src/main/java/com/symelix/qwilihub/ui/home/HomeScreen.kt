/*
 * Draws the home tab: a balance card and a three-column grid of sell options. On demand it also
 * shows a bottom sheet of billers or locations and a selfie request dialog. All visible state is
 * read from HomeViewModel flows and every tap is forwarded to it; the view model replies through
 * an event flow collected while the screen is started. Navigation arguments can force a refresh or
 * open an option straight away, and results from the ID and login screens are fed back through
 * onLoginResult.
 */
package com.symelix.qwilihub.ui.home

import android.widget.Toast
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.ext.toShortMoneyFormat
import com.symelix.qwilihub.destinations.IdScreenDestination
import com.symelix.qwilihub.destinations.LoginOrRegisterScreenDestination
import com.symelix.qwilihub.ui.selfie.SelfieRequestDialogScreen
import com.symelix.qwilihub.ui.selfie.SelfieViewModel
import com.symelix.qwilihub.ui.sell.SpendOption
import com.symelix.qwilihub.ui.sell.SpendTypeId
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient

/**
 * Both view models are passed in rather than created here, so their state is shared with whoever
 * hosts this screen. Snackbars appear only where that host displays this SnackbarHostState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    navArgs: HomeScreenArgs,
    viewModel: HomeViewModel,
    selfieViewModel: SelfieViewModel,
    snackbarHostState: SnackbarHostState,
    navigator: DestinationsNavigator,
    idResult: ResultRecipient<IdScreenDestination, Boolean>,
    loginResult: ResultRecipient<LoginOrRegisterScreenDestination, Boolean>
) {
    val uiState by viewModel.uiState.collectAsState()
    // Null until the user's details are read; the card then falls back to a balance of 0 and 0f
    // points.
    val details by viewModel.personalDetails.collectAsState()
    val showBillers by viewModel.showBillers.collectAsState()
    val showLocations by viewModel.showLocations.collectAsState()
    val showSelfieRequest by viewModel.showSelfieRequest.collectAsState()
    val selfieMandatory by viewModel.selfieMandatory.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val events = remember(viewModel.eventsFlow, lifecycleOwner) {
        viewModel.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed or acted on, so a later Navigate
        // or toast waits behind an open snackbar.
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> if (snackbarHostState.showSnackbar(event.message, event.actionText) ==
                    SnackbarResult.ActionPerformed) event.actionListener()
            }
        }
    }
    // A launcher shortcut names a sell option, which opens straight away; refresh reloads the data.
    LaunchedEffect(navArgs) {
        // Reruns whenever navArgs changes. A refresh is asked for first; then the first option
        // whose typeId name matches launcherScreen, ignoring case, is opened, so "abc" matches a
        // typeId named ABC. The options are read once per run: if they are not loaded yet, nothing
        // opens, and a later load does not retry.
        if (navArgs.refresh) viewModel.refresh()
        uiState.generalOptions.find { it.typeId.name.equals(navArgs.launcherScreen, true) }
            ?.let { viewModel.onOptionClick(it) }
    }
    // Canceled results are ignored. A value from either the ID screen or the login screen goes to
    // the same onLoginResult.
    idResult.onNavResult { if (it is NavResult.Value) viewModel.onLoginResult(it.value) }
    loginResult.onNavResult { if (it is NavResult.Value) viewModel.onLoginResult(it.value) }

    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white_smoke))
    ) {
        BalanceHeader(
            balance = details?.wallet_balance ?: 0L,
            points = details?.current_points ?: 0f,
            onDepositClick = viewModel::onDepositClick,
            onSendClick = viewModel::onSendClick
        )
        // Fixed at three columns, so seven options fill rows of 3, 3 and 1; items is given a List
        // copy of generalOptions.
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.padding(8.dp)) {
            items(uiState.generalOptions.toList()) { option ->
                OptionItem(option) { viewModel.onOptionClick(option) }
            }
        }
    }
    // One sheet serves both lists; if both flags are set, billers are shown and locations are not.
    // Dismissing calls dismissSheets, and each row tap goes to onBillerClick or onLocationClick.
    if (showBillers || showLocations) {
        ModalBottomSheet(onDismissRequest = viewModel::dismissSheets) {
            LazyColumn(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                if (showBillers) {
                    items(uiState.billers) { biller ->
                        SheetRow(biller.display_name) { viewModel.onBillerClick(biller) }
                    }
                } else {
                    items(uiState.locations) { location ->
                        SheetRow(location.location_name) { viewModel.onLocationClick(location) }
                    }
                }
            }
        }
    }
    // Drawn over the home content while the flag is set. The dialog receives the selfie view
    // model, the dismiss callback and whether the selfie is mandatory.
    if (showSelfieRequest) {
        SelfieRequestDialogScreen(selfieViewModel, viewModel::onSelfieRequestDismissed, selfieMandatory)
    }
}

/**
 * The balance is a Long formatted by toShortMoneyFormat, while points use Float.toString, so 12.5f
 * shows as 12.5 and 3f as 3.0. The balance column takes the spare width so points stay at the
 * right edge, and both buttons split the lower row equally.
 */
@Composable
private fun BalanceHeader(balance: Long, points: Float, onDepositClick: () -> Unit, onSendClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(8.dp), backgroundColor = colorResource(R.color.blue_primary)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row {
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.title_balance), color = Color.White)
                    Text(balance.toShortMoneyFormat(), color = Color.White, fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h5)
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(stringResource(R.string.tab_title_points), color = Color.White)
                    Text(points.toString(), color = Color.White, fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.h5)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                CustomButton(onDepositClick, Modifier.weight(1f), buttonLabel = stringResource(R.string.deposit))
                CustomButton(onSendClick, Modifier.weight(1f), buttonLabel = stringResource(R.string.send))
            }
        }
    }
}

@Composable
private fun OptionItem(option: SpendOption, onClick: () -> Unit) {
    // Padding comes before clickable, so the 4dp margin around the card does not react to taps.
    Card(Modifier.padding(4.dp).clickable(onClick = onClick)) {
        Column(Modifier.padding(8.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon has no content description; the title below is the only label.
            Image(painterResource(option.icon), contentDescription = null, modifier = Modifier.size(40.dp))
            Text(option.title, textAlign = TextAlign.Center, style = MaterialTheme.typography.caption)
        }
    }
}

@Composable
private fun SheetRow(text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row including its 16dp padding is tappable.
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), style = MaterialTheme.typography.body1)
}
