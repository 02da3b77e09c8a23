package com.norbedor.checkout.model

import app.payment.result.ApproveAgentContinuation
import wq.q_2

/**
 * Parsing fails if data is missing or null.
 */
@q_2(generateAdapter = true)
internal data class SuccessEvent(
    val data: SuccessEventData
) : ApproveAgentContinuation()
