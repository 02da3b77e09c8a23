/*
 * Holds a decoded locations reply: a LocationData payload beside the success flag and error text.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that omits any of these keys still decodes.
 */
@Serializable
data class GetLocationsResponse(
    val data: LocationData = LocationData(),
    override var success: Boolean = false,
    override var error: String = "",
) : BaseResponse()
