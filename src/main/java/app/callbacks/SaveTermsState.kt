/*
 * Stores a checkbox's boolean as an InputWrapper string in the SavedStateHandle. Variant 0 writes
 * REFERRAL_STATE with no error. Any other variant writes TERMS_CONDITION, with
 * error_terms_conditions when the value is false.
 */
package app.callbacks

import com.symelix.qwilihub.R

class SaveTermsState(private val variant: Int, private val termsAccepted: Boolean, private val viewModel: RegistrationViewModel) {
    fun run() {
        if (variant == 0) {
            val value = viewModel.referralStateField.value
            val wrapper = InputWrapper.create(termsAccepted.toString(), null)
            viewModel.savedStateHandle["REFERRAL_STATE"] = wrapper
        } else {
            val errorId = if (termsAccepted == false) R.string.error_terms_conditions else null
            val value = viewModel.referralStateField.value
            val wrapper = InputWrapper.create(termsAccepted.toString(), errorId)
            viewModel.savedStateHandle["TERMS_CONDITION"] = wrapper
        }
    }
}
