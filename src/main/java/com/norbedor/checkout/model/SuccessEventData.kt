/*
 * Pairs a required reference string with a required status string, mapped to and from JSON.
 */
package com.norbedor.checkout.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class SuccessEventData(val reference: String, val status: String)
