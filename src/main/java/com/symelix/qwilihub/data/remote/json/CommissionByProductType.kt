/*
 * Describes one product type's commission percentage, with its name and info title and text,
 * decoded from JSON.
 */
package com.symelix.qwilihub.data.remote.json

import com.symelix.qwilihub.ui.commissions.ProductType
import kotlinx.serialization.Serializable

/**
 * When JSON has no productType, it is found by matching name to each ProductType value, falling
 * back to OTHER.
 */
@Serializable
data class CommissionByProductType(
    val info_description: String,
    val info_title: String,
    val percentage: Float,
    val name: String,
    val productType:ProductType = ProductType.values().firstOrNull{it.value == name}?:ProductType.OTHER
)
