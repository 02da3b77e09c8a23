/*
 * Carries a purchase id, which is empty when the input omits it.
 */
package com.symelix.qwilihub.data.local.entities.bus

import kotlinx.serialization.Serializable

@Serializable
data class TravelLogData(val purchase_id: String = "")
