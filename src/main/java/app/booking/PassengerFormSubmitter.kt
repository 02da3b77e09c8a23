/*
 * Validates a passenger booking form held in a PassengerViewModel, then either writes per-field
 * error ids back into the view model's saved state or copies the values into the form's passenger
 * info and sends that as an event. submit reads every field value once, computes a nullable error
 * resource id for each rule, and goes on only when every id is null. Which contact fields are
 * checked depends on isFirstPassenger and contactMode. highlightFocusedField is separate and sends
 * two messages over the view model's focus channel.
 */
package app.booking

import android.util.Patterns
import app.forms.FieldErrors
import utils.PhoneNumbers
import app.ui.compose.BooleanSpec
import app.ui.compose.TextFieldKey
import app.util.orDefault
import app.util.removeWhitespace
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.bus.Answers
import com.symelix.qwilihub.data.local.entities.bus.Question
import kotlinx.coroutines.delay

class PassengerFormSubmitter (private val viewModel: PassengerViewModel) {

    /**
     * Sends a focus request for the currently focused field, waits 250 ms, then sends the
     * highlight trigger, so a consumer receives them as two separate messages in that order.
     */
    suspend fun highlightFocusedField() {
        // Send focus request
        viewModel.focusRequests.send(TextFieldKey(viewModel.focusedTextField.name))

        // Short delay
        delay(250)

        // Send the highlight trigger
        viewModel.focusRequests.send(BooleanSpec(flag = true))
    }

