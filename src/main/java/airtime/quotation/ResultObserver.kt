package airtime.quotation

import verification.VerificationFailure
import verification.VerificationResult
import verification.VerificationSuccess

/**
 * Observes the [VerificationResult] and runs the quote confirmation on success.
 */

class ResultObserver(
    private val viewModel: GlobalAirtimeViewModel,
    private val mode: Int
) : (VerificationResult) -> Unit {
    /**
     * Both modes behave alike: success starts quote confirmation, and failure does nothing. The
     * started task itself returns early while loading or offline.
     */
    override fun invoke(result: VerificationResult) {
        when (mode) {
            0 -> when (result) {
                // Nothing to do when verification fails
                is VerificationFailure -> {}
                is VerificationSuccess -> {
                    // Proceed to quote confirmation
                    viewModel.runCoroutine(ConfirmAirtimeCoroutine(viewModel, 0))
                }
            }
            else -> when (result) {
                is VerificationFailure -> {}
                is VerificationSuccess -> {
                    viewModel.runCoroutine(ConfirmAirtimeCoroutine(viewModel, 0))
                }
            }
        }
    }


}
