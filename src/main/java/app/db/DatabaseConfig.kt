/*
 * Holds the settings needed to open a database, fixed at construction.
 */
package app.db

import android.content.Context
import sqlite.DbCallback

class DatabaseConfig(
    val context: Context,
    val databaseName: String?,
    val callback: DbCallback,
    val inMemory: Boolean,
    val useNoBackupDir: Boolean
)
