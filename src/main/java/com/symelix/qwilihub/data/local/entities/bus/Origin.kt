/*
 * Describes an origin whose type defaults to "city" and whose nullable id defaults to an empty
 * string.
 */
package com.symelix.qwilihub.data.local.entities.bus

data class Origin(
    var type: String = "city",
    var id: String? = ""
)
