/*
 * Binds a passenger form to PassengerViewModel. It holds one Compose State per field and per
 * enabled flag, reads their current values when invoked, and passes them with the view model's
 * handler functions to BusBookingScreens.PassengerFormFields. User edits go to the view model
 * handlers, the view model updates its states, and reading .value inside invoke subscribes this
 * composable, so it recomposes with the new values. isEnabled is a plain Boolean rather than a
 * State, so it stays fixed for the life of the instance.
 */
package app.booking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.compose.AirtimeRequest
import app.ui.compose.InputWrapper
import com.symelix.qwilihub.data.local.entities.bus.Choice

/**
 * The constructor takes the States instead of their values so that the reads happen during
 * composition; values unwrapped here would freeze the form at whatever they held when the instance
 * was built.
 */
class PassengerFormContent(
    private val viewModel: PassengerViewModel,
    private val isEnabled: Boolean,
    private val name: State<InputWrapper>,
    private val surname: State<InputWrapper>,
    private val idType: State<AirtimeRequest>,
    private val idTypeOptions: State<List<Choice>>,
    private val isIdNumberEnabled: State<Boolean>,
    private val idNumber: State<InputWrapper>,
    private val isPhoneEnabled: State<Boolean>,
    private val phoneCode: State<InputWrapper>,
    private val whatsAppNumber: State<InputWrapper>,
    private val nationality: State<AirtimeRequest>,
    private val isNationalityEnabled: State<Boolean>,
    private val nationalities: State<List<Choice>>,
    private val birthDate: State<InputWrapper>,
    private val isBirthDateEnabled: State<Boolean>,
    private val gender: State<AirtimeRequest>,
    private val isGenderEnabled: State<Boolean>,
    private val genderOptions: State<List<Choice>>,
    private val email: State<InputWrapper>,
    private val emergencyNumber: State<InputWrapper>,
    private val emergencyName: State<InputWrapper>,
    private val isEmergencyEnabled: State<Boolean>,
    private val isContactEnabled: State<Boolean>,
    private val contactNumber: State<InputWrapper>,
    private val contactMode: State<InputWrapper>
) {

    /**
     * The caller supplies the padding, which is applied to the whole form as its modifier.
     */
    @Composable
     operator fun invoke(paddingValues: PaddingValues) {
        // Each handler is a bound method reference wrapped in remember keyed on viewModel, so the
        // same function object is reused across recompositions and is only recreated when a
        // different view model is supplied. The email field is routed to onCustomerEmailEntered.
        // uiState is handed over as the view model's property itself, not as a snapshot value read
        // here.
        BusBookingScreens.PassengerFormFields(
            modifier = Modifier.padding(paddingValues),
            isEnabled = isEnabled,
            name = name.value,
            onNameEntered = remember(viewModel) { viewModel::onNameEntered },
            surname = surname.value,
            onSurnameEntered = remember(viewModel) { viewModel::onSurnameEntered },
            idType = idType.value,
            onIdTypeChanged = remember(viewModel) { viewModel::onIdTypeChanged },
            idTypeOptions = idTypeOptions.value,
            isIdNumberEnabled = isIdNumberEnabled.value,
            phoneCode = phoneCode.value,
            onPhoneCodeSelected = remember(viewModel) { viewModel::onPhoneCodeSelected },
            whatsAppNumber = whatsAppNumber.value,
            onWhatsAppNumberEntered = remember(viewModel) { viewModel::onWhatsAppNumberEntered },
            idNumber = idNumber.value,
            onIdNumberEntered = remember(viewModel) { viewModel::onIdNumberEntered },
            isPhoneEnabled = isPhoneEnabled.value,
            contactNumber = contactNumber.value,
            onContactNumberEntered = remember(viewModel) { viewModel::onContactNumberEntered },
            email = email.value,
            onEmailEntered = remember(viewModel) { viewModel::onCustomerEmailEntered },
            nationality = nationality.value,
            onNationalityChanged = remember(viewModel) { viewModel::onNationalityChanged },
            nationalities = nationalities.value,
            isNationalityEnabled = isNationalityEnabled.value,
            gender = gender.value,
            genderOptions = genderOptions.value,
            onGenderChanged = remember(viewModel) { viewModel::onGenderChanged },
            isGenderEnabled = isGenderEnabled.value,
            birthDate = birthDate.value,
            onDateSelected = remember(viewModel) { viewModel::onDateSelected },
            isBirthDateEnabled = isBirthDateEnabled.value,
            contactMode = contactMode.value,
            onContactModeChanged = remember(viewModel) { viewModel::onContactModeChanged },
            emergencyNumber = emergencyNumber.value,
            onEmergencyNumberEntered = remember(viewModel) { viewModel::onEmergencyNumberEntered },
            emergencyName = emergencyName.value,
            onEmergencyNameEntered = remember(viewModel) { viewModel::onEmergencyNameEntered },
            isEmergencyEnabled = isEmergencyEnabled.value,
            isContactEnabled = isContactEnabled.value,
            onSave = remember(viewModel) { viewModel::onSave },
            uiState = viewModel.uiState
        )
    }
}
