/*
 * Holds the passenger list for a bus search together with the state of the add-passenger modal.
 * onAddClick resets the modal to an adult with no age and no wheelchair, then opens it. Tab, age
 * and wheelchair changes edit that draft. onConfirm appends it to the list and closes the modal.
 * Every change replaces the list with a new one, and onRemove never drops the last passenger.
 */
package com.symelix.qwilihub.ui.sell.bus

import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import com.symelix.qwilihub.common.ResourcesProvider
import com.symelix.qwilihub.common.UiOption
import com.symelix.qwilihub.common.compose.DropdownInputWrapper
import com.symelix.qwilihub.common.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.bus.PassengerBasicInfo
import com.symelix.qwilihub.data.repo.ConfigurationRepository
import com.symelix.qwilihub.navArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The passengers of a bus search by type: adults, and youths and seniors with an age, each
 * possibly needing wheelchair access. Starts from the passengers the search already has.
 */
@HiltViewModel
class AddPassengerTypeViewModel @Inject constructor(
    handle: SavedStateHandle,
    configurationRepository: ConfigurationRepository,
    resources: ResourcesProvider
) : BaseViewModel() {

    /**
     * Seeded once from the screen's navigation arguments.
     */
    private val mutablePassengers =
        MutableStateFlow(handle.navArgs<AddPassengerTypeScreenArgs>().passengerTypeArgs.passengers)
    val passengers: StateFlow<List<PassengerBasicInfo>> = mutablePassengers.asStateFlow()

    /**
     * Every category, in declaration order, for the tabs.
     */
    val passengerTypes = PassengerCategory.values().toList()

    /** Ages 1 to 17 for youths, 60 to 99 for seniors. */
    val ageOptions get() = if (selectedTab.value == PassengerCategory.SENIOR) (60..99).toList() else (1..17).toList()

    /**
     * The modal opens on ADULT, the one tab that needs no age.
     */
    private val mutableSelectedTab = MutableStateFlow(PassengerCategory.ADULT)
    val selectedTab: StateFlow<PassengerCategory> = mutableSelectedTab.asStateFlow()

    /**
     * An empty wrapper means no age is picked yet.
     */
    private val mutableAge = MutableStateFlow(DropdownInputWrapper())
    val age: StateFlow<DropdownInputWrapper> = mutableAge.asStateFlow()

    /**
     * The flag is kept as the text "true" or "false" and read back through booleanValue.
     */
    private val mutableWheelchair = MutableStateFlow(InputWrapper(false.toString()))
    val wheelchair: StateFlow<InputWrapper> = mutableWheelchair.asStateFlow()

    private val mutableShowModal = MutableStateFlow(false)
    val showModal: StateFlow<Boolean> = mutableShowModal.asStateFlow()

    fun onAddClick() {
        mutableSelectedTab.value = PassengerCategory.ADULT
        mutableAge.value = DropdownInputWrapper()
        mutableWheelchair.value = InputWrapper(false.toString())
        mutableShowModal.value = true
    }

    fun onTabChanged(category: PassengerCategory) {
        // The two age ranges share no value, so a different tab clears the age. A youth's 5
        // becomes empty on Senior. Tapping the open tab again keeps the age.
        if (category != selectedTab.value) mutableAge.value = DropdownInputWrapper()
        mutableSelectedTab.value = category
    }

    fun onAgeChanged(label: String?, index: Int) {
        // The index points into the current tab's options: on Senior, index 0 gives 60 and index
        // 39 gives 99. An index outside the list changes nothing.
        val age = ageOptions.getOrNull(index) ?: return
        // With a null label, the number itself becomes the label.
        mutableAge.value = DropdownInputWrapper(UiOption(label ?: age.toString(), age.toString()))
    }

    fun onWheelchairChanged(checked: Boolean) {
        mutableWheelchair.value = InputWrapper(checked.toString())
    }

    fun onDismiss() {
        mutableShowModal.value = false
    }

    /**
     * Adds the passenger of the open tab; a youth or senior needs an age first.
     */
    fun onConfirm() {
        val category = selectedTab.value
        val age = if (category == PassengerCategory.ADULT) null else this.age.value.intValue
        // A youth or senior with no age returns early, so the modal stays open.
        if (category != PassengerCategory.ADULT && age == null) return
        mutablePassengers.value = passengers.value + PassengerBasicInfo(
            category = category.value,
            wheelchair = wheelchair.value.booleanValue == true,
            age = age
        )
        mutableShowModal.value = false
    }

    /** The search needs one passenger at least, so the last stays. */
    fun onRemove(index: Int) {
        // Keeps every entry except the one at index. From [adult, youth], index 0 leaves [youth].
        // An index outside the list leaves an equal copy, and a single passenger is never removed.
        if (passengers.value.size > 1) mutablePassengers.value = passengers.value.filterIndexed { i, _ -> i != index }
    }
}
