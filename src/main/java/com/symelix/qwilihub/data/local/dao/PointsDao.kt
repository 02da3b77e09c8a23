/*
 * Room access to points transactions for the paging library.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.PointTransaction

@Dao
interface PointsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg transactions: PointTransaction)

    @Query("DELETE FROM points_transactions")
    fun clearPointsTransactions()

    /**
     * Room invalidates this PagingSource when the table changes, so an insert or a clear makes the
     * pager load again, ordered by created_at descending.
     */
    @Query("SELECT * FROM points_transactions ORDER BY created_at desc")
    fun getPointsTransactions(): PagingSource<Int, PointTransaction>
}
