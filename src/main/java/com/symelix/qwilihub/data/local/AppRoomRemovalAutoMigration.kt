/*
 * A Room auto-migration spec that drops the apps table and does no extra work after the migration.
 */
package com.symelix.qwilihub.data.local

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

@DeleteTable(tableName = "apps")
class AppRoomRemovalAutoMigration: AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        /* no-op */
    }
}
