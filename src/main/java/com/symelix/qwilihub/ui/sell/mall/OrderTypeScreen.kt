/*
 * Builds the screen where the user picks collection or delivery, a time slot, a contact number
 * and, optionally, a saved address. OrderTypeScreen reads each piece of state from
 * OrderTypeViewModel as Compose state and passes it to the stateless
 * DeliveryAndCollectionScreenContent. Every callback of that composable goes straight back to a
 * view model method. Beside the state runs a one-way stream of view model events (snackbar, toast,
 * navigation and a final OrderDestinationResult), which OrderTypeScreen turns into UI actions.
 * Results coming back from the delivery-address and collection-point destinations are fed into the
 * view model before the screen content is laid out.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.runtime.Composable
import app.events2.LabeledValue
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import appbar.AppTopBar
import buttons.BackButton
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.compose.DropdownField
import com.symelix.qwilihub.common.compose.DropdownState
import com.symelix.qwilihub.common.compose.InputFieldState
import com.symelix.qwilihub.common.compose.InputTextField
import com.symelix.qwilihub.common.compose.PrimaryButton
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.ui.sell.mall.delivery.DeliveryAddressItem
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ordering.OrderDestination
import ordering.OrderDestinationResult
import shared.DropdownOption
import shared.NavigateEvent
import shared.SnackbarEvent
import shared.ToastEvent

/**
 * Renders only the text of a LabeledValue, ignoring any other data it carries.
 */
@Composable
public fun orderTypeContent(item: LabeledValue) {
  Text(item.text)
}

/**
 * Holds no screen data itself: every value comes in as a parameter and every change goes out
 * through a callback. selectedTimeSlot is the index of the highlighted segmented button
 * (OrderTypeScreen passes the selected order type), while the dropdown's chosen slot comes from
 * timeSlotState. eventsFlow carries focus and keyboard commands; its default is an empty flow, so
 * without one no such commands arrive.
 */
