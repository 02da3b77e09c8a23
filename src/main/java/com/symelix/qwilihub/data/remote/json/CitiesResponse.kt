/*
 * Decodes a city-list reply. The success and error fields override BaseResponse and default to a
 * failed state, while cities stays null when its key is absent.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.data.local.entities.bus.City
import kotlinx.serialization.Serializable

@Serializable
data class CitiesResponse(
    override var success: Boolean = false,
    override var error: String = "",
    val cities: List<City>? = null,
    var statusText: String? = null
): BaseResponse()
