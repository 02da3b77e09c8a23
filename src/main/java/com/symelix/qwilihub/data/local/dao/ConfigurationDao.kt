/*
 * Room access to key-value settings: inserts that replace rows on conflict, and observed reads of
 * the whole table or of one key.
 */
package com.symelix.qwilihub.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.MapInfo
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.symelix.qwilihub.data.local.entities.Configuration
import kotlinx.coroutines.flow.Flow

@Dao
interface ConfigurationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg configuration: Configuration)

    /**
     * Room folds the rows into a map from the key column to the value column and emits it again on
     * each table change.
     */
    @MapInfo(keyColumn = "key", valueColumn = "value")
    @Query("SELECT key, value FROM configurations")
    fun getConfigFlow(): Flow<Map<String, String>>

    /**
     * Emits null while the key has no row.
     */
    @Query("SELECT value FROM configurations WHERE key = :key")
    fun getConfigValueFlow(key: String): Flow<String?>
}
