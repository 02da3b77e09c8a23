/*
 * Room access to wallet transactions: paged history, single lookups, and inserts that replace rows
 * sharing a key.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.Transaction

@Dao
interface TransactionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg transactions: Transaction)

    /**
     * Rows with amount 0 are left out of the paged history, but getSingleTransaction still returns
     * them by entry_id.
     */
    @Query("SELECT * FROM transactions WHERE amount != 0 ORDER BY entry_id desc")
    fun getTransactions(): PagingSource<Int, Transaction>

    @Query("DELETE FROM transactions")
    fun clearTransactions()

    @Query("SELECT * FROM transactions WHERE entry_id = :entryId")
    fun getSingleTransaction(entryId: Long): Transaction?
}
