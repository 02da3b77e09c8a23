/*
 * Validates one field as its input changes, picked by `index`. Index 0 checks the account value;
 * any other index checks the recipient phone number. Each branch passes the field's current
 * wrapper, the raw input, the error id (null when valid) and the field's saved-state key to the
 * same helper.
 */
package dstv

import utils.PhoneNumbers
import app.util.parseAccount
import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope

class ValidateInputLambda(
    val input: String,
    val viewModel: DstvPaymentViewModel,
    val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                // A null result means the account value passed; the same convention is relied on
                // in `DstvPaymentLambda`.
                val error = parseAccount(input)
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.accountState.value,
                    input,
                    error,
                    viewModel.savedStateHandle,
                    "ID_OR_ACCOUNT_NUMBER"
                )
            }
            else -> {
                // This yields `R.string.error_phone` when the number fails the check for "27", and
                // null otherwise.
                val validId = if (!PhoneNumbers.isValidNumber(input, "27")) R.string.error_phone else null
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.recipientState.value,
                    input,
                    validId,
                    viewModel.savedStateHandle,
                    "RECIPIENT"
                )
            }
        }
    }

}
