/*
 * Holds a single mutable network string for a data quote request.
 */
package com.symelix.qwilihub.data.local.entities.global

data class DataQuoteRequest(
    var network: String
)
