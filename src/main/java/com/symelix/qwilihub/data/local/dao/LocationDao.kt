/*
 * A Room DAO for cached locations: lookup by id, clearing, upserting, filtering by shop type, and
 * watching all rows.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.LocationInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface LocationDao {

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM locations WHERE location_id = :id")
    fun getSelectedLocationInfo(id: String): LocationInfo?

    @Query("DELETE FROM locations")
    fun removeLocations()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg locationInfo: LocationInfo)

    /**
     * A row matches when its shops text contains, as a substring, the first shop_id found for this
     * type. If no shop has the type, the pattern becomes NULL and no rows are returned.
     */
    @Query("""SELECT * FROM locations 
        WHERE shops LIKE '%'||
    (SELECT DISTINCT shop_id FROM shops 
    WHERE shop_type = :shopType)||'%'""")
    fun getLocationsByShopType(shopType: String): List<LocationInfo>

    /**
     * The Flow re-emits whenever the locations table changes.
     */
    @Query("""SELECT * FROM locations""")
    fun getLocations(): Flow<List<LocationInfo>>

}
