// Stand-in for the instant-EFT checkout library (com.norbedor.checkout), which no registry serves:
// a payment service, so it answers unpaid (cancelled) unless a test's own call has set a payment.
package com.norbedor.checkout

import androidx.fragment.app.Fragment
import com.norbedor.checkout.model.Transaction

enum class PaymentMethod { eft }

class PaymentRequest(
    val publicKey: String,
    val email: String,
    val amount: Long,
    val currency: String,
    val paymentMethods: List<PaymentMethod>,
    val metadata: String,
)

interface CheckoutResultListener {
    fun onSuccess(transaction: Transaction)
    fun onError(exception: Throwable)
    fun onCancelled()
}

class CheckoutLauncher(private val fragment: Fragment, private val listener: CheckoutResultListener) {

    fun launch(request: PaymentRequest) {
        val paid = nextPayment
        nextPayment = null
        if (paid == null) listener.onCancelled()
        else listener.onSuccess(paid.copy(amount = request.amount, currency = request.currency, email = request.email))
    }

    companion object {
        /** Set only by a test: the payment the next checkout answers with. */
        internal var nextPayment: Transaction? = null
    }
}
