/*
 * Applies one edited field to PaymentViewModel as a suspend function run with an f0_2 scope. The
 * amount and recipient branches compute an error resource id, or null when the text passes its
 * check. Each then hands a.y the current input, the new text, that error, the saved state handle
 * and a field key. The network branch loops on networkSelection instead.
 */
package app.airtime

import com.symelix.qwilihub.R
import app.coroutine.f0_2
import utils.PhoneValidator
import app.money.AmountFormat

// Kind 0 validates the amount, 1 stores the selected network, any other validates the recipient.
class FieldUpdateCoroutine(
    val text: String,
    val viewModel: PaymentViewModel,
    val kind: Int
) : suspend (f0_2) -> Unit {

    /**
     * Fixes kind to 1, so objects built this way always take the network branch.
     */
    constructor(viewModel: PaymentViewModel, text: String) : this(text, viewModel, 1)

    override suspend fun invoke(scope: f0_2) {
        val viewModel = this.viewModel
        val text = this.text
        when (kind) {
            0 -> {
                val error = if (AmountFormat.normalize(text).isEmpty()) {
                    R.string.error_required_amount
                } else {
                    null
                }
                val savedStateHandle = viewModel.savedStateHandle
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.amountInput.value, text, error,
                    savedStateHandle, "AMOUNT"
                )
            }
            1 -> {
                val networkSelection = viewModel.networkSelection
                // Rereads networkSelection.value on each pass and repeats until k returns true for
                // that value and the text.
                do {
                    val current = networkSelection.value
                } while (!networkSelection.k(current, text))
            }
            else -> {
                val error = if (!PhoneValidator.isValid(text, "27")) R.string.error_phone else null
                val savedStateHandle = viewModel.savedStateHandle
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.recipientInput.value, text, error,
                    savedStateHandle, "RECIPIENT"
                )
            }
        }
    }
}
