/*
 * Validates one edited input field, picked by caseIndex: 0 is the amount, 1 the meter number and
 * any other value the recipient. Each branch derives an error resource id, or null when the input
 * passes, and hands it to a.y together with the field's current value, the new input and the saved
 * state handle.
 */
package app.functional

import com.symelix.qwilihub.R
import format.AmountUtils
import kotlinx.coroutines.CoroutineScope
import phone.PhoneUtils
import validation.MeterValidation

// 0: amount, 1: meter number, else: recipient
class FieldValidationLambda(
    private val input: String,
    private val viewModel: UtilityViewModel,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val error = if (AmountUtils.sanitize(input).isEmpty()) R.string.error_required_amount else null
                // The key strings here match the ones UtilityViewModel passes to a.q when it
                // builds amountField, meterField and recipientField from the same handle.
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.amountField.value, input, error, viewModel.savedState, "AMOUNT")
            }
            1 -> {
                val error = MeterValidation.validate(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.meterField.value, input, error, viewModel.savedState, "METER_NUMBER")
            }
            else -> {
                val error = if (!PhoneUtils.isValidNumber(input, "27")) R.string.error_phone else null
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(viewModel.recipientField.value, input, error, viewModel.savedState, "RECIPIENT")
            }
        }
    }
}
