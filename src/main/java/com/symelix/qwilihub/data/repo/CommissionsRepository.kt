/*
 * Exposes monthly commission stats as a Flow, with suspend calls to observe and clear them.
 */
package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import kotlinx.coroutines.flow.Flow

interface CommissionsRepository {

    fun getMonthlyCommissionStats(): Flow<List<MonthlyCommissionStats>>
    suspend fun observeCommissionStats()
    suspend fun clearMonthlyCommissionStats()
}
