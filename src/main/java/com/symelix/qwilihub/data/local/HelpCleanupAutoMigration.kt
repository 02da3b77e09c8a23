/*
 * A Room auto-migration spec that drops the partners and video_details tables, then seeds
 * help_articles with a placeholder row.
 */
package com.symelix.qwilihub.data.local

import androidx.room.DeleteTable
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.db.SupportSQLiteDatabase

@DeleteTable.Entries(
    DeleteTable(tableName = "partners"),
    DeleteTable(tableName = "video_details"),
)
class HelpCleanupAutoMigration: AutoMigrationSpec {

    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // This runs after Room has applied the new schema, so help_articles exists here. Only the
        // heading column carries text.
        db.execSQL("""INSERT INTO help_articles(title, heading, text) 
VALUES('', 'Help section still loading...\nLearn more about Symelix below. If you still have questions click on the Ask Symelix button and send us a message.', '')
""")
    }

}
