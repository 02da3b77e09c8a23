/*
 * Carries the network, phone number and amount in whole cents for an airtime quote; none of these
 * is optional.
 */
package com.symelix.qwilihub.data.local.entities.global

data class AirtimeQuoteRequest(
    var network: String,
    var amount_in_cents: Long,
    var phone_number: String
){
    override fun toString(): String {
        return "AirtimeQuoteRequest(network=$network, amount_in_cents=$amount_in_cents, phone_number=$phone_number)"
    }
}
