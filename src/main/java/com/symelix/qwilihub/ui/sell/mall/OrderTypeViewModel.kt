/*
 * Drives a screen where the user picks collection or delivery, a time slot, a contact number and
 * optionally a saved address, then either hands the chosen details back to the caller as a
 * SetResultBack event or navigates on to pick a destination. The contact number, time slot and
 * focused field live in the SavedStateHandle so they survive recreation, while order type, address
 * selection and list data are plain state flows. The init block loads time slots for the shop and
 * switches the saved-address source whenever the order type changes. Choosing an order type clears
 * any saved-address selection, so an address must be picked after the type.
 */
package com.symelix.qwilihub.ui.sell.mall

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.LabeledValue
import app.events2.Success
import com.symelix.qwilihub.data.local.entities.DeliveryAddress
import app.ui.compose.AirtimeRequest
import app.ui.compose.BooleanSpec
import app.ui.compose.ClearEvent
import app.ui.compose.InputWrapper
import app.ui.compose.LayoutSpec
import app.ui.compose.SuccessState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.address.DeliveryDetails
import app.address.SetResultBack
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation2.AppScreen
import app.navigation2.CollectionPointsDestination
import order.OrderType
import repository.AddressRepository
import com.symelix.qwilihub.data.repo.ShopRepository

