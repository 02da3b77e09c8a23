/*
 * Defines a Room migration whose SQL is chosen by a separate version number, not by the start and
 * end versions it is registered under. Each branch either adds columns to an existing table or
 * creates a new one. Room runs migrate for the single step between startVersion and endVersion, so
 * each schema step needs its own instance. That instance's version must match the step, because
 * Room checks the resulting schema after migrating.
 */
package com.symelix.qwilihub.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * The SQL depends only on version; startVersion and endVersion only tell Room which upgrade this
 * instance covers.
 */
class SchemaMigration internal constructor(
    startVersion: Int,
    endVersion: Int,
    internal val version: Int,
) : Migration(startVersion = startVersion, endVersion = endVersion) {

    override fun migrate(connection: SQLiteConnection) {
        when(version) {
            // Version 0 changes nothing, yet it still lets Room step across its start and end
            // versions.
            0 -> {}
            // SQLite refuses to add a NOT NULL column without a non-null default, so both counters
            // default to 0, which existing rows also receive.
            1 -> {
                connection.execSQL(
                    sql = "ALTER TABLE `commission_stats` ADD COLUMN `total_sales` INTEGER NOT NULL DEFAULT 0"
                )
                connection.execSQL(
                    sql = "ALTER TABLE `commission_stats` ADD COLUMN `last_run` INTEGER NOT NULL DEFAULT 0"
                )
            }
            // The column is nullable, so rows already stored read back NULL until they are
            // written.
            2 -> {
                connection.execSQL(
                    sql = "ALTER TABLE `personal_details` ADD COLUMN `is_blacklisted` INTEGER DEFAULT NULL"
                )
            }
            // IF NOT EXISTS lets this step succeed when the table already exists, unlike the ALTER
            // TABLE steps, which fail if their column is already there.
            3 -> {
                connection.execSQL(
                    sql = "CREATE TABLE IF NOT EXISTS `configurations` (" +
                            "`key` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL, " +
                            "`source` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`key`)" +
                            ")"
                )
            }
            // Billers already stored are given the type 'account'.
            4 -> {
                connection.execSQL(
                    sql = "ALTER TABLE `billers` ADD COLUMN `biller_type` TEXT NOT NULL DEFAULT 'account'"
                )
            }
            // Both tables start empty, each keyed by a text id, with no foreign key between them.
            5 -> {
                connection.execSQL(
                    sql = "CREATE TABLE IF NOT EXISTS `locations` (" +
                            "`location_id` TEXT NOT NULL, " +
                            "`location_name` TEXT NOT NULL, " +
                            "`shops` TEXT NOT NULL, " +
                            "`image_url` TEXT NOT NULL, " +
                            "PRIMARY KEY(`location_id`)" +
                            ")"
                )

                connection.execSQL(
                    sql = "CREATE TABLE IF NOT EXISTS `shops` (" +
                            "`shop_id` TEXT NOT NULL, " +
                            "`shop_name` TEXT NOT NULL, " +
                            "`shop_type` TEXT NOT NULL, " +
                            "`image_url` TEXT NOT NULL, " +
                            "PRIMARY KEY(`shop_id`)" +
                            ")"
                )
            }
            // Both columns are nullable, so existing personal_details rows keep NULL in each.
            6 -> {
                connection.execSQL(
                    sql = "ALTER TABLE `personal_details` ADD COLUMN `is_biometric_enrolled` INTEGER DEFAULT NULL"
                )
                connection.execSQL(
                    sql = "ALTER TABLE `personal_details` ADD COLUMN `biometric_id` TEXT DEFAULT NULL"
                )
            }
            // Adds three nullable columns to delivery_address and creates collection_points. The
            // new columns carry no foreign key constraint, so nothing ties their values to the new
            // table.
            7 -> {
                connection.execSQL(
                    sql = "ALTER TABLE `delivery_address` ADD COLUMN `location_id` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    sql = "ALTER TABLE `delivery_address` ADD COLUMN `collection_point_id` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    sql = "ALTER TABLE `delivery_address` ADD COLUMN `operator_id` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    sql = "CREATE TABLE IF NOT EXISTS `collection_points` (" +
                            "`collection_point_id` TEXT NOT NULL, " +
                            "`location_id` TEXT NOT NULL, " +
                            "`operators` TEXT NOT NULL, " +
                            "`service_area` TEXT NOT NULL, " +
                            "`suburb` TEXT NOT NULL, " +
                            "`region` TEXT NOT NULL, " +
                            "PRIMARY KEY(`collection_point_id`)" +
                            ")"
                )
            }
            // Existing rows start with a count of 0.
            8 -> {
                connection.execSQL(
                    sql = "ALTER TABLE `personal_details` ADD COLUMN `selfie_request_count` INTEGER NOT NULL DEFAULT 0"
                )
            }
            // Both dates and both flags are stored as INTEGER, since SQLite has no separate date
            // or boolean type.
            9 -> {
                connection.execSQL(
                    sql = "CREATE TABLE IF NOT EXISTS `marketing_campaign` (" +
                            "`id` TEXT NOT NULL, " +
                            "`title` TEXT NOT NULL, " +
                            "`validity_description` TEXT NOT NULL, " +
                            "`image_url` TEXT NOT NULL, " +
                            "`campaign_type` TEXT NOT NULL, " +
                            "`start_date` INTEGER NOT NULL, " +
                            "`expiry_date` INTEGER NOT NULL, " +
                            "`is_home_screen_banner` INTEGER NOT NULL, " +
                            "`is_reward` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`)" +
                            ")"
                )
            }
            // time_slots is NOT NULL, so rows already in shops need the empty-string default. This
            // step relies on step 5 having created shops.
            10 -> {
                connection.execSQL(
                    sql = "ALTER TABLE `delivery_address` ADD COLUMN `description` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    sql = "ALTER TABLE `shops` ADD COLUMN `time_slots` TEXT NOT NULL DEFAULT ''"
                )
            }
            else -> {
                // Any version outside 0 to 10, including negative values, falls through to this
                // step.
                connection.execSQL(
                    sql = "ALTER TABLE `personal_details` ADD COLUMN `required_kyc` TEXT DEFAULT NULL"
                )
                connection.execSQL(
                    sql = "ALTER TABLE `personal_details` ADD COLUMN `banner_text` TEXT DEFAULT NULL"
                )
            }
        }
    }
}
