/*
 * A Room auto-migration spec that drops the commission_stats table and does no extra work after
 * the migration.
 */
package com.symelix.qwilihub.data.local

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

@DeleteTable(tableName = "commission_stats")
class CommissionStateCleanupAutoMigration: AutoMigrationSpec {

    /* no-op */
    override fun onPostMigrate(db: SupportSQLiteDatabase) = Unit

}
