/*
 * Per-field error ids; a null id means that field has no error.
 */
package com.symelix.qwilihub.ui.sell.global

class GlobalAirtimeAndDataInputErrors(
    val recipientErrorId: Int?,
    val amountErrorId: Int?,
    val networkSelectionError :Int?
)
