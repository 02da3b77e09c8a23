/*
 * Serializable holder for a list of DataPackage entries; the list is empty when the field is
 * absent.
 */
package com.symelix.qwilihub.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class Spend(
    val data: List<DataPackage> = emptyList()
)
