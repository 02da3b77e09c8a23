/*
 * Room access to the stored billers: the whole list observed for display, synchronous lookups by
 * id and of all ids, and inserts that replace rows on conflict.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.BillerInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface BillerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg biller: BillerInfo)

    @Query("DELETE FROM billers")
    fun removeBillers()

    @Query("SELECT * FROM billers")
    fun getBillers(): Flow<List<BillerInfo>>

    /**
     * Runs synchronously and returns null when no biller has that id.
     */
    @Query("SELECT * FROM billers WHERE biller_id = :billerId")
    fun getSelectedBillerInfo(billerId: String): BillerInfo?

    @Query("SELECT biller_id FROM billers")
    fun getBillerIds(): List<String>
}
