/*
 * Room access to shops, fetched synchronously by a list of ids.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.ShopInfo

@Dao
interface ShopDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg shops: ShopInfo)

    @Query("DELETE FROM shops")
    fun removeShops()

    /**
     * Room expands the list into the IN clause, and ids that have no row are skipped, so fewer
     * shops than ids may come back.
     */
    @Query("SELECT * FROM shops WHERE shop_id IN(:shopIds)")
    fun getShops(shopIds: List<String>): List<ShopInfo>
}
