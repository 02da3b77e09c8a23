/*
 * Holds a mutable transaction id for a travel log request.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class TravelLogRequest(var transactionId: String)
