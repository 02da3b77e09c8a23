/*
 * Declares one suspend call that sends an amount to a recipient phone and returns a ResultOf.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.remote.json.StandardResponse

interface SendRepository {
    suspend fun sendMoney(recipientPhone: String, amount: Double): ResultOf<StandardResponse>
}