@Composable
fun DeliveryAndCollectionScreenContent(
    modifier: Modifier = Modifier,
    list: List<String> = emptyList(),
    selectedTimeSlot: Int = 0,
    selectedAddressId: Int = 0,
    timeSlots: List<DropdownOption> = emptyList(),
    timeSlotState: DropdownState = DropdownState(),
    onTimeSlotChanged: (DropdownOption, Int) -> Unit = { _, _ -> },
    savedAddresses: List<DeliveryAddress> = emptyList(),
    onSavedAddressSelected: (DeliveryAddress) -> Unit = {},
    contactNumberState: InputFieldState = InputFieldState(),
    onContactNumberChanged: (String) -> Unit = {},
    eventsFlow: Flow<ScreenEvent> = flowOf(),
    onSlotIndexChanged: (Int) -> Unit = {},
    onFieldFocusChanged: (DeliveryAndCollectionFieldKey, Boolean) -> Unit = { _, _ -> },
    onImeAction: (ScreenEvent) -> Unit = {},
    onNextClick: () -> Unit = {},
) {
    // Remembered so the same requester instances stay attached to the dropdown and text field
    // across recompositions. A new instance on each pass would no longer be the one attached, so a
    // RequestFocus event would miss the field.
    val timeSlotFocusRequester = remember { FocusRequester() }
    val contactNumberFocusRequester = remember { FocusRequester() }

    val lifecycleOwner = LocalLifecycleOwner.current
    val focusManager = LocalFocusManager.current
    // Access the Compose Keyboard Controller
    val keyboardController = LocalSoftwareKeyboardController.current
    // Scoped to Lifecycle
    val events = remember(eventsFlow, lifecycleOwner) {
        // Rebuilt only when eventsFlow or the lifecycle owner changes. flowWithLifecycle stops
        // collecting the upstream flow when the lifecycle drops below STARTED and starts again
        // when it returns.
        eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // The Unit key starts this collector once per composition. It keeps the events value captured
    // on first composition, even if eventsFlow changes later.
    LaunchedEffect(Unit) {
        events.collect { event ->
            when (event) {
                is ScreenEvent.ClearFocus -> {
                    focusManager.clearFocus()
                }
                is ScreenEvent.RequestFocus -> {
                    // fieldKey is matched against strings spelled like the
                    // DeliveryAndCollectionFieldKey entries. Any other value, including "NONE",
                    // requests no focus.
                    when (event.fieldKey) {
                        "SELECTED_TIME_SLOT" -> {
                            timeSlotFocusRequester.requestFocus()
                        }

                        "CONTACT_NUMBER" -> {
                            contactNumberFocusRequester.requestFocus()
                        }
                    }
                }

                is ScreenEvent.MoveFocusDown -> {
                    // Moves focus to the next focusable element below the current one in the
                    // layout.
                    focusManager.moveFocus(FocusDirection.Down)
                }

                is ScreenEvent.ToggleKeyboard -> {
                    // The ?. calls do nothing when the composition provides no keyboard
                    // controller.
                    if (event.show) { // Directly use event.show
                        keyboardController?.show()
                    } else {
                        keyboardController?.hide()
                    }
                }
            }
        }
    }
    // The inner column's weight(1f) takes all height left over after the Next button, which keeps
    // that button pinned to the bottom of the screen.
    Column(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(R.string.delivery_and_collection_prompt),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6,
            )
            // **Segmented Buttons**
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                space = 0.dp,
            ) {
                // Each label becomes one segment. itemShape uses index and count to round only the
                // outer ends; with two labels, index 0 gets the left-rounded shape and index 1 the
                // right-rounded one. A click reports the index, not the label.
                list.forEachIndexed { index, label ->
                    SegmentedButton(
                        selected = index == selectedTimeSlot, // Check if the value matches the current selectedTimeSlot
                        onClick = { onSlotIndexChanged(index) },
                        shape = SegmentedButtonDefaults.itemShape(
                            index = index,
                            count = list.size,
                        ),
                        label = { Text(label) },
                    )
                }
            }
            // The dropdown reports its focus changes under the SELECTED_TIME_SLOT key, and the
            // requester lets a RequestFocus event reach it.
            DropdownField(
                Modifier
                    .fillMaxWidth()
                    .focusRequester(timeSlotFocusRequester)
                    .onFocusChanged {
                        onFieldFocusChanged(DeliveryAndCollectionFieldKey.SELECTED_TIME_SLOT, it.isFocused)
                    },
                R.string.time_slot,
                timeSlots,
                timeSlotState,
                onTimeSlotChanged,
                Icons.Filled.AccessTime,
            ) { option ->
                Text(option.label)
            }
            // The contact number field reports its focus changes under CONTACT_NUMBER. Its own
            // state object carries the text and any error display.
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(contactNumberFocusRequester)
                    .onFocusChanged {
                        onFieldFocusChanged(DeliveryAndCollectionFieldKey.CONTACT_NUMBER, it.isFocused)
                    },
                labelResId = R.string.enter_contact_number,
                state = contactNumberState,
                onValueChange = onContactNumberChanged,
                // The keyboard action on the contact number ends the input
                onImeAction = { onImeAction(ScreenEvent.ClearFocus) },
                singleLine = true,
                isPassword = false,
            )

            // The header and the address list appear only when at least one saved address exists.
            if (savedAddresses.isNotEmpty()) {
                Text(
                    stringResource(id = R.string.select_saved_address),
                    style = MaterialTheme.typography.body1,
                )
                LazyColumn {
                    // An address is marked selected when its id equals selectedAddressId; a tap
                    // sends the whole DeliveryAddress back.
                    items(savedAddresses) { address ->
                        DeliveryAddressItem(
                            address = address,
                            selected = selectedAddressId == address.id,
                            onClick = { onSavedAddressSelected(address) })
                    }
                }
            }
        }

        // Sits outside the weighted column, so it stays visible below the form whatever the form's
        // height.
        PrimaryButton(
            onClick = onNextClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(R.string.next),
        )
    }
}

/**
 * Binds OrderTypeViewModel to the screen. The view model is supplied by Hilt unless one is passed
 * in. State flows become Compose state, view model events become snackbars, toasts and navigation,
 * and destination results are passed back into the model.
 */
