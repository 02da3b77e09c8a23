/*
 * Room access to collection points, either observed as a whole or searched synchronously by
 * location, by suburb text or by id.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.CollectionPointInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionPointDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg collectionPointInfo: CollectionPointInfo)

    @Query("DELETE FROM collection_points")
    fun removeCollectionPoints()

    @Query("SELECT * FROM collection_points")
    fun getCollectionPoints(): Flow<List<CollectionPointInfo>>

    @Query("SELECT * FROM collection_points WHERE location_id = :location_id")
    fun getCollectionPointsByLocation(location_id: String): List<CollectionPointInfo>

    /**
     * The suburb is matched as a substring, so "view" matches "Parkview"; SQLite LIKE ignores
     * ASCII case. An empty suburb matches every row of the location whose suburb is not null.
     */
    @Query("SELECT * FROM collection_points WHERE location_id = :location_id AND suburb LIKE '%'||:suburb||'%'")
    fun getCollectionPointsByLocationSuburb(location_id: String, suburb: String): List<CollectionPointInfo>

    @Query("SELECT * FROM collection_points WHERE collection_point_id = :collection_point_id")
    fun getSelectedCollectionPointInfo(collection_point_id: String): CollectionPointInfo?
}
