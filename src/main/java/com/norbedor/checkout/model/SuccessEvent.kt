/*
 * Wraps one SuccessEventData under a data property as a subtype of ApproveAgentContinuation.
 */
package com.norbedor.checkout.model

import app.payment.result.ApproveAgentContinuation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SuccessEvent(
    val data: SuccessEventData
) : ApproveAgentContinuation()
