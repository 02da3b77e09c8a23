/*
 * Applies a text edit to one of PhoneEntryViewModel's two inputs, chosen by variant. Variant 0
 * passes the new dial code under PHONE_CODE with a length limit derived from the input. Any other
 * variant passes the new number under PHONE, with an error set only when the number is not valid
 * for the country found from the current dial code.
 */
package belralio

import app.compose.runtime.IndexedLambda
import com.symelix.qwilihub.R
import rollouts.encoding.phoneNumberMaxLength
import utils.PhoneNumbers
import app.money.StringHelper

class PhoneValidationTask(
    private val input: String,
    private val viewModel: PhoneEntryViewModel,
    private val variant: Int,
) {
    fun run() {
        when (variant) {
            0 -> {
                val phoneNumberMaxLength = input.phoneNumberMaxLength()
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.phoneCode.value,
                    input,
                    phoneNumberMaxLength,
                    viewModel.handle,
                    "PHONE_CODE"
                )
            }

            else -> {
                // The country comes from the dial code already stored, so the number is checked
                // against the code entered earlier.
                val code = viewModel.phoneCode.value.text
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.phoneNumber.value,
                    input,
                    takeUnless {
                        PhoneNumbers.isValidNumber(
                            input,
                            StringHelper.countryForDialCode(code, IndexedLambda(25))
                        )
                    }?.let { R.string.error_phone },
                    viewModel.handle,
                    "PHONE"
                )
            }
        }
    }
}
