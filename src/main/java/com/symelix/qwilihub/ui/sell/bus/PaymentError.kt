package com.symelix.qwilihub.ui.sell.bus

/**
 * The purchase was refused; message is the backend's statusText or a general error.
 */
data class PaymentError(val message: String)
