/*
 * Bundles serializable request options whose snake_case property names become the keys under
 * kotlinx serialization. By default lang and locale are "en", currency is "ZA", sold-out entries
 * are excluded, and the state and payment-provider lists start empty.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.Serializable

@Serializable
data class Options(
    var lang: String = "en",
    var locale: String = "en",
    var currency: String = "ZA",
    var include_sold_out: Boolean = false,
    var include_states: ArrayList<String> = arrayListOf(),
    var supported_payment_providers: ArrayList<String> = arrayListOf()
)