    suspend fun submit(){

        //1. Capture form input
        val firstName = viewModel.firstName.value
        val surname = viewModel.surname.value
        val idNumber =  viewModel.idNumber.value
        val whatsAppNumber =  viewModel.whatsAppNumber.value
        val phoneCode =  viewModel.phoneCode.value
        val idType =  viewModel.idType.value
        val customerEmail = viewModel.customerEmail.value
        val customerNumber = viewModel.customerNumber.value
        val emergencyNumber = viewModel.emergencyNumber.value
        val emergencyName = viewModel.emergencyName.value
        val gender = viewModel.gender.value
        val nationality =  viewModel.nationality.value
        val dob = viewModel.dateOfBirth.value
        val contactMode = viewModel.contactMode.value
        // Every value is read once here, so validation and the later copy into passenger info use
        // the same snapshot.
        val isFirstPassenger = viewModel.isFirstPassenger

        //2. Validate rules

        val firstNameError = BusBookingScreens.validateFirstName(firstName.value)

        val surnameError = BusBookingScreens.validateSurname(surname.value)

        // The phone and email checks run only for the first passenger when contactMode.isBlank is
        // true; the WhatsApp check needs it to be false. A null isBlank matches neither `== true`
        // nor `== false`, so none of the three contact fields is checked.
        val customerNumberError = if(isFirstPassenger && contactMode.isBlank == true) {
            // The customer number is always checked against the fixed dialing code "27", whatever
            // phone code is selected.
            if (!PhoneNumbers.isValidNumber(customerNumber.value,"27")) {
                R.string.error_required_phone
            } else{
                null
            }
        } else {
            null
        }

        val customerEmailError = if(isFirstPassenger && contactMode.isBlank == true) {
            // A blank email is rejected before the pattern match, and both cases produce the same
            // error id.
            if (customerEmail.value.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(customerEmail.value).matches()){
                R.string.error_email
            } else {
                null
            }
        } else {
            null
        }

        val whatsAppError = if(isFirstPassenger && contactMode.isBlank == false) {
            // Unlike the customer number, the WhatsApp number is checked against the selected
            // phone code, with "za" as the fallback passed to orDefault.
            if(!PhoneNumbers.isValidNumber(whatsAppNumber.value,phoneCode.value.orDefault { "za" })){
                R.string.error_required_phone
            } else {
                null
            }
        } else {
            null
        }


        // Each remaining field is validated only while its enabled flag is on; a disabled field
        // always gets a null error and never blocks submission.
        val idNumberError = if(viewModel.idNumberEnabled.value) {
            viewModel.validateIdNumber(idNumber.value)
        } else {
            null
        }

        val idTypeError = if(viewModel.idTypeEnabled.value) {
            BusBookingScreens.validateIdTypeSelection(idType.selected.key)
        } else {
            null
        }

        val emergencyNameError = if(viewModel.emergencyNameEnabled.value) {
            BusBookingScreens.validateIdType(emergencyName.value)
        } else {
            null
        }

        val emergencyNumberError = if(viewModel.emergencyNumberEnabled.value) {
            if (!PhoneNumbers.isValidNumber(emergencyNumber.value,"27")) {
                R.string.emergency_contact_error
            } else{
                null
            }
        } else {
            null
        }

        val genderError = if(viewModel.genderEnabled.value) {
            BusBookingScreens.validateGender(gender.selected.key)
        } else {
            null
        }

        val nationalityError = if(viewModel.nationalityEnabled.value) {
            BusBookingScreens.validateNationality(nationality.selected.key)
        } else {
            null
        }

        val dobError = if(viewModel.dobEnabled.value) {
            BusBookingScreens.validateDateOfBirth(dob.value)
        } else {
            null
        }


        // takeIf keeps the filled FieldErrors only if at least one error id is non-null. For
        // example, if only the surname fails, the list holds one non-null value and errors is
        // returned with just surname set. If every check passes, errors is null and the success
        // branch runs.
        val errors = FieldErrors().apply {
            this.firstName = firstNameError
            this.surname = surnameError
            this.customerNumber = customerNumberError
            this.idType = idTypeError
            this.idNumber = idNumberError
            this.whatsAppNumber = whatsAppError
            this.customerEmail = customerEmailError
            this.emergencyName = emergencyNameError
            this.emergencyNumber = emergencyNumberError
            this.dob = dobError
            this.gender = genderError
            this.nationality = nationalityError
        }.takeIf {
            listOf(
                firstNameError,
                surnameError,
                customerNumberError,
                idNumberError,
                idTypeError,
                whatsAppError,
                customerEmailError,
                emergencyNameError,
                emergencyNumberError,
                dobError,
                genderError,
                nationalityError
            ).any { it != null }
        }


        //3. If errors, update form with errors
        if(errors != null){
            // Every field is written back with its own error id, including null. A field that now
            // passes therefore has any earlier error cleared, while its value stays as captured.
            viewModel.savedState["FIRST_NAME"] = firstName.copy(
                errorId = errors.firstName
            )

            viewModel.savedState["SURNAME"] = surname.copy(
                errorId = errors.surname
            )

            viewModel.savedState["ID_NUMBER"] = idNumber.copy(
                errorId = errors.idNumber
            )

            viewModel.savedState["WHATSAPP_NUMBER"] = whatsAppNumber.copy(
                errorId = errors.whatsAppNumber
            )

            viewModel.savedState["GENDER"] = gender.copy(
                errorId = errors.gender
            )

            viewModel.savedState["NATIONALITY"] = nationality.copy(
                errorId = errors.nationality
            )

            viewModel.savedState["ID_TYPE"] = idType.copy(
                errorId = errors.idType
            )

            viewModel.savedState["CUSTOMER_EMAIL"] = customerEmail.copy(
                errorId = errors.customerEmail
            )

            viewModel.savedState["CUSTOMER_NUMBER"] = customerNumber.copy(
                errorId = errors.customerNumber
            )

            viewModel.savedState["EMERGENCY_NAME"] = emergencyName.copy(
                errorId = errors.emergencyName
            )

            viewModel.savedState["EMERGENCY_NUMBER"] = emergencyNumber.copy(
                errorId = errors.emergencyNumber
            )

            viewModel.savedState["DATE_OF_BIRTH"] = dob.copy(
                errorId = errors.dob
            )


        } else {

            // Focus is reset before any passenger data is built, even if passengerInfo later turns
            // out to be null.
            viewModel.resetFocus()

            // 4. No errors, continue
            val answers = arrayListOf<Answers>()

            // Choice answers are added only when a choice exists. The list order is gender, ID
            // type, nationality, then emergency number, emergency name, date of birth and ID
            // number.
            viewModel.genderChoice?.let { answers.add(Answers(Question.GENDER.key, it.value)) }
            viewModel.idTypeChoice?.let { answers.add(Answers(Question.ID_TYPE.key, it.value)) }
            viewModel.nationalityChoice?.let { answers.add(Answers(Question.NATIONALITY.key, it.value)) }

            if (viewModel.emergencyNumberEnabled.value) {
                answers.add(Answers(Question.EMERGENCY_NUMBER.key, emergencyNumber.value))
            }
            if (viewModel.emergencyNameEnabled.value) {
                answers.add(Answers(Question.EMERGENCY_NAME.key, emergencyName.value))
            }
            if (viewModel.dobEnabled.value) {
                answers.add(Answers(Question.DATE_OF_BIRTH.key, dob.value))
            }
            if (viewModel.idNumberEnabled.value) {
                answers.add(Answers(Question.ID_NUMBER.key, idNumber.value))
            }


            // The number is formatted with phoneCode.value directly, without the "za" fallback
            // used in validation. The "+" and all whitespace are then removed, so a formatted "+27
            // 82 123 4567" becomes "27821234567".
            val whatsAppIntlNumber = PhoneNumbers.formatInternational(whatsAppNumber.value, phoneCode.value)
            val numberWithoutSpaces = whatsAppIntlNumber.replace("+","").removeWhitespace()

            val passengerInfo = viewModel.formData.passengerInfo
            if (passengerInfo != null) {
                // Inside apply, the unqualified names set fields on passengers, while the
                // passengerInfo-qualified lines set fields on the outer object. The email is kept
                // only in email mode and otherwise stored as an empty string. The customer number
                // is stored whichever mode is chosen.
                passengerInfo.passengers.apply {
                    first_name = firstName.value
                    last_name = surname.value
                    phone = customerNumber.value
                    this.answers = answers
                    passengerInfo.sendTicketViaEmail = contactMode.isBlank == true
                    passengerInfo.customerEmail = if (contactMode.isBlank == true) customerEmail.value else ""
                    passengerInfo.customerContactNumber = customerNumber.value
                    passengerInfo.whatsAppNumber = numberWithoutSpaces
                }
            }

            // The event is sent only when passengerInfo exists. Otherwise nothing is updated or
            // sent, and the built answers are dropped.
            viewModel.formData.passengerInfo?.let {
                viewModel.sendEvent(it)
            }
        }
    }

}
