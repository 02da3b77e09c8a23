/*
 * Serializable payload pairing a success flag with a list of cities, empty when absent.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.bus.City
import kotlinx.serialization.Serializable

@Serializable
data class Result(
    val success: Boolean,
    val cities: List<City> = emptyList()
)
