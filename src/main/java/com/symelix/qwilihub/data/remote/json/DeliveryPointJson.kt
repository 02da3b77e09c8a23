/*
 * Decodes a delivery point record; absent JSON keys fall back to empty defaults.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryPointJson(
    val name: String = "",
    val address: String = "",
    val location_pin: LocationPinJson = LocationPinJson(),
    val updated_date: String = ""
)
