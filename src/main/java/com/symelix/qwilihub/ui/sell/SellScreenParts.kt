package com.symelix.qwilihub.ui.sell

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.Navigate
import com.symelix.qwilihub.common.ShowSnackBar
import com.symelix.qwilihub.common.ShowToast
import com.symelix.qwilihub.common.compose.CustomButton
import com.symelix.qwilihub.common.compose.CustomTextField
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.LoadingIndicator
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.destinations.ErrorModalDestination
import com.symelix.qwilihub.destinations.SuccessModalDestination
import com.symelix.qwilihub.navigation.appbar.AppBar
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * The frame every sell screen shares: the app bar with a back arrow over a scrolling column.
 */
@Composable
internal fun SellScaffold(
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    title: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
    Scaffold(
        topBar = {
            AppBar(
                drawerState,
                {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                title = title,
                actions = emptyList()
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }
}

/**
 * Plays the view model's navigation, toast and snackbar events while the screen is started.
 */
@Composable
internal fun CollectViewModelEvents(
    eventsFlow: Flow<Any>,
    navigator: DestinationsNavigator,
    snackbarHostState: SnackbarHostState?,
    onOtherEvent: (Any) -> Unit = {}
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val events = remember(eventsFlow, lifecycleOwner) {
        eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    LaunchedEffect(key1 = Unit) {
        events.collect { event ->
            when (event) {
                is Navigate -> navigator.navigate(event.direction, builder = event.builder)
                is ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is ShowSnackBar -> {
                    val result = snackbarHostState?.showSnackbar(event.message, event.actionText)
                    if (result == SnackbarResult.ActionPerformed) event.actionListener()
                }
                else -> onOtherEvent(event)
            }
        }
    }
}

/**
 * Plays the screen's focus and keyboard events; a RequestFocus names its field by key.
 */
@Composable
internal fun CollectScreenEvents(
    events: Flow<ScreenEvent>,
    focusRequesters: Map<String, FocusRequester>,
    onLaunched: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val lifecycleEvents = remember(events, lifecycleOwner) {
        events.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }
    // Collected on the main thread, where the view models' sends are answered.
    LaunchedEffect(key1 = Unit) { withContext(Dispatchers.Main) {
        onLaunched()
        lifecycleEvents.collect { event ->
            when (event) {
                is ScreenEvent.UpdateKeyboard ->
                    if (event.show) keyboardController?.show() else keyboardController?.hide()
                is ScreenEvent.ClearFocus -> focusManager.clearFocus()
                is ScreenEvent.MoveFocus -> focusManager.moveFocus(event.focusDirection)
                is ScreenEvent.RequestFocus -> focusRequesters[event.textFieldKey]?.requestFocus()
                else -> Unit
            }
        }
    } }
}

/**
 * One text field of a sell form, reporting its focus under key; with onClick it opens a picker.
 */
@Composable
internal fun SellTextField(
    input: InputWrapper,
    label: Int,
    key: String,
    focusRequester: FocusRequester,
    onFocusChanged: (String, Boolean) -> Unit,
    onValueChange: (String) -> Unit,
    onImeAction: () -> Unit,
    keyboardType: KeyboardType = KeyboardType.Number,
    imeAction: ImeAction = ImeAction.Next,
    onClick: (() -> Unit)? = null
) {
    CustomTextField(
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { onFocusChanged(key, it.isFocused) }
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
        inputWrapper = input,
        labelResId = label,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        onValueChange = onValueChange,
        onImeKeyAction = onImeAction,
        // A field with onClick is filled by a dialog, not typed into.
        enabled = onClick == null,
        singleLine = true
    )
}

/**
 * The fee that is added to the amount, and the switch that pays with points instead.
 */
@Composable
internal fun SpendOptions(
    transactionFee: TransactionFee,
    isUsingPoints: Boolean,
    onUsePointsChanged: (Boolean) -> Unit
) {
    if (transactionFee.amount > 0) {
        val fee = if (transactionFee.isPercentage) "${transactionFee.amount}%"
        else "R%.2f".format(transactionFee.amount)
        Text(
            text = stringResource(R.string.transaction_fee_notice, fee),
            style = MaterialTheme.typography.caption
        )
    }
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.pay_with_points),
            modifier = Modifier.weight(1f)
        )
        Switch(checked = isUsingPoints, onCheckedChange = onUsePointsChanged)
    }
}

@Composable
internal fun SellButton(label: Int, enabled: Boolean = true, onClick: () -> Unit) {
    Spacer(Modifier.height(8.dp))
    CustomButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        buttonLabel = stringResource(label)
    )
}


/**
 * The networks as a row of logos with their names; the selected one is outlined.
 */
@Composable
internal fun NetworkSelector(
    options: List<NetworkOption>,
    selected: String,
    onSelected: (NetworkOption) -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        options.forEach { option ->
            val isSelected = option.title == selected
            Column(
                modifier = Modifier
                    .border(
                        width = if (isSelected) 2.dp else 0.dp,
                        color = if (isSelected) MaterialTheme.colors.primary else Color.Transparent,
                        shape = MaterialTheme.shapes.small
                    )
                    .clickable { onSelected(option) }
                    .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(option.icon),
                    contentDescription = option.title,
                    modifier = Modifier.size(48.dp)
                )
                Text(text = option.title, style = MaterialTheme.typography.caption)
            }
        }
    }
}

/**
 * Shows a finished purchase: a success opens SuccessModal in place of the screen, an error opens
 * ErrorModal over it. onShown lets the view model leave the result state, so it plays once.
 */
@Composable
internal fun <T> SpendResultEffect(
    uiState: UiState<T>,
    navigator: DestinationsNavigator,
    popUpToRoute: String?,
    successMessage: (T) -> String?,
    onShown: () -> Unit
) {
    LaunchedEffect(uiState) {
        when (uiState) {
            is UiState.Success -> {
                val message = successMessage(uiState.value) ?: return@LaunchedEffect
                onShown()
                navigator.navigate(SuccessModalDestination(message)) {
                    if (popUpToRoute != null) popUpTo(popUpToRoute) { inclusive = true }
                }
            }
            is UiState.Error -> {
                if (uiState.message.isBlank()) return@LaunchedEffect
                onShown()
                navigator.navigate(ErrorModalDestination(uiState.message))
            }
            else -> Unit
        }
    }
    if (uiState is UiState.Loading) LoadingIndicator()
}

/**
 * One choice of a list: a radio button and its text.
 */
@Composable
internal fun ChoiceRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text)
    }
}
