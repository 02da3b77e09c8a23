/*
 * Declares a single suspend call that sends an insurance lead and returns a ResultOf.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.remote.json.StandardResponse

interface LeadsRepository {
    suspend fun sendInsuranceLead(phone: String, fullName: String, serviceTypeId: String, providerName: String): ResultOf<StandardResponse>
}
