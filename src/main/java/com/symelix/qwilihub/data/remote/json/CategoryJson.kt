/*
 * Decodes one category and its products through kotlinx.serialization, with defaults so that
 * missing keys decode as empty values.
 */
package com.symelix.qwilihub.data.remote.json

import kotlinx.serialization.Serializable

@Serializable
data class CategoryJson(
    val category_id: String = "",
    val category_name: String = "",
    val image_url: String? = null,
    val products: List<ProductJson> = emptyList()
)
