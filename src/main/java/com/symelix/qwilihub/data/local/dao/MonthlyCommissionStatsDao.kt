/*
 * Room access to monthly commission statistics: a bulk insert that replaces rows on conflict, a
 * full wipe, and an observed read of every row with no ordering applied.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats
import kotlinx.coroutines.flow.Flow

@Dao
interface MonthlyCommissionStatsDao {

    /**
     * Takes a list rather than varargs, and an empty list inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(infos: List<MonthlyCommissionStats>)

    @Query("DELETE FROM monthly_commission_stats")
    fun clearMonthlyCommissionStats()

    @Query("SELECT * FROM monthly_commission_stats")
    fun getCommissionStats(): Flow<List<MonthlyCommissionStats>>
}
