/*
 * Validates one input, where variant 0 is the amount and any other variant is the recipient. It
 * passes the input, its error resource or null, the handle and the matching saved-state key to a
 * helper.
 */
package app.checkout.ui

import com.symelix.qwilihub.R
import kotlinx.coroutines.CoroutineScope
import utils.PhoneNumbers
import app.money.StringHelper

class ValidateFieldLambda(
    private val input: String,
    private val viewModel: CheckoutViewModel2,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // An error is set only when nothing is left after formatting is stripped.
                val error = if (StringHelper.stripFormatting(input).isEmpty()) {
                    R.string.error_required_amount
                } else {
                    null
                }
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.amount.value,
                    input,
                    error,
                    viewModel.handle,
                    "AMOUNT"
                )
                // Each time the amount is validated, the voucher count is worked out again from
                // amount.value and the selected voucher.
                viewModel.updateVoucherCount()
            }
            else -> {
                // The recipient uses the same phone check as SubmitLambda, so field errors and
                // submit errors agree.
                val error = if (!PhoneNumbers.isValid(input, "27")) {
                    R.string.error_phone
                } else {
                    null
                }
                org.bouncycastle.jcajce.provider.asymmetric.dh.a.y(
                    viewModel.recipient.value,
                    input,
                    error,
                    viewModel.handle,
                    "RECIPIENT"
                )
            }
        }
    }
}
