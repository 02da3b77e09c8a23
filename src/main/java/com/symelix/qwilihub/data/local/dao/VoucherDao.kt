/*
 * A Room DAO for the vouchers table that clears it, upserts into it, and watches the ten most
 * recent rows.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.Voucher
import kotlinx.coroutines.flow.Flow

@Dao
interface VoucherDao {

    @Query("DELETE FROM vouchers")
    fun clearVouchers()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg vouchers: Voucher)

    /**
     * The Flow re-emits on table changes with at most ten rows, the highest issue_date first.
     */
    @Query("""SELECT * FROM vouchers
        ORDER BY issue_date desc LIMIT 10""")
    fun getVouchers(): Flow<List<Voucher>>

}
