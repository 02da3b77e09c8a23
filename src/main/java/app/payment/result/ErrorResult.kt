/*
 * Parcelable PaymentResult wrapping a Throwable; toString prints it as Error(exception=...).
 */
package app.payment.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorResult(
    val exception: Throwable
) : PaymentResult() {
    override fun toString(): String = "Error(exception=$exception)"
}
