package com.symelix.qwilihub.data.local.entities.bus

/**
 * Request of busBud-getCitiesByCountryCode.
 */
data class CitiesRequest(
    val country_code: String = "ZA",
)
