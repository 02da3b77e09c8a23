package com.symelix.qwilihub.data.repo

import com.symelix.qwilihub.common.ResultOf
import com.symelix.qwilihub.data.local.SymelixDatabase
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import com.symelix.qwilihub.data.remote.DataSync
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class DefaultCommissionsRepository(
    val database: SymelixDatabase,
    private val ioDispatcher: CoroutineDispatcher,
    private val userRepository: UserRepository,
): CommissionsRepository {

    override fun getMonthlyCommissionStats(): Flow<List<MonthlyCommissionStats>> =
        database.monthlyCommissionStatsDao().getCommissionStats()

    /**
     * Fetches monthly stats for the current symelix_id and writes them locally, where
     * monthlyCommissionStats picks them up.
     */
    override suspend fun observeCommissionStats() {
        withContext(ioDispatcher) {
            val personalDetails = userRepository.getCurrentDetails().getOrNull()
            // Missing details and a null symelix_id both end the call without fetching. The check
            // also lets symelix_id be used as non-null below.
            if (personalDetails?.symelix_id == null) return@withContext
            when (val result =
                DataSync(personalDetails.symelix_id!!).getCommissionStatsMonthly()) {
                is ResultOf.Success -> result.value?.let {
                    database.monthlyCommissionStatsDao().insertAll(it)
                }
                else -> {
                    //TODO handle failure


                }
            }
        }
    }

    override suspend fun clearMonthlyCommissionStats() {
        withContext(ioDispatcher) {
            database.monthlyCommissionStatsDao().clearMonthlyCommissionStats()
        }
    }
}
