/*
 * Holds insurance texts and a link; absent keys become empty strings, while explicit nulls stay
 * null.
 */
package com.symelix.qwilihub.data.remote.json

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class InsuranceConfig(
    val full_description: String? = "",
    val link: String? = "",
    val short_description: String? = "",
    val title: String? = "",
)
