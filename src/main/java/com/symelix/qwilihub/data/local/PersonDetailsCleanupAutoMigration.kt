/*
 * A Room auto-migration spec that removes four columns from personal_details. Room rebuilds the
 * table without them, and this spec adds no post-migration step.
 */
package com.symelix.qwilihub.data.local

import androidx.room.DeleteColumn
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

@DeleteColumn.Entries(
    DeleteColumn(tableName = "personal_details", columnName = "withdrawal_code"),
    DeleteColumn(tableName = "personal_details", columnName = "is_symelix_phone_user"),
    DeleteColumn(tableName = "personal_details", columnName = "current_app_version"),
    DeleteColumn(tableName = "personal_details", columnName = "permission_granted"),
)
class PersonDetailsCleanupAutoMigration: AutoMigrationSpec {

    override fun onPostMigrate(db: SupportSQLiteDatabase) = Unit

}
