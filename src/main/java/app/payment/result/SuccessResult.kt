/*
 * Parcelable PaymentResult holding a checkout Transaction; toString labels it
 * Success(transaction=...) in place of the data class default.
 */
package app.payment.result

import com.norbedor.checkout.model.Transaction
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuccessResult(
    val transaction: Transaction
) : PaymentResult() {
    override fun toString(): String = "Success(transaction=$transaction)"
}
