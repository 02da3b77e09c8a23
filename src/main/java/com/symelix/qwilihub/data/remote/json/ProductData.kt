/*
 * Wraps a list of product categories, which decodes as an empty list when the JSON omits it.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class ProductData(
    val categories: List<CategoryJson> = emptyList()
)
