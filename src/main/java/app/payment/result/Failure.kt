/*
 * PaymentFailure subtype that only carries the Throwable it was built with.
 */
package app.payment.result

class ExceptionFailure(
    val exception: Throwable
) : PaymentFailure()
