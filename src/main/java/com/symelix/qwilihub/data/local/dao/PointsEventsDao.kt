/*
 * A Room DAO for points_events, offering blocking reads, LiveData views, deletion by event id, and
 * upserting.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.PointsEvents

@Dao
interface PointsEventsDao {

    /**
     * The return type is nullable, but Room returns an empty list when the table is empty.
     */
    @Query("SELECT event_id FROM points_events")
    fun getPointEventIds(): List<String>?

    @Query("DELETE FROM points_events WHERE event_id IN (:event_ids)")
    fun removePointsEvents(event_ids: List<String>)

    /**
     * is_daily_deal is stored as an integer, so 1 selects daily deals. The LiveData refreshes on
     * each table change.
     */
    @Query("""SELECT * FROM points_events WHERE is_daily_deal = 1""")
    fun getLiveDailyDeals(): LiveData<List<PointsEvents>>

    @Query("""SELECT * FROM points_events""")
    fun getLivePointsEvents(): LiveData<List<PointsEvents>>

    /**
     * This is a one-shot blocking read of the same rows that getLivePointsEvents observes.
     */
    @Query("""SELECT * FROM points_events""")
    fun getPointsEvents(): List<PointsEvents>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg pointsEvents: PointsEvents)
}
