/*
 * Validates one edited input and stores it, with its error id, through updateFieldState under that
 * field's SavedStateHandle key. Variant 0 is name, 1 is phone code, 2 is phone, 3 is referral
 * code, and any other value is surname.
 */
package app.callbacks

import com.symelix.qwilihub.R

class ValidateField(private val variant: Int, private val input: String, private val viewModel: RegistrationViewModel) {
    suspend fun run() {
        when (variant) {
            0 -> {
                val integer = ColorModifier.validateName(input)
                updateFieldState(viewModel.nameField.value, input, integer, viewModel.savedStateHandle, "NAME")
            }
            1 -> {
                val integer = ColorModifier.validatePhoneCode(input)
                updateFieldState(viewModel.phoneCodeField.value, input, integer, viewModel.savedStateHandle, "PHONE_CODE")
            }
            2 -> {
                // The phone check uses the phone code field's current value, with a null code
                // becoming empty. Changing the code later does not re-check the phone here.
                val code = viewModel.phoneCodeField.value.value
                val valid = PhoneNumbers.isValidNumber(input, StringHelper.orDefault(code) { "" })
                val integer = if (!valid) R.string.error_phone else null
                updateFieldState(viewModel.phoneField.value, input, integer, viewModel.savedStateHandle, "PHONE")
            }
            3 -> {
                val integer = ColorModifier.validateReferralCode(input)
                updateFieldState(viewModel.referralCodeField.value, input, integer, viewModel.savedStateHandle, "REFERRAL_CODE")
            }
            else -> {
                val integer = ColorModifier.validateSurname(input)
                updateFieldState(viewModel.surnameField.value, input, integer, viewModel.savedStateHandle, "SURNAME")
            }
        }
    }
}
