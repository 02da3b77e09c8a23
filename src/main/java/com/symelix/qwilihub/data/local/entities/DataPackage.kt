/*
 * Serializable product entry with a network name and a cost in rands.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

/**
 * Fields missing when decoding take these defaults, and the description may be null.
 */
@Serializable
data class DataPackage(
    val product_id: Int = 0,
    val network_name: String = "mtn",
    val cost_in_rands: Double = 999.00,
    val product_description: String? = null
)
