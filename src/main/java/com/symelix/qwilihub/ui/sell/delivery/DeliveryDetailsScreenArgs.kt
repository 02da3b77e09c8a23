/*
 * Screen arguments carrying a contact number to prefill, empty by default.
 */
package com.symelix.qwilihub.ui.sell.delivery

data class DeliveryDetailsScreenArgs(
    val defaultContactNumber: String = ""
)
