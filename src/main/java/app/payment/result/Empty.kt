/*
 * Parcelable PaymentResult singleton that carries no payload.
 */
package app.payment.result

import kotlinx.parcelize.Parcelize

@Parcelize
object Empty: PaymentResult()
