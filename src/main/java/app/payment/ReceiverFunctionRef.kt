/*
 * Adapts a one-argument callback to the view model by mode. Mode 0 sets remember-me from a
 * Boolean, mode 1 validates the String as the recipient phone, and any other mode validates it as
 * the order number.
 */
package app.payment

class ReceiverFunctionRef(
    private val mode: Int,
    private val receiver: PaymentViewModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                receiver.setRememberMe(p1 as Boolean)
            }
            1 -> {
                val input = p1 as String
                receiver.runCoroutine {
                    RecipientValidationCoroutine(input, receiver, 1).run()
                }
            }
            else -> {
                val input = p1 as String
                receiver.runCoroutine {
                    RecipientValidationCoroutine(input, receiver, 0).run()
                }
            }
        }
    }
}
