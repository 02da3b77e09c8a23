/*
 * Room access to point statistics: inserts replace rows on conflict, and the first row returned is
 * exposed as LiveData for lifecycle-aware observers.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.PointStats

@Dao
interface PointStatsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg stats: PointStats)

    @Query("DELETE FROM point_stats")
    fun clearPointStats()

    @Query("SELECT * FROM point_stats LIMIT 1")
    fun getPointStats(): LiveData<PointStats>
}
