/*
 * Bundles a reference, a quote id and a points flag into mutable properties.
 */
package com.symelix.qwilihub.data.local.entities.global

data class ConfirmAirtimeQuoteRequest(
    var reference: String,
    var quote_id: String,
    var using_points: Boolean
)
