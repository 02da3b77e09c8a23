/*
 * Runs one registration step on the view model. Kind 0 re-announces the focused field. Any other
 * kind validates every field and then either reports the errors or saves the details and moves on.
 */
package app.callbacks

import com.symelix.qwilihub.R
import kotlinx.coroutines.delay

class SubmitRegistration(private val kind: Int, private val viewModel: RegistrationViewModel) {
    // kind 0 re-validates the focused field; any other kind submits the form
    suspend fun run() {
        if (kind != 0) {
            val nameError = ColorModifier.validateName(viewModel.nameField.value.value)
            val surnameError = ColorModifier.validateSurname(viewModel.surnameField.value.value)
            val phoneCodeError = ColorModifier.validatePhoneCode(viewModel.phoneCodeField.value.value)
            val phoneError = ColorModifier.validatePhone(viewModel.phoneField.value.value, viewModel.phoneCodeField.value.value)
            // A null isBlank() on the referral state means no option was picked, which gives
            // select_referral_option.
            val referralStateError = if (viewModel.referralStateField.value.isBlank() == null) R.string.select_referral_option else null
            val referralCodeError = ColorModifier.validateReferralCode(viewModel.referralCodeField.value.value)
            val termsAccepted = viewModel.termsConditionField.value.isBlank()
            // The terms error is cleared only when isBlank() on the terms field is true; null and
            // false both give error_terms_conditions.
            val termsError = if (termsAccepted != null && termsAccepted != false) null else R.string.error_terms_conditions
            // A referral code error blocks submission only when the referral state's isBlank() is
            // true. For example, when it is false, an invalid referral code still lets the form
            // submit.
            val errors = if (nameError != null || surnameError != null || phoneCodeError != null || phoneError != null || referralStateError != null || (viewModel.referralStateField.value.isBlank() == true && referralCodeError != null) || termsError != null) {
                RegistrationErrors(nameError, surnameError, phoneCodeError, phoneError, referralStateError, referralCodeError, termsError)
            } else {
                null
            }
            if (errors != null) {
                viewModel.runCoroutine(SwitchingSuspendLambda(viewModel, errors, null, 1))
            } else {
                // Focus is cleared before saving. savePersonalDetails already calls navigateToNext
                // before uiState and navigateTo are set here.
                viewModel.clearFocus()
                viewModel.savePersonalDetails()
                val state = SuccessState(RegistrationUiState(viewModel.referralCodeField.value.value))
                viewModel.uiState.value = state
                val route = IdRoute.instance.createRoute(viewModel.initialCountry, viewModel.initialLanguage, viewModel.initialReferrer, viewModel.termsAccepted, true)
                viewModel.navigateTo(route)
            }
        } else {
            viewModel.events.send(FocusedFieldEvent(viewModel.focusedTextField.name))
            // The UI receives the field name first and, 250 ms later, the true flag, which pairs
            // with the false flag that clearFocus sends.
            delay(250L)
            viewModel.events.send(BooleanSpec(true))
        }
    }
}
