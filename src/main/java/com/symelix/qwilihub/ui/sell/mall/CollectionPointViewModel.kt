/*
 * Backs a collection-point form where the user enters a contact number, street and suburb, or
 * picks a recently saved collection point, and hands the chosen delivery details back as a screen
 * result. Raw field text and error ids live in SavedStateHandle state flows keyed by string. A
 * separate deliveryDetails flow keeps only values that passed validation, and selectedAddress
 * holds a recent pick. At start, init collects the remote configuration and the recent collection
 * points for the location, and a non-empty recent list turns on recent-pick mode. Typing a suburb
 * runs searches; choosing one validates and either returns a result or opens the operator screen,
 * whose choice finishes the flow or makes an address required.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.symelix.qwilihub.R
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.common.compose.ScreenEvent
import com.symelix.qwilihub.common.compose.UiState
import com.symelix.qwilihub.common.ext.json
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import com.symelix.qwilihub.data.remote.json.CollectionPointsConfig
import com.symelix.qwilihub.data.remote.json.OperatorJson
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.data.repo.DeliveryAddressRepository
import com.symelix.qwilihub.data.repo.ShopRepository
import com.symelix.qwilihub.destinations.CollectionPointOperatorScreenDestination
import com.symelix.qwilihub.destinations.CollectionPointsInfoScreenDestination
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class CollectionPointViewModel @Inject constructor(
    private val repository: DeliveryAddressRepository,
    private val shopRepo: ShopRepository,
    private val configRepo: ConfigurationRepository,
    private val resources: ResourcesProvider,
    private val handle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Navigation arguments supply defaultContactNumber and locationId, which seed the initial
     * state and scope both repository queries.
     */
    private val args = handle.navArgs<CollectionPointScreenArgs>()

    /**
     * Set only by onRecentCollectionPointSelection; later field edits patch it only while it is
     * non-null, and in recent mode onNextClick returns it as the result.
     */
    private var selectedAddress: DeliveryDetails? = null

    /**
     * Writes go through handle[key] with the same key string, so the flow emits the new value and
     * it is restored after process recreation; a mismatched key would silently update nothing.
     */
    val contactNumber = handle.getStateFlow(
        key = "CONTACT_NUMBER",
        initialValue = InputWrapper(args.defaultContactNumber)
    )

    val streetNumberName = handle.getStateFlow("STREET_NUMBER_NAME", InputWrapper())
    val suburbName = handle.getStateFlow("SUBURB_NAME", InputWrapper())

    private val _configuration = MutableStateFlow<CollectionPointsConfig?>(null)

    val configuration: StateFlow<CollectionPointsConfig?> = _configuration.asStateFlow()

    private val _savedCollectionPoints = MutableStateFlow<List<DeliveryAddress>>(emptyList())

    val savedCollectionPoints: StateFlow<List<DeliveryAddress>> =
        _savedCollectionPoints.asStateFlow()

    /**
     * Reset to true by the init collector whenever a non-empty recent list is emitted, even after
     * onNoCollectionPointsOrChooseNewSuburb cleared it.
     */
    private val _useRecentCollectionPoint = MutableStateFlow(false)

    /**
     * Becomes true only in onOperatorSelected and is not reset anywhere in this class.
     */
    private val _addressRequired = MutableStateFlow(false)

    val addressRequired: StateFlow<Boolean> = _addressRequired.asStateFlow()

    private val _suburbResults = MutableStateFlow<List<UiOption>>(emptyList())

    val suburbResults: StateFlow<List<UiOption>> = _suburbResults.asStateFlow()

    val useRecentCollectionPoint: StateFlow<Boolean> = _useRecentCollectionPoint.asStateFlow()

    /**
     * Holds only validated edits, unlike the input wrappers, which keep whatever text the user
     * typed.
     */
    private val deliveryDetails = MutableStateFlow(
        DeliveryDetails(
            contactNumber = args.defaultContactNumber,
            locationId = args.locationId
        )
    )

    /**
     * Starts as Success with default state; the private setter means only this class can change
     * it, and this class never does.
     */
    var uiState by mutableStateOf<UiState<CollectionPointUiState>>(
        UiState.Success(
            CollectionPointUiState()
        )
    )
        private set

    /**
     * A default Channel is rendezvous, so send suspends until the screen collects, and trySend
     * delivers only if a collector is waiting at that moment.
     */
    private val _events = Channel<ScreenEvent>()

    val events = _events.receiveAsFlow()

    /**
     * Restored from the handle so onLaunched can put focus back on the same field after
     * recreation.
     */
    private var focusedTextField =
        handle.get<CollectionPointFieldKey>("focusedTextField") ?: CollectionPointFieldKey.NONE

    init {
        runCoroutine {
            configRepo.configs.collectLatest { configs ->
                _configuration.update {
                    // A missing "collection_points" entry yields a null configuration; otherwise
                    // the JSON string is decoded into CollectionPointsConfig.
                    configs["collection_points"]?.let {
                        json.decodeFromString<CollectionPointsConfig>(it)
                    }
                }
            }
        }
        runCoroutine {
            repository.findRecentCollectionPoints(args.locationId).collectLatest { collectionPoints ->
                _savedCollectionPoints.value = collectionPoints
                // Each emission replaces the list and recomputes the mode, so an empty list forces
                // the new-entry form.
                _useRecentCollectionPoint.value = collectionPoints.isNotEmpty()
            }
        }
    }

    private fun clearFocusAndHideKeyboard() {
        _events.trySend(ScreenEvent.ClearFocus)
        _events.trySend(ScreenEvent.UpdateKeyboard(show = false))
        // Resetting the stored key stops onLaunched from refocusing a field after the form has
        // been submitted.
        setFocusedTextField(CollectionPointFieldKey.NONE)
    }

    private fun displayInputErrors(inputErrors: CollectionPointInputErrors) {
        // Keeps each field's value and replaces only its error; a null id clears that field's
        // error.
        handle["CONTACT_NUMBER"] =
            contactNumber.value.copy(errorId = inputErrors.contactNumberErrorId)
        handle["STREET_NUMBER_NAME"] =
            streetNumberName.value.copy(errorId = inputErrors.streetNumberNameErrorId)
        handle["SUBURB_NAME"] = suburbName.value.copy(errorId = inputErrors.suburbNameErrorId)
    }

    private fun focusOnLastSelectedTextField() {
        viewModelScope.launch(Dispatchers.Default) {
            // Focus is requested by the enum name first; the 250 ms delay lets the field take
            // focus before the keyboard is shown.
            _events.send(ScreenEvent.RequestFocus(focusedTextField.name))
            delay(250L)
            _events.send(ScreenEvent.UpdateKeyboard(show = true))
        }
    }

    private fun getConfirmedDetails(): DeliveryDetails {

        // Only a newly entered collection point is stored; the insert runs in its own coroutine,
        // so this returns before it completes.
        if (!useRecentCollectionPoint.value) {
            saveDeliveryDetails(deliveryDetails.value)
        }
        return deliveryDetails.value
    }

    private fun getInputErrorsOrNull(): CollectionPointInputErrors? {
        val contactNumberErrorId =
            CollectionPointValidator.getContactNumberErrorIdOrNull(contactNumber.value.value)
        val streetNumberNameErrorId =
            CollectionPointValidator.getStreetNumberNameErrorIdOrNull(streetNumberName.value.value)
        val suburbNameErrorId =
            CollectionPointValidator.getSuburbNameErrorIdOrNull(suburbName.value.value)

        // A street error only blocks when an address is required
        return when {
            // Example: street invalid, addressRequired false, others valid gives null. If the
            // suburb is also invalid, the returned errors include the street id too, so it is
            // shown even though it does not block.
            contactNumberErrorId == null &&
                    (streetNumberNameErrorId == null || !addressRequired.value) &&
                    suburbNameErrorId == null -> null
            else -> CollectionPointInputErrors(
                contactNumberErrorId,
                streetNumberNameErrorId,
                suburbNameErrorId
            )
        }
    }

    private fun maybeNavigateToCpoScreen() {
        viewModelScope.launch(Dispatchers.Default) {
            // Validates the raw input wrappers, not deliveryDetails, so invalid text that never
            // reached deliveryDetails still blocks.
            val inputErrors = getInputErrorsOrNull()
            when {
                inputErrors == null -> {
                    clearFocusAndHideKeyboard()
                    when {
                        // Returns at once if an operator is already chosen, or if an address is
                        // required and a street is filled; otherwise the operator screen opens for
                        // the current collection point id.
                        deliveryDetails.value.operatorId.isNotEmpty() ||
                                (addressRequired.value && deliveryDetails.value.streetNumberName.isNotEmpty()) ->
                            sendEvent(SetResultBack(getConfirmedDetails()))
                        else -> navigateTo(
                            CollectionPointOperatorScreenDestination(deliveryDetails.value.collectionPointId)
                        )
                    }
                }
                else -> displayInputErrors(inputErrors)
            }
        }
    }

    private fun saveDeliveryDetails(deliveryDetails: DeliveryDetails) = runCoroutine {
        // Copies every DeliveryDetails field into a DeliveryAddress row.
        repository.insert(
            DeliveryAddress(
                contact_number = deliveryDetails.contactNumber,
                street_number_name = deliveryDetails.streetNumberName,
                suburb_name = deliveryDetails.suburbName,
                location_id = deliveryDetails.locationId,
                collection_point_id = deliveryDetails.collectionPointId,
                operator_id = deliveryDetails.operatorId
            )
        )
    }

    private suspend fun searchCollectionPoints(query: String) {
        val result = shopRepo.findCollectionPoints(args.locationId, query)
        // Any non-success result leaves the previous suggestions on screen.
        if (result !is ResultOf.Success) return
        val serviceAreas = result.value.filterNotNull()
        val collectionPointOptions = serviceAreas.map { serviceArea ->
            UiOption(
                title = "${serviceArea.suburb} ${serviceArea.service_area}",
                value = serviceArea.collection_point_id
            )
        }
        when {
            // Five or more collection-point matches are shown alone; fewer are topped up with
            // plain suburb suggestions.
            collectionPointOptions.size >= 5 -> {
                _suburbResults.value = collectionPointOptions
            }
            else -> {
                // Suburbs already covered by a collection point are left out
                val geoapify = shopRepo.searchSuburbs(query)
                    .getOrNull()
                    ?.filter {
                        // Example: two service areas and four suburb names, one matching a service
                        // area's suburb ignoring case, give 2 + 3 = 5 options.
                        serviceAreas.none { serviceArea ->
                            serviceArea.suburb.equals(it.first, true)
                        }
                    }
                    ?.map { UiOption(it.first) }
                    .orEmpty()
                // Suburb-only options carry no collection point value, unlike the service-area
                // options.
                _suburbResults.value = collectionPointOptions + geoapify
            }
        }
    }

    private fun setContactNumber(value: String) {
        // Unlike onContactNumberEntered, this skips validation and keeps any existing errorId.
        handle["CONTACT_NUMBER"] = contactNumber.value.copy(value = value)
        deliveryDetails.update { it.copy(contactNumber = value) }
    }

    private fun setFocusedTextField(value: CollectionPointFieldKey) {
        focusedTextField = value
        handle["focusedTextField"] = value
    }

    fun onContactNumberEntered(input: String) = runCoroutine {
        // The wrapper always takes the raw input and its error; only a valid number reaches
        // deliveryDetails and selectedAddress, so an invalid edit keeps the last valid value
        // there.
        val contactNumberErrorId =
            CollectionPointValidator.getContactNumberErrorIdOrNull(input)
        handle["CONTACT_NUMBER"] = contactNumber.value.copy(
            value = input,
            errorId = contactNumberErrorId
        )
        when {
            contactNumberErrorId == null -> {
                deliveryDetails.update { it.copy(contactNumber = input) }
                selectedAddress = selectedAddress?.copy(contactNumber = input)
            }
        }
    }

    fun onImeActionClick(event: ScreenEvent) {
        _events.trySend(event)
    }

    fun onLaunched() {
        when {
            // Refocuses only if a field had focus when the state was saved.
            focusedTextField != CollectionPointFieldKey.NONE -> {
                focusOnLastSelectedTextField()
            }
        }
    }

    fun onNextClick() = runCoroutine {
        when {
            // New-entry mode goes through validation; recent mode needs a pick, or a snackbar asks
            // for one.
            !useRecentCollectionPoint.value -> maybeNavigateToCpoScreen()
            else -> when (selectedAddress) {
                null -> {
                    val message =
                        resources.getString(R.string.please_select_a_collection_point)
                    showSnackbar(message)
                }
                else -> {
                    // The null branch above rules out null, but selectedAddress is a mutable
                    // property, so it cannot be smart-cast.
                    sendEvent(SetResultBack(selectedAddress!!))
                }
            }
        }
    }

    fun onNoCollectionPointsOrChooseNewSuburb() {
        // Switches to the new-entry form until the recent list is emitted again.
        _useRecentCollectionPoint.value = false
    }

    fun onOperatorSelected(operator: OperatorJson?) = runCoroutine {
        // An operator with an empty id is treated the same as no operator.
        when (val chosen = operator?.takeIf { it.operator_id.isNotEmpty() }) {
            // No operator (or one without an id) means the user must give an address. From then on a street error blocks
            // Next, and a filled street ends the flow.
            null -> _addressRequired.value = true
            else -> {
                // The operator's address replaces any typed street.
                deliveryDetails.update {
                    it.copy(
                        streetNumberName = chosen.address,
                        operatorId = chosen.operator_id
                    )
                }
                // In new-entry mode getConfirmedDetails also stores the details before they are
                // returned.
                sendEvent(SetResultBack(getConfirmedDetails()))
            }
        }
    }

    fun onReadMoreClick() = runCoroutine {
        // Passes an empty description while the configuration has not loaded or has no
        // info_message.
        navigateTo(
            CollectionPointsInfoScreenDestination(
                descriptionHtml = configuration.value?.info_message.orEmpty()
            )
        )
    }

    fun onRecentCollectionPointSelection(address: DeliveryAddress) {

        /* An empty contact number on the saved collection point falls back to
         * the contact number entered in the form */
        val contactNumber = address.contact_number.takeIf { it.isNotEmpty() }
            ?: this.contactNumber.value.value

        // Also updates the form field and deliveryDetails, so switching back to the new-entry form
        // keeps this number.
        setContactNumber(contactNumber)
        // Missing ids on the saved row become empty strings.
        selectedAddress = DeliveryDetails(
            contactNumber = contactNumber,
            streetNumberName = address.street_number_name,
            suburbName = address.suburb_name,
            locationId = address.location_id.orEmpty(),
            collectionPointId = address.collection_point_id.orEmpty(),
            operatorId = address.operator_id.orEmpty()
        )
    }

    fun onStreetNumberNameEntered(input: String) = runCoroutine {
        val streetNumberNameErrorId =
            CollectionPointValidator.getStreetNumberNameErrorIdOrNull(input)
        handle["STREET_NUMBER_NAME"] = streetNumberName.value.copy(
            value = input,
            errorId = streetNumberNameErrorId
        )
        when {
            streetNumberNameErrorId == null -> {
                // As with the contact number, only a valid street reaches deliveryDetails and
                // selectedAddress.
                deliveryDetails.update { it.copy(streetNumberName = input) }
                selectedAddress = selectedAddress?.copy(streetNumberName = input)
            }
        }
    }

    fun onSuburbEntered(input: String) = runCoroutine {
        val suburbNameErrorId = CollectionPointValidator.getSuburbNameErrorIdOrNull(input)
        // The raw text and error are shown even when invalid, and deliveryDetails is not touched
        // until an option is selected.
        handle["SUBURB_NAME"] = suburbName.value.copy(
            value = input,
            errorId = suburbNameErrorId
        )
        when {
            // Any non-empty text is searched, valid or not; clearing the field empties the
            // suggestions.
            input.isNotEmpty() -> searchCollectionPoints(input)
            else -> _suburbResults.value = emptyList()
        }
    }

    fun onSuburbSelected(option: UiOption) = runCoroutine {
        // Suggestions are cleared first so the list closes before validation and navigation run.
        _suburbResults.value = emptyList()
        handle["SUBURB_NAME"] = suburbName.value.copy(value = option.title)
        // The shown title becomes the suburb name and the option value becomes the collection
        // point id.
        deliveryDetails.update { deliveryDetails ->
            deliveryDetails.copy(
                suburbName = option.title,
                collectionPointId = option.value
            )
        }
        maybeNavigateToCpoScreen()
    }

    fun onTextFieldFocusChanged(key: CollectionPointFieldKey, isFocused: Boolean) {
        // Losing focus on any field resets the stored key to NONE.
        setFocusedTextField(takeIf { isFocused }?.let { key } ?: CollectionPointFieldKey.NONE)
    }
}
