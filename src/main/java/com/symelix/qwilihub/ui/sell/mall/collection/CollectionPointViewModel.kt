/*
 * Drives a collection point picker whose suburb field is validated and stored in the
 * SavedStateHandle. Non-empty input triggers a collection point search, padded with place
 * autocomplete suggestions when few points match. Choosing a result records the suburb and
 * collection point id in the delivery details. It then either returns those details as a result
 * when an operator is already set, or navigates to operator selection. Focus and keyboard requests
 * go to the screen through an unbuffered event channel, and the focused field is saved so
 * onLaunched can restore it.
 */
package com.symelix.qwilihub.ui.sell.mall.collection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.data.remote.json.CollectionPointsConfig
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.LabeledValue
import app.events2.Success
import app.address.DeliveryDetails
import app.navigation2.CollectionPointOperatorsDestination
import app.navigation2.CollectionPointsInfoDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.ConfigRepository
import com.symelix.qwilihub.data.repo.ShopRepository
import serialization.jsonFormat
import app.ui.compose.BooleanSpec
import app.ui.compose.InputWrapper
import state.LabelClickEvent
import app.ui.compose.LayoutSpec
import app.ui.compose.PurchaseUiState
import app.ui.compose.SuccessState
import state.TextFieldFocusEvent

class CollectionPointViewModel(
    private val shopRepo: ShopRepository,
    private val configRepo: ConfigRepository,
    private val handle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Starts as a success wrapping a default CollectionPointUiState, and only this class can
     * reassign it.
     */
    var uiState: PurchaseUiState by mutableStateOf(SuccessState(CollectionPointUiState()))
        private set
    private val args = handle.navArgs<CollectionPointScreenArgs>()

    /**
     * Backed by the "SUBURB_NAME" handle key, so every write to that key from onSuburbEntered,
     * onSuburbSelected and displayInputErrors updates this flow, which holds both the text and its
     * error id.
     */
    val suburbName = handle.getStateFlow(
        "SUBURB_NAME",
        InputWrapper()
    )
    private val _configuration = MutableStateFlow<CollectionPointsConfig?>(null)
    val configuration = _configuration.asStateFlow()

    private val _suburbResults = MutableStateFlow<List<LabeledValue>>(emptyList())
    val suburbResults = _suburbResults.asStateFlow()
    /**
     * Seeded from the navigation arguments; onSuburbSelected later fills the suburb and collection
     * point id, and onOperatorSelected fills the address and operator.
     */
    private val deliveryDetails = MutableStateFlow(DeliveryDetails(
        locationId = args.locationId,
        contactNumber = args.defaultContactNumber,
    ))
    /**
     * A Channel created with no capacity is a rendezvous channel, so each send suspends until the
     * screen collects it.
     */
    private val _events = Channel<LayoutSpec>()
    val events = _events.receiveAsFlow()
    /**
     * Restored from the handle, falling back to NONE when nothing was saved.
     */
    private var focusedTextField: CollectionPointFieldKey =
        handle.get<CollectionPointFieldKey>("focusedTextField") ?: CollectionPointFieldKey.NONE

    init {
        runCoroutine {
            // collectLatest applies each new configuration map in turn; a map without a
            // "collection_points" entry sets the configuration back to null.
            configRepo.observeConfigurations().collectLatest { map ->
                _configuration.update {
                    map["collection_points"]?.let {
                        jsonFormat.decodeFromString(CollectionPointsConfig.serializer(), it)
                    }
                }
            }
        }
    }

    /** Stores the focused field and keeps it in the saved state. */
    private fun setFocusedTextField(value: CollectionPointFieldKey) {
        focusedTextField = value
        // Writing to the handle lets the value be read back in the constructor after the ViewModel
        // is recreated.
        handle["focusedTextField"] = value
    }

    /** Send event to hide keyboard and clear focus of all text fields. */
    private fun clearFocusAndHideKeyboard() {
        // The channel has no buffer, so these events are sent from a coroutine that waits for a
        // collector to take each one in turn.
        viewModelScope.launch {
            _events.send(LabelClickEvent)
            _events.send(BooleanSpec(false))
        }
        // Focus is reset straight away, before the launched coroutine's events reach the
        // collector.
        setFocusedTextField(CollectionPointFieldKey.NONE)
    }

    fun onImeActionClick(event: LayoutSpec) {
        // trySend on a rendezvous channel only delivers when a collector is waiting, and otherwise
        // returns without sending.
        _events.trySend(event)
    }

    fun onLaunched() {
        // Focus is only restored when a field was focused at the time the state was saved.
        if (focusedTextField != CollectionPointFieldKey.NONE) {
            focusOnLastSelectedTextField()
        }
    }

    fun onSuburbEntered(input: String) = runCoroutine {
        // The error id is computed from the raw input, but the search still runs for any non-empty
        // input, error or not.
        val errorId = CollectionPointValidator.getSuburbNameErrorIdOrNull(input)
        handle["SUBURB_NAME"] = suburbName.value.copy(value = input, errorId = errorId)
        if (input.isNotEmpty()) {
            searchCollectionPoints(input)
        } else {
            // Clearing the field clears the results without querying the repository.
            _suburbResults.value = emptyList()
        }
    }

    fun onReadMoreClick() = runCoroutine {
        navigateTo(CollectionPointsInfoDestination(
            configuration.value?.info_message ?: ""))
    }

    /**
     * Searches for collection points and available suburbs matching the query.
     * @param query The search text.
     */
    private suspend fun searchCollectionPoints(query: String) {
        val locationResult = shopRepo.searchCollectionPoints(args.locationId, query)
        // A failed search returns early, leaving the previous results on screen.
        if (locationResult !is Success) return
        val locations = locationResult.value

        // Map collection points to LabeledValue using their service_area
        val cpLabeled = locations.map { info ->
            LabeledValue(
                label = "${info.suburb} ${info.service_area}",
                value = info.collection_point_id
            )
        }

        // Get available suburbs and exclude those already represented
        val availableSuburbs = if (cpLabeled.size < 5) {
            val autoResult = shopRepo.autocompletePlaces(query)
            val allSuburbs = autoResult.getOrNull()
            if (allSuburbs != null) {
                // Suburbs that already have a collection point are dropped, ignoring case, so a
                // "greenfield" suggestion is removed when a location's suburb is "Greenfield".
                allSuburbs
                    .filterNot { (suburb, _) -> locations.any { it.suburb.equals(suburb, ignoreCase = true) } }
                    .map { (suburb, _) -> LabeledValue(suburb) }
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }

        // Collection points are listed first, with suburb suggestions after them.
        val combined = cpLabeled + availableSuburbs
        _suburbResults.value = combined
    }

    fun onSuburbSelected(option: LabeledValue) = runCoroutine {
        // Emptying the results closes the suggestion list, and the copy keeps the field's previous
        // error id until maybeNavigateToCpoScreen validates again.
        _suburbResults.value = emptyList()
        handle["SUBURB_NAME"] = suburbName.value.copy(value = option.label)
        deliveryDetails.update {
            it.copy(
                suburbName = option.label,
                collectionPointId = option.value
            )
        }
        maybeNavigateToCpoScreen()
    }

    private fun getInputErrorsOrNull(): CollectionPointInputErrors? {
        val suburbNameErrorIdOrNull =
            CollectionPointValidator.getSuburbNameErrorIdOrNull(suburbName.value.value)
        return if (suburbNameErrorIdOrNull != null) {
            CollectionPointInputErrors(suburbNameErrorIdOrNull)
        } else {
            null
        }
    }

    private fun displayInputErrors(inputErrors: CollectionPointInputErrors) {
        handle["SUBURB_NAME"] =
            suburbName.value.copy(errorId = inputErrors.suburbNameErrorId)
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Main) {
            _events.send(TextFieldFocusEvent(focusedTextField.name))
            // Waits 250 ms between the focus request and the event that asks the screen to show
            // the keyboard.
            delay(250)
            _events.send(BooleanSpec(true))
        }
    }

    private fun maybeNavigateToCpoScreen() {
        viewModelScope.launch(Dispatchers.Main) {
            // Validation runs again on the field's current value, so a selection cannot move
            // forward while the suburb is invalid.
            val inputErrors = getInputErrorsOrNull()
            if (inputErrors != null) {
                displayInputErrors(inputErrors)
            } else {
                clearFocusAndHideKeyboard()
                // If an operator is already chosen, send the details back.
                if (deliveryDetails.value.operatorId.isNotEmpty()) {
                    sendEvent(SetResultBack(deliveryDetails.value))
                    return@launch
                }
                // Otherwise, advance to CPO selection.
                navigateTo(CollectionPointOperatorsDestination(
                    locationId = args.locationId,
                    collectionPointId = deliveryDetails.value.collectionPointId)
                )
            }
        }
    }

    fun onTextFieldFocusChanged(key: CollectionPointFieldKey, isFocused: Boolean) {
        setFocusedTextField(
            if (!isFocused) {
                CollectionPointFieldKey.NONE
            } else {
                key
            }
        )
    }

    fun onOperatorSelected(operator: OperatorJson) = runCoroutine {
        deliveryDetails.update {
            it.copy(
                streetNumberName = operator.address,
                collectionPointId = it.collectionPointId.ifEmpty { operator.collection_point_id },
                operatorId = operator.operator_id,
            )
        }
        // Reading the value after the update ensures the result includes the operator's address
        // and id.
        sendEvent(SetResultBack(deliveryDetails.value))
    }

    fun onNextClick() = runCoroutine {
        // The Next button runs the same validate-then-navigate path as picking a suburb.
        maybeNavigateToCpoScreen()
    }
}
