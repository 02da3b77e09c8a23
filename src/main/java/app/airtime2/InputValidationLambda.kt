/*
 * Validates either the amount or the recipient text, chosen by kind, and writes the result back
 * into the matching saved form field. A non-null error is a string resource id, and null means the
 * input passed.
 */
package app.airtime2

import utils.PhoneNumbers
import app.util.orDefault
import app.util.removeWhitespace
import com.symelix.qwilihub.R
import java.util.Locale

class InputValidationLambda(
    private val kind: Int,  // 0 = amount, 1 = recipient
    private val text: String,
    private val viewModel: GlobalQuoteViewModel,
) {
    suspend operator fun invoke() = when (kind) {
        0 -> validateAmount()
        else -> validateRecipient()
    }

    private fun validateAmount() = with(viewModel) {
        // Whitespace-only input such as "  " counts as empty and gets the required-amount error.
        val error = if (text.removeWhitespace().isEmpty()) R.string.error_required_amount else null
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(amountField.value, text, error, handle, "AMOUNT")
    }

    private fun validateRecipient() = with(viewModel) {
        val countryCode = config.value?.country_code ?: ""
        // Before config loads the country code is "", and orDefault is given the device locale's
        // country as the alternative.
        val error = if (!PhoneNumbers.isValidNumber(text, countryCode.orDefault { Locale.getDefault().country })) {
            R.string.error_phone
        } else null
        org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(recipientField.value, text, error, handle, "RECIPIENT")
    }
}
