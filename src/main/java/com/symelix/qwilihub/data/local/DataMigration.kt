/*
 * Builds one Room migration per index. The constructor looks the index up in START_VERSIONS for
 * its start version and migrates one version up, and migrate runs that step's SQL on the
 * connection. For steps that have one, the matching AutoMigrationSpec's onPostMigrate then runs on
 * the same connection. An index missing from the map throws at construction, because getValue
 * fails on unknown keys.
 */
package com.symelix.qwilihub.data.local

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The auto-migrations that drop what an entity no longer holds, each with its AutoMigrationSpec,
 * and those that add what no other step adds. [index] picks the step (2 to 7).
 */
class DataMigration(private val index: Int) :
    Migration(START_VERSIONS.getValue(index), START_VERSIONS.getValue(index) + 1) {

    /**
     * Only steps 2, 4, 5 and 6 have a spec; for 3 and 7 callback is null and no hook runs.
     */
    private val callback: AutoMigrationSpec? = when (index) {
        2 -> AppRoomRemovalAutoMigration()
        4 -> HelpCleanupAutoMigration()
        5 -> CommissionStateCleanupAutoMigration()
        6 -> PersonDetailsCleanupAutoMigration()
        else -> null
    }

    /**
     * Each step must leave exactly the schema Room expects at its end version, or Room's check
     * after migrating fails.
     */
    override fun migrate(connection: SQLiteConnection) {
        when (index) {
            // 29 to 30: the apps table goes, with all its rows.
            2 -> connection.execSQL("DROP TABLE `apps`")
            3 -> {
                // 31 to 32: SQLite needs a DEFAULT to add a NOT NULL column, so existing rows read
                // is_daily_deal 0 and is_points_event 1.
                connection.execSQL("ALTER TABLE `points_events` ADD COLUMN `is_daily_deal` INTEGER NOT NULL DEFAULT 0")
                connection.execSQL("ALTER TABLE `points_events` ADD COLUMN `is_points_event` INTEGER NOT NULL DEFAULT 1")
            }
            4 -> {
                // 36 to 37: IF NOT EXISTS lets the create pass if help_articles is already there,
                // but the drops have no IF EXISTS and assume both tables exist at 36.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `help_articles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER, `title` TEXT NOT NULL, `heading` TEXT NOT NULL, `text` TEXT NOT NULL)")
                connection.execSQL("DROP TABLE `partners`")
                connection.execSQL("DROP TABLE `video_details`")
            }
            5 -> {
                // 40 to 41: the monthly table starts empty; nothing is copied from
                // commission_stats before it is dropped.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `monthly_commission_stats` (`id` TEXT NOT NULL, `last_run` TEXT, `basic_commission_in_cents` INTEGER, `total_sales_in_cents` INTEGER, `total_bonus_in_cents` INTEGER, `gold_commission_amount_in_cents` INTEGER, `gold_decimal_percentage` INTEGER, `gold_sales_amount_in_cents` INTEGER, `silver_commission_amount_in_cents` INTEGER, `silver_decimal_percentage` INTEGER, `silver_sales_amount_in_cents` INTEGER, `bronze_commission_amount_in_cents` INTEGER, `bronze_decimal_percentage` INTEGER, `bronze_sales_amount_in_cents` INTEGER, `other_commission_amount_in_cents` INTEGER, `other_decimal_percentage` INTEGER, `other_sales_amount_in_cents` INTEGER, PRIMARY KEY(`id`))")
                connection.execSQL("DROP TABLE `commission_stats`")
            }
            6 -> {
                // Rebuilds personal_details without the four deleted columns and copies the rest.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_personal_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symelix_id` TEXT, `name` TEXT, `surname` TEXT, `email` TEXT, `country_code` TEXT NOT NULL, `phone` TEXT, `language` TEXT, `id_number` TEXT, `id_type` TEXT NOT NULL, `current_points` REAL NOT NULL, `login_pin` TEXT, `first_contact` TEXT, `second_contact` TEXT, `reset_code` TEXT, `wallet_id` TEXT, `wallet_balance` INTEGER NOT NULL, `fcm_token` TEXT, `app_update_int` INTEGER NOT NULL, `referral_code` TEXT, `referred_by` TEXT, `referral_link` TEXT, `payout_method` TEXT, `is_blacklisted` INTEGER, `is_biometric_enrolled` INTEGER, `biometric_id` TEXT, `selfie_request_count` INTEGER NOT NULL DEFAULT 0)")
                // Used for both the INSERT and the SELECT, so values line up by position;
                // payout_method is in the new table but not in this list, so every copied row gets
                // null there.
                val columns = "`id`,`symelix_id`,`name`,`surname`,`email`,`country_code`,`phone`,`language`,`id_number`,`id_type`,`current_points`,`login_pin`,`first_contact`,`second_contact`,`reset_code`,`wallet_id`,`wallet_balance`,`fcm_token`,`app_update_int`,`referral_code`,`referred_by`,`referral_link`,`is_blacklisted`,`is_biometric_enrolled`,`biometric_id`,`selfie_request_count`"
                // Copies every row with its id, so later AUTOINCREMENT ids continue above the
                // highest copied one.
                connection.execSQL("INSERT INTO `_new_personal_details` ($columns) SELECT $columns FROM `personal_details`")
                // Dropping the old table frees the name for the rename, and its indexes and
                // triggers are removed with it.
                connection.execSQL("DROP TABLE `personal_details`")
                connection.execSQL("ALTER TABLE `_new_personal_details` RENAME TO `personal_details`")
            }
            // 48 to 49: project_info is added empty.
            7 -> connection.execSQL("CREATE TABLE IF NOT EXISTS `project_info` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
        // Runs after the step's SQL, so the hook sees the finished schema.
        callback?.onPostMigrate(connection)
    }

    /**
     * Each step moves one version up, e.g. index 4 builds Migration(36, 37).
     */
    private companion object {
        /** The version each step starts from; SymelixDatabase_Impl lists them between the others. */
        val START_VERSIONS = mapOf(2 to 29, 3 to 31, 4 to 36, 5 to 40, 6 to 45, 7 to 48)
    }
}
