/*
 * Holds the recipient phone number as the argument of the send amount screen.
 */
package com.symelix.qwilihub.ui.send

data class EnterSendAmountScreenArgs(
    val recipientPhone: String
) {
}
