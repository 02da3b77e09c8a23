/*
 * Holds one purchase_id string, which has no default, so callers must always supply it.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class GetTicketRequest(
    var purchase_id: String
)
