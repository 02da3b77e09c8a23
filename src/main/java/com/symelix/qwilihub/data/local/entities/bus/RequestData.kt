/*
 * An empty serializable class with no properties, so it encodes as an empty object.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.Serializable

@Serializable
class RequestData {

}