@HiltViewModel
class OrderTypeViewModel @Inject constructor(
  private val addressRepo: AddressRepository, private val shopRepo: ShopRepository,
  private val handle: SavedStateHandle,
) : BaseViewModel() {


  private companion object {
    const val CONTACT_NUMBER = "CONTACT_NUMBER"
    const val SELECTED_TIME_SLOT = "SELECTED_TIME_SLOT"
    const val FOCUSED_TEXT_FIELD = "focusedTextField"
  }

  private val _uiState = MutableStateFlow(SuccessState(value = DeliveryAndCollectionUiState()))
  val uiState: StateFlow<SuccessState> = _uiState.asStateFlow()

  /**
   * Route arguments decoded from the handle supply the default contact number, the location id and
   * the shop id.
   */
  private val args = handle.toRoute<OrderTypeScreenArgs>()


  /**
   * Set only by onSavedAddressSelected and cleared by onOrderTypeSelected; while non-null,
   * onNextClick returns it directly without running validation.
   */
  private var selectedAddress: DeliveryDetails? = null

  val contactNumber: StateFlow<InputWrapper> =
    handle.getStateFlow(CONTACT_NUMBER, InputWrapper(args.defaultContactNumber))

  val selectedTimeSlot: StateFlow<AirtimeRequest> =
    handle.getStateFlow(SELECTED_TIME_SLOT, AirtimeRequest())

  /**
   * Index 0 means collection and any other index means delivery, both here and in
   * onOrderDestinationSelected.
   */
  private val _selectedOrderType = MutableStateFlow(0)
  val selectedOrderType: StateFlow<Int> = _selectedOrderType.asStateFlow()

  /**
   * -1 marks that no saved address is highlighted.
   */
  private val _selectedAddressId = MutableStateFlow(-1)
  val selectedAddressId: StateFlow<Int> = _selectedAddressId.asStateFlow()

  private val _savedAddresses = MutableStateFlow<List<DeliveryAddress>>(emptyList())
  val savedAddresses: StateFlow<List<DeliveryAddress>> = _savedAddresses.asStateFlow()

  private val _timeSlots = MutableStateFlow<List<LabeledValue>>(emptyList())
  val timeSlots: StateFlow<List<LabeledValue>> = _timeSlots.asStateFlow()

  private val deliveryDetails = MutableStateFlow(
    DeliveryDetails(
      contactNumber = args.defaultContactNumber, locationId = args.locationId
    )
  )

  /**
   * Events go to the UI through receiveAsFlow, so each one is delivered to a single collector.
   */
  private val _events: Channel<Any> = Channel()
  val events: Flow<Any> = _events.receiveAsFlow()

  private var focusedTextField: DeliveryAndCollectionFieldKey =
    handle[FOCUSED_TEXT_FIELD] ?: DeliveryAndCollectionFieldKey.NONE
    set(value) {
      field = value
      handle[FOCUSED_TEXT_FIELD] = value
    }

  /**
   * Returns null only when both validators pass; for example, a valid number with an empty slot
   * yields an object carrying just timeSlotErrorId.
   */
  private fun getInputErrorsOrNull(): DeliveryAndCollectionInputErrors? {
    val timeSlotErrorIdOrNull =
      OrderTypeValidator.getTimeSlotErrorIdOrNull(timeSlot = selectedTimeSlot.value.option.value)
    val contactNumberErrorIdOrNull =
      OrderTypeValidator.getContactNumberErrorIdOrNull(contactNumber.value.value)

    return if (timeSlotErrorIdOrNull != null || contactNumberErrorIdOrNull != null)
      DeliveryAndCollectionInputErrors(
        timeSlotErrorId = timeSlotErrorIdOrNull, contactNumberErrorId = contactNumberErrorIdOrNull
      ) else null
  }

  /**
   * The error id is stored even for invalid input so the field can show it, but deliveryDetails
   * and selectedAddress take the number only when it is valid.
   */
  fun onContactNumberEntered(input: String): Job = runCoroutine {
    val contactNumberErrorIdOrNull = OrderTypeValidator.getContactNumberErrorIdOrNull(input)
    handle[CONTACT_NUMBER] = contactNumber.value.copy(
      value = input,
      errorId = contactNumberErrorIdOrNull
    )
    if (contactNumberErrorIdOrNull == null) {
      deliveryDetails.update { it.copy(contactNumber = input) }
      selectedAddress = selectedAddress?.copy(contactNumber = input)
    }
  }

  fun onImeActionClick(event: LayoutSpec) {
    _events.trySend(event)
  }

  fun onNextClick() {
    // The local copy allows a smart cast of the mutable property.
    val selectedAddress = selectedAddress
    if (selectedAddress != null) {
      onOrderDestinationSelected(selectedAddress)
    } else {
      // This path runs only when no saved address is chosen, and validation happens on the Default
      // dispatcher.
      viewModelScope.launch(Dispatchers.Default) {

        val inputErrors = getInputErrorsOrNull()
        if (inputErrors == null) {
          clearFocusAndHideKeyboard()
          // The order type here comes from deliveryDetails, which onOrderTypeSelected keeps in
          // step with the tab index.
          if (deliveryDetails.value.orderType == OrderType.DELIVERY) {
            navigateTo(AppScreen.DeliveryAddress)
          } else {
            navigateTo(
              CollectionPointsDestination(
                defaultContactNumber = "", locationId = args.locationId
              )
            )
          }
        } else {
          displayInputErrors(inputErrors)
        }
      }
    }
  }

  /**
   * The returned details take the raw contact-field text, the tab-derived order type and the
   * current slot, replacing whatever the passed details held.
   */
  fun onOrderDestinationSelected(details: DeliveryDetails): Job {
    return runCoroutine {
      sendEvent(
        SetResultBack(
          details.copy(
            contactNumber = contactNumber.value.value,
            orderType = if (selectedOrderType.value == 0) OrderType.COLLECTION else OrderType.DELIVERY,
            timeSlot = selectedTimeSlot.value.option.value
          )
        )
      )
    }
  }

  /**
   * Clearing the address id and selectedAddress matches the init collector, which swaps the
   * saved-address list when this flow changes.
   */
  fun onOrderTypeSelected(index: Int) {
    _selectedOrderType.value = index
    _selectedAddressId.value = -1
    selectedAddress = null
    deliveryDetails.update {
      it.copy(orderType = if (index == 0) OrderType.COLLECTION else OrderType.DELIVERY)
    }
  }

  fun onSavedAddressSelected(address: DeliveryAddress) {
    _selectedAddressId.value = address.id
    val inputContactNumber = contactNumber.value.value
    // An empty field falls back to the address's stored number; a typed number always wins over
    // it.
    val finalContactNumber = if (inputContactNumber.isEmpty()) address.contact_number else inputContactNumber
    // Null location, operator and collection point ids become empty strings.
    selectedAddress = DeliveryDetails(
      contactNumber = finalContactNumber,
      streetNumberName = address.street_number_name,
      suburbName = address.suburb_name,
      latitude = address.latitude,
      longitude = address.longitude,
      locationId = address.location_id ?: "",
      operatorId = address.operator_id ?: "",
      collectionPointId = address.collection_point_id ?: ""
    )
  }

  fun onTextFieldFocusChanged(key: DeliveryAndCollectionFieldKey, isFocused: Boolean) {
    focusedTextField = if (isFocused) {
      key
    } else {
      DeliveryAndCollectionFieldKey.NONE
    }
  }

  /**
   * Unlike the contact number, the slot is written into deliveryDetails and selectedAddress even
   * when it fails validation.
   */
  fun onTimeSlotChanged(option: LabeledValue): Job = runCoroutine {
    val errorIdOrNull = OrderTypeValidator.getTimeSlotErrorIdOrNull(timeSlot = option.value)
    handle[SELECTED_TIME_SLOT] = selectedTimeSlot.value.copy(
      option = option, errorId = errorIdOrNull
    )
    deliveryDetails.update { it.copy(timeSlot = option.value) }
    selectedAddress = selectedAddress?.copy(timeSlot = option.value)
  }

  init {

    runCoroutine {
      val result = shopRepo.fetchShopDeliverySlots(args.shopId)
      // On a failed fetch _timeSlots stays empty; on success each slot uses "start - end" as both
      // label and value, and an empty result gets the three fixed slots.
      if (result is Success) {
        val slots: List<LabeledValue> = result.value.map { slot ->
          val text = "${slot.start_time} - ${slot.end_time}"
          LabeledValue(
            text, text
          )
        }
        // Fall back to fixed slots when the shop has none configured
        _timeSlots.value = slots.ifEmpty {
          val fixedSlots = listOf(
            "9 AM – 12 PM", "12 PM – 3 PM", "3 PM – 6 PM"
          )

          fixedSlots.map {
            LabeledValue(it, it)
          }
        }
      }
    }

    runCoroutine {
      // collectLatest cancels the inner address collection whenever the order type changes, so
      // only one source feeds _savedAddresses at a time.
      _selectedOrderType.collectLatest { index ->
        val addressesFlow = addressRepo.addresses
        if (index == 0) {
          // Collection: saved addresses for the current location
          addressRepo.database.deliveryAddressDao().getAllAddressesFlow(args.locationId).collectLatest {
            _savedAddresses.value = it
          }
        } else {
          // Delivery: all saved addresses
          addressesFlow.collectLatest { all ->
            _savedAddresses.value = all
          }
        }
      }
    }
  }

  /**
   * Sends the clear-focus and hide-keyboard events, then resets the remembered focus so it is not
   * restored later.
   */
  private fun clearFocusAndHideKeyboard() {
    _events.trySend(ClearEvent)
    _events.trySend(BooleanSpec(false))
    focusedTextField = DeliveryAndCollectionFieldKey.NONE
  }

  /**
   * Only the error ids are replaced and the entered values are kept; a null id clears a previously
   * shown error.
   */
  private fun displayInputErrors(inputErrors: DeliveryAndCollectionInputErrors) {
    handle[SELECTED_TIME_SLOT] =
      selectedTimeSlot.value.copy(errorId = inputErrors.timeSlotErrorId)
    handle[CONTACT_NUMBER] = contactNumber.value.copy(errorId = inputErrors.contactNumberErrorId)
  }
}
