/*
 * Validates one text entry of the customer form and hands it on: fieldIndex picks both the
 * validator and the saved-state key, and the field's current value, the raw input, the error and
 * the view model's saved state are passed together to y.
 */
package app.customerform

import kotlinx.coroutines.CoroutineScope

internal class FieldSaveLambda(
    private val input: String,
    private val viewModel: FormViewModel,
    private val fieldIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Indices 0 to 3 map to email, phone, first name and SIM serial; any other value, such as
        // 4, 7 or -1, falls to the surname branch with key LAST_NAME.
        when (fieldIndex) {
            0 -> {
                val error = validateEmail(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.emailField.value, input, error, viewModel.savedState, "CUSTOMER_EMAIL")
            }
            1 -> {
                val error = validatePhone(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.phoneField.value, input, error, viewModel.savedState, "CUSTOMER_PHONE")
            }
            2 -> {
                val error = validateFirstName(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.firstNameField.value, input, error, viewModel.savedState, "FIRST_NAME")
            }
            3 -> {
                val error = validateSimSerial(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.simSerialField.value, input, error, viewModel.savedState, "SIM_SERIAL")
            }
            else -> {
                val error = validateSurname(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.lastNameField.value, input, error, viewModel.savedState, "LAST_NAME")
            }
        }
    }
}
