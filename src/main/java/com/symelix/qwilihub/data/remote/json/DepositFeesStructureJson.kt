/*
 * Holds a deposit fee entry from JSON; missing keys decode as empty strings.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class DepositFeesStructureJson(
    val name: String = "",
    val description: String = "",
    val value: String = ""
)