@Composable
fun OrderTypeScreen(
    model: OrderTypeViewModel = hiltViewModel(),
    snackbarHostState: SnackbarHostState,
    drawerState: DrawerState,
    navigator: DestinationsNavigator,
    deliveryAddressResultRecipient: ResultRecipient<*, OrderDestination>,
    collectionPointResultRecipient: ResultRecipient<*, OrderDestination>,
    resultBackNavigator: ResultBackNavigator<OrderDestination>,
) {
    model.uiState.collectAsState()
    // Each collectAsState subscribes while this composable is on screen, so any change in these
    // flows recomposes the screen with the new value.
    val selectedOrderType by model.selectedOrderType.collectAsState()
    val selectedAddressId by model.selectedAddressId.collectAsState()
    val selectedTimeSlot by model.selectedTimeSlot.collectAsState()
    val savedAddresses by model.savedAddresses.collectAsState()
    val timeSlots by model.timeSlots.collectAsState()
    val contactNumber by model.contactNumber.collectAsState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Same lifecycle scoping as in the content: the view model events are collected only while the
    // lifecycle is at least STARTED.
    val events = remember(model.eventsFlow, lifecycleOwner) {
        model.eventsFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    // Runs once per composition with the first events value. Because each branch runs inside
    // collect, a suspending branch holds back the next event until it finishes.
    LaunchedEffect(Unit) {
        events.collect { result ->
            when (result) {
                is SnackbarEvent -> {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // tapped. Only ActionPerformed calls the event's onAction; a plain dismissal
                    // does nothing.
                    val snackbarResult = snackbarHostState.showSnackbar(
                        message = result.message,
                        actionLabel = result.actionLabel,
                    )
                    when (snackbarResult) {
                        SnackbarResult.ActionPerformed -> {
                            result.onAction()
                        }

                        SnackbarResult.Dismissed -> {}
                    }

                }

                is ToastEvent -> {
                    // Uses the context captured from LocalContext at composition, with the long
                    // toast duration.
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                }

                is NavigateEvent -> {
                    // The event's builder is passed through, so back-stack options are decided by
                    // whoever created the event.
                    navigator.navigate(result.direction, builder = result.builder)
                }

                is OrderDestinationResult -> {
                    // Returns the chosen destination to the screen that opened this one, through
                    // the result navigator.
                    resultBackNavigator.navigateBack(result.destination)
                }
            }
        }
    }
    // Both recipients forward a returned value to the same view model method, so address and
    // collection-point results are handled alike; a cancel changes nothing.
    deliveryAddressResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {}
            is NavResult.Value -> model.onOrderDestinationSelected(result.value)
        }
    }
    collectionPointResultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {}
            is NavResult.Value -> model.onOrderDestinationSelected(result.value)
        }
    }
    // The label order sets index meaning for the segmented row: 0 is collection and 1 is delivery,
    // and onOrderTypeSelected gets that index. onTimeSlotChanged drops the dropdown's second Int
    // argument and passes only the chosen option.
    Scaffold(
        topBar = {
            AppTopBar(
                drawerState,
                navigationIcon = {
                    BackButton(onClick = { navigator.navigateUp() })
                },
                titleResId = R.string.title_order_type,
            )
        },
    ) { paddingValues ->
        DeliveryAndCollectionScreenContent(
            modifier = Modifier.padding(paddingValues),
            list = listOf(stringResource(R.string.collection), stringResource(R.string.delivery)),
            selectedTimeSlot = selectedOrderType,
            selectedAddressId = selectedAddressId,
            timeSlots = timeSlots,
            timeSlotState = selectedTimeSlot,
            onTimeSlotChanged = { slot, _ -> model.onTimeSlotChanged(slot) },
            savedAddresses = savedAddresses,
            onSavedAddressSelected = { address ->
                model.onSavedAddressSelected(address)
            },
            contactNumberState = contactNumber,
            onContactNumberChanged = { number ->
                model.onContactNumberEntered(number)
            },
            onSlotIndexChanged = { index ->
                model.onOrderTypeSelected(index)
            },
            onFieldFocusChanged = { key, focus ->
                model.onTextFieldFocusChanged(key, focus)
            },
            onImeAction = { action ->
                model.onImeActionClick(action)
            },
            onNextClick = {
                model.onNextClick()
            },
        )
    }
}

@Preview(showBackground = true)
@PreviewLightDark
@PreviewScreenSizes
@Composable
fun PreviewSegmentedButtonExample() {
    // Uses every default, so the preview shows the prompt, an empty segmented row, an empty
    // dropdown, the contact field and the Next button, with no saved-address section.
    DeliveryAndCollectionScreenContent()
}
