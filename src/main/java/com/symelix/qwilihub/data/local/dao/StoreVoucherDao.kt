/*
 * A Room DAO for stores and their vouchers in two tables joined by store_name, with upserting,
 * deletion by name or id, and filtered reads.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.Store
import com.symelix.qwilihub.data.local.entities.StoreVoucher

@Dao
interface StoreVoucherDao {

    /**
     * Boolean parameters bind as 1 or 0, so isGaming=true and isWifi=false select gaming-only
     * stores.
     */
    @Query("""
        SELECT * FROM stores 
        WHERE is_gaming_store = :isGaming 
        AND is_wifi_store = :isWifi
    """)
    fun getStores(isGaming: Boolean, isWifi: Boolean): LiveData<List<Store>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStore(vararg store: Store)

    /**
     * This deletes only the store rows. Their vouchers stay until removeStoreVouchers is called
     * with the same names.
     */
    @Query("DELETE FROM stores WHERE store_name IN (:store_names)")
    fun removeStores(store_names: List<String>)

    /**
     * Returns every voucher id currently stored, and an empty list when there are none.
     */
    @Query("SELECT voucher_id FROM store_vouchers")
    fun getAllVoucherIds(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVoucher(vararg vouchers: StoreVoucher)

    @Query("DELETE FROM store_vouchers WHERE voucher_id IN (:voucher_ids)")
    fun removeVouchers(voucher_ids: List<String>)

    /**
     * All four filters must match exactly. For example, a stamp voucher that is also flagged as
     * gaming appears only when both isStamp and isGaming are true. Results are sorted by value,
     * lowest first.
     */
    @Query("""
        SELECT * FROM store_vouchers
        WHERE store_name = :storeName 
        AND is_stamp_voucher = :isStamp
        AND is_gaming_voucher = :isGaming
        AND is_wifi_voucher = :isWifi
        ORDER BY value_in_cents
    """)
    fun getVouchers(storeName: String, isStamp: Boolean, isGaming: Boolean, isWifi: Boolean): List<StoreVoucher>

    /**
     * Deletes every voucher belonging to the named stores, whatever its flags.
     */
    @Query("DELETE FROM store_vouchers WHERE store_name IN (:store_names)")
    fun removeStoreVouchers(store_names: List<String>)
}
