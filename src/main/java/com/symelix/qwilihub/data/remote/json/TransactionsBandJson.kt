/*
 * Band of lower and upper limits with a percent; absent keys decode to zero.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class TransactionsBandJson(
    val lowerLimit: Int = 0,
    val upperLimit: Int = 0,
    val percent: Double = 0.00
)
