/*
 * Room access to the bank_details table: inserts that replace rows on conflict, a full wipe, and
 * an observed read of one row that emits null while the table is empty.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.BankDetails
import kotlinx.coroutines.flow.Flow

@Dao
interface BankDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user: BankDetails)

    @Query("DELETE FROM bank_details")
    fun clearBankDetails()

    @Query("SELECT * FROM bank_details LIMIT 1")
    fun getBankDetails(): Flow<BankDetails?>
}
