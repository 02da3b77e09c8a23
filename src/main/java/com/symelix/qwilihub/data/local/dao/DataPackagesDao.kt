/*
 * A Room DAO that reads one network's data packages, cheapest first, and upserts packages.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.DataPackages

@Dao
interface DataPackagesDao {

    /**
     * This is a blocking query, so Room rejects it on the main thread unless main-thread queries
     * are allowed.
     */
    @Query("""SELECT * FROM data_packages 
        WHERE network_name = :networkName 
        ORDER BY cost_in_rands""")
    fun getDataPackages(networkName: String): List<DataPackages>

    /**
     * REPLACE deletes any row whose key clashes and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg dataPackages: DataPackages)
}
