/*
 * Identifiers and contact choices carried to the payment success screen.
 */
package app.booking

data class PaymentSuccessScreenArgs(
    val purchaseId: String,
    val transactionReference: String,
    val customerEmail: String,
    val notificationChannel: String,
    val whatsAppNumber: String
) {}
