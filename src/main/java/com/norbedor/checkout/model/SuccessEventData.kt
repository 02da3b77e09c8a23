package com.norbedor.checkout.model

import androidx.annotation.Keep
import wq.q_2

/**
 * Both fields are required: a missing key or a null value fails parsing.
 */
@q_2(generateAdapter = true)
@Keep
internal data class SuccessEventData(val reference: String, val status: String)
