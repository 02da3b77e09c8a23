/*
 * Defines, for Room, the SQLite schema of one local database: 20 entity tables plus Room's
 * room_master_table. Room calls createAllTables on a new file and dropAllTables when it clears the
 * schema. It calls onPreMigrate and onPostMigrate around migrations, onValidateSchema to compare
 * each live table with expected column literals, and onOpen once a connection is usable. The
 * constructor passes schema version 50 and two hash strings to RoomOpenDelegate, and
 * createAllTables stores the first of those strings in room_master_table. The only state is the
 * SymelixDatabase_Impl reference, which only onOpen uses; every other method works on the
 * connection it is handed.
 */
package com.symelix.qwilihub.data.local

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column as ColumnInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.execSQL as execSql

/**
 * The DDL strings in createAllTables, the DROP list in dropAllTables and the expected column maps in onValidateSchema describe the same 20
 * tables in the same order. Editing one of the three without the other two leaves them disagreeing
 * about the schema.
 */
class SymelixDatabaseOpenDelegate(
    private val database: SymelixDatabase_Impl,
) : RoomOpenDelegate(
    50,
    "835b9dc2d9d68943545b66b97591e432",
    "f2ce7898afb7ddfb437384be7fb0802a",
) {
    /**
     * Creates the 20 entity tables, then the hash table. IF NOT EXISTS makes a rerun on an
     * existing file a no-op per table, but it never alters a table that already exists with
     * different columns. Such a table is only caught by the comparison in onValidateSchema.
     */
    override fun createAllTables(connection: SqlConnection) {
        // id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row. is_blacklisted and
        // is_biometric_enrolled are nullable INTEGER columns, so a reader sees three states: null,
        // 0 and non-zero.
        connection.execSql("CREATE TABLE IF NOT EXISTS `personal_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `symelix_id` TEXT, `name` TEXT, `surname` TEXT, `email` TEXT, `country_code` TEXT NOT NULL, `phone` TEXT, `language` TEXT, `id_number` TEXT, `id_type` TEXT NOT NULL, `current_points` REAL NOT NULL, `login_pin` TEXT, `first_contact` TEXT, `second_contact` TEXT, `reset_code` TEXT, `wallet_id` TEXT, `wallet_balance` INTEGER NOT NULL, `fcm_token` TEXT, `app_update_int` INTEGER NOT NULL, `referral_code` TEXT, `referred_by` TEXT, `referral_link` TEXT, `payout_method` TEXT, `is_blacklisted` INTEGER, `is_biometric_enrolled` INTEGER, `biometric_id` TEXT, `selfie_request_count` INTEGER NOT NULL DEFAULT 0, `required_kyc` TEXT, `banner_text` TEXT)")
        // entry_id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT. Inserting a row whose
        // entry_id already exists conflicts unless the insert specifies a conflict policy. All
        // four money columns are INTEGER and NOT NULL.
        connection.execSql("CREATE TABLE IF NOT EXISTS `transactions` (`entry_id` INTEGER NOT NULL, `reference` TEXT NOT NULL, `type` TEXT NOT NULL, `amount` INTEGER NOT NULL, `balance_after` INTEGER NOT NULL, `balance_before` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `receipt` TEXT NOT NULL, PRIMARY KEY(`entry_id`))")
        // cost_in_rands is REAL. Unlike the *_in_cents INTEGER columns elsewhere, its values are
        // floating point and can carry rounding error.
        connection.execSql("CREATE TABLE IF NOT EXISTS `data_packages` (`product_id` INTEGER NOT NULL, `network_name` TEXT NOT NULL, `cost_in_rands` REAL NOT NULL, `product_description` TEXT, PRIMARY KEY(`product_id`))")
        // point_value and point_balance are REAL, while point_stats stores monthly points as
        // INTEGER. Moving values between them can drop fractions.
        connection.execSql("CREATE TABLE IF NOT EXISTS `points_transactions` (`entry_id` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `event_name` TEXT, `point_value` REAL NOT NULL, `point_balance` REAL NOT NULL, PRIMARY KEY(`entry_id`))")
        // All ten points_events columns are NOT NULL and none has a default, so an insert must
        // supply every value, video_url and app_package_name included; for those, an empty string
        // is the only way to store nothing. Its two flags, is_daily_deal and is_points_event, are
        // NOT NULL INTEGER. Unlike the personal_details flags they have only two states, 0 and
        // non-zero, and nothing stops both from being set on one row.
        connection.execSql("CREATE TABLE IF NOT EXISTS `points_events` (`event_id` TEXT NOT NULL, `click_action_id` TEXT NOT NULL, `title` TEXT NOT NULL, `points` REAL NOT NULL, `details` TEXT NOT NULL, `video_url` TEXT NOT NULL, `app_package_name` TEXT NOT NULL, `partner_id` TEXT NOT NULL, `is_daily_deal` INTEGER NOT NULL, `is_points_event` INTEGER NOT NULL, PRIMARY KEY(`event_id`))")
        // stores is keyed by store_name itself, so two stores cannot share a name, and renaming a
        // store means a new key. store_vouchers repeats store_name without a REFERENCES clause.
        // Vouchers may therefore name a store that has no row here, and deleting or renaming a
        // store leaves its vouchers untouched.
        connection.execSql("CREATE TABLE IF NOT EXISTS `stores` (`store_name` TEXT NOT NULL, `image_name` TEXT, `image_url` TEXT, `is_gaming_store` INTEGER NOT NULL, `is_wifi_store` INTEGER NOT NULL, PRIMARY KEY(`store_name`))")
        // value_in_cents is INTEGER NOT NULL, so a voucher value is held as a whole number. The
        // store image columns are copied onto each voucher and are nullable, like their
        // counterparts in stores. The three is_*_voucher flags are independent NOT NULL INTEGER
        // columns with no CHECK making them exclusive, so a single row may have any combination of
        // them set.
        connection.execSql("CREATE TABLE IF NOT EXISTS `store_vouchers` (`voucher_id` TEXT NOT NULL, `value_in_cents` INTEGER NOT NULL, `store_name` TEXT NOT NULL, `store_image_name` TEXT, `store_image_url` TEXT, `is_stamp_voucher` INTEGER NOT NULL, `is_gaming_voucher` INTEGER NOT NULL, `is_wifi_voucher` INTEGER NOT NULL, PRIMARY KEY(`voucher_id`))")
        // card_id is a TEXT key the caller supplies. is_primary has no UNIQUE constraint or index
        // behind it, so the table allows several rows with is_primary non-zero, or none at all.
        // Keeping a single primary card is up to the code that writes here. expiry_date is free
        // TEXT with no format check.
        connection.execSql("CREATE TABLE IF NOT EXISTS `cards` (`card_id` TEXT NOT NULL, `masked_card_number` TEXT NOT NULL, `card_type` TEXT NOT NULL, `expiry_date` TEXT NOT NULL, `is_primary` INTEGER NOT NULL, `is_saved` INTEGER NOT NULL, PRIMARY KEY(`card_id`))")
        // point_stats has a TEXT id and two INTEGER NOT NULL counters with no defaults, so every
        // insert must supply both counters. Under SQLite's INTEGER affinity a value such as 12.0
        // is stored as the integer 12, while 12.5 would be kept as REAL. The column type alone
        // does not force whole numbers.
        connection.execSql("CREATE TABLE IF NOT EXISTS `point_stats` (`id` TEXT NOT NULL, `monthly_points_earned` INTEGER NOT NULL, `monthly_referral_points` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // bank_details keys on a TEXT id and requires all three account fields. account_number is
        // TEXT, so a value such as 0012345 keeps its leading zeros, which INTEGER affinity would
        // turn into 12345.
        connection.execSql("CREATE TABLE IF NOT EXISTS `bank_details` (`id` TEXT NOT NULL, `bank_name` TEXT NOT NULL, `account_holder` TEXT NOT NULL, `account_number` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // biller_type is NOT NULL with DEFAULT 'account'. An insert that leaves it out gets
        // 'account' instead of failing.
        connection.execSql("CREATE TABLE IF NOT EXISTS `billers` (`biller_id` TEXT NOT NULL, `biller_type` TEXT NOT NULL DEFAULT 'account', `display_name` TEXT NOT NULL, `image_name` TEXT NOT NULL, PRIMARY KEY(`biller_id`))")
        // id is AUTOINCREMENT. latitude and longitude are nullable even when is_geo_address is
        // set, because no CHECK ties them together.
        connection.execSql("CREATE TABLE IF NOT EXISTS `delivery_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_number` TEXT NOT NULL, `street_number_name` TEXT NOT NULL, `suburb_name` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `is_geo_address` INTEGER NOT NULL, `location_id` TEXT, `collection_point_id` TEXT, `operator_id` TEXT, `description` TEXT)")
        // help_articles gets AUTOINCREMENT ids, and parent_id is a nullable INTEGER with no
        // REFERENCES clause. A row may name a parent id that no row holds. Deleting a parent
        // leaves its children pointing at the removed id, which AUTOINCREMENT never hands out
        // again.
        connection.execSql("CREATE TABLE IF NOT EXISTS `help_articles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER, `title` TEXT NOT NULL, `heading` TEXT NOT NULL, `text` TEXT NOT NULL)")
        // configurations holds at most one row per key. value is NOT NULL, so a missing setting
        // can only show as a missing row, not as a null value. Writing a key that already exists
        // conflicts on the primary key unless the insert chooses REPLACE or IGNORE.
        connection.execSql("CREATE TABLE IF NOT EXISTS `configurations` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `source` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        // Every column except id is nullable, so any commission, sales or percentage figure may be
        // absent. The *_decimal_percentage columns are INTEGER, not REAL.
        connection.execSql("CREATE TABLE IF NOT EXISTS `monthly_commission_stats` (`id` TEXT NOT NULL, `last_run` TEXT, `basic_commission_in_cents` INTEGER, `total_sales_in_cents` INTEGER, `total_bonus_in_cents` INTEGER, `gold_commission_amount_in_cents` INTEGER, `gold_decimal_percentage` INTEGER, `gold_sales_amount_in_cents` INTEGER, `silver_commission_amount_in_cents` INTEGER, `silver_decimal_percentage` INTEGER, `silver_sales_amount_in_cents` INTEGER, `bronze_commission_amount_in_cents` INTEGER, `bronze_decimal_percentage` INTEGER, `bronze_sales_amount_in_cents` INTEGER, `other_commission_amount_in_cents` INTEGER, `other_decimal_percentage` INTEGER, `other_sales_amount_in_cents` INTEGER, PRIMARY KEY(`id`))")
        // locations keys on a TEXT location_id, and all four columns are NOT NULL. Whatever a
        // location's shops column holds is a single TEXT value. Nothing links it to rows of the
        // shops table, so the two can disagree.
        connection.execSql("CREATE TABLE IF NOT EXISTS `locations` (`location_id` TEXT NOT NULL, `location_name` TEXT NOT NULL, `shops` TEXT NOT NULL, `image_url` TEXT NOT NULL, PRIMARY KEY(`location_id`))")
        // time_slots is NOT NULL, but DEFAULT '' lets an insert that omits it succeed.
        connection.execSql("CREATE TABLE IF NOT EXISTS `shops` (`shop_id` TEXT NOT NULL, `shop_name` TEXT NOT NULL, `shop_type` TEXT NOT NULL, `image_url` TEXT NOT NULL, `time_slots` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`shop_id`))")
        // collection_points carries location_id as NOT NULL TEXT but with no REFERENCES to
        // locations, so a point can name a location that has no row. The location_id and
        // collection_point_id columns of delivery_address are likewise unlinked, and there they
        // are nullable.
        connection.execSql("CREATE TABLE IF NOT EXISTS `collection_points` (`collection_point_id` TEXT NOT NULL, `location_id` TEXT NOT NULL, `operators` TEXT NOT NULL, `service_area` TEXT NOT NULL, `suburb` TEXT NOT NULL, `region` TEXT NOT NULL, PRIMARY KEY(`collection_point_id`))")
        // id is a plain INTEGER key with no AUTOINCREMENT. version is NOT NULL with no default, so
        // every insert must supply it.
        connection.execSql("CREATE TABLE IF NOT EXISTS `project_info` (`id` INTEGER NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // marketing_campaign is the last entity table created. Both dates are INTEGER NOT NULL
        // with no CHECK, so the schema does not require start_date to come before expiry_date. For
        // example, a row with start_date 200 and expiry_date 100 inserts without error.
        connection.execSql("CREATE TABLE IF NOT EXISTS `marketing_campaign` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `validity_description` TEXT NOT NULL, `image_url` TEXT NOT NULL, `campaign_type` TEXT NOT NULL, `start_date` INTEGER NOT NULL, `expiry_date` INTEGER NOT NULL, `is_home_screen_banner` INTEGER NOT NULL, `is_reward` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Identifiers in this table are not backquoted, unlike the entity tables. It is created
        // after all entity tables.
        connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE always targets the fixed id 42, so the table holds at most one row,
        // and each run overwrites the stored hash rather than adding a second row. The literal
        // written here is the same string as the second argument passed to RoomOpenDelegate at construction.
        // Nowhere in this file is room_master_table dropped or checked by onValidateSchema.
        connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '835b9dc2d9d68943545b66b97591e432')")
    }

    /**
     * Drops the 20 entity tables. No table references another, so the order of the DROPs does not
     * matter. IF EXISTS lets this run on a file where some tables were never created.
     */
    override fun dropAllTables(connection: SqlConnection) {
        // Only the 20 entity tables are dropped. room_master_table stays, so a following
        // createAllTables finds it through IF NOT EXISTS and overwrites row 42 rather than
        // starting an empty table. Every row in the dropped tables is lost, since nothing here
        // copies data out first.
        connection.execSql("DROP TABLE IF EXISTS `personal_details`")
        connection.execSql("DROP TABLE IF EXISTS `transactions`")
        connection.execSql("DROP TABLE IF EXISTS `data_packages`")
        connection.execSql("DROP TABLE IF EXISTS `points_transactions`")
        connection.execSql("DROP TABLE IF EXISTS `points_events`")
        connection.execSql("DROP TABLE IF EXISTS `stores`")
        connection.execSql("DROP TABLE IF EXISTS `store_vouchers`")
        connection.execSql("DROP TABLE IF EXISTS `cards`")
        connection.execSql("DROP TABLE IF EXISTS `point_stats`")
        connection.execSql("DROP TABLE IF EXISTS `bank_details`")
        connection.execSql("DROP TABLE IF EXISTS `billers`")
        connection.execSql("DROP TABLE IF EXISTS `delivery_address`")
        connection.execSql("DROP TABLE IF EXISTS `help_articles`")
        connection.execSql("DROP TABLE IF EXISTS `configurations`")
        connection.execSql("DROP TABLE IF EXISTS `monthly_commission_stats`")
        connection.execSql("DROP TABLE IF EXISTS `locations`")
        connection.execSql("DROP TABLE IF EXISTS `shops`")
        connection.execSql("DROP TABLE IF EXISTS `collection_points`")
        connection.execSql("DROP TABLE IF EXISTS `project_info`")
        // A table added to createAllTables needs a DROP here as well. Without one, that table
        // would outlive dropAllTables, and the next createAllTables would skip it because of IF
        // NOT EXISTS, keeping its old columns and rows.
        connection.execSql("DROP TABLE IF EXISTS `marketing_campaign`")
    }

    /**
     * Nothing runs after the tables are created, so a new file starts with all 20 tables empty,
     * configurations and project_info included. Any rows they need must be written by other code.
     */
    override fun onCreate(connection: SqlConnection) = Unit

    /**
     * Runs each time a connection is opened, after the schema is in place. It forwards the
     * connection to initConnection on the SymelixDatabase_Impl passed to this delegate's
     * constructor, which is the only place this class uses that reference.
     */
    override fun onOpen(connection: SqlConnection) {
        database.initConnection(connection)
    }

    /**
     * Nothing runs after a migration, so whatever onPreMigrate removed is not added back by this
     * delegate.
     */
    override fun onPostMigrate(connection: SqlConnection) = Unit

    override fun onPreMigrate(connection: SqlConnection) {
        // Room's dropFtsSyncTriggers removes the triggers Room keeps for syncing FTS tables with
        // their content tables, so migration steps can alter tables without those triggers firing.
        // None of the CREATE statements in createAllTables declares an FTS table.
        dropFtsSyncTriggers(connection)
    }

    // Compares every table's expected schema with the one found in the database.
    override fun onValidateSchema(connection: SqlConnection): ValidationResult {
        // Each block below builds the expected TableInfo for one table from literal column specs.
        // It then compares that with what TableInfo.read returns for the same connection and table name.
        // The blocks follow the creation order in createAllTables.
        val _columnsPersonalDetails = mutableMapOf<String, ColumnInfo>()
        // primaryKeyPosition is 1 for the sole key column of each table and 0 for every other
        // column. Types must be spelled exactly as in the CREATE statement, for example "INTEGER",
        // not "INT".
        _columnsPersonalDetails.put("id", ColumnInfo(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        // Each map key must equal the name field of its ColumnInfo, because TableInfo.equals
        // compares the column maps by key. The order of the put calls does not matter. Putting the
        // same key twice keeps only the later entry, which would quietly shrink the expected
        // table.
        _columnsPersonalDetails.put("symelix_id", ColumnInfo(name = "symelix_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("name", ColumnInfo(name = "name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("surname", ColumnInfo(name = "surname", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("email", ColumnInfo(name = "email", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // Seven of the 29 personal_details entries have notNull = true: id, country_code, id_type,
        // current_points, wallet_balance, app_update_int and selfie_request_count. They match the
        // NOT NULL markers in the DDL one for one. A notNull flag changed on only one side makes
        // files built from the unchanged side fail validation for this table.
        _columnsPersonalDetails.put("country_code", ColumnInfo(name = "country_code", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("phone", ColumnInfo(name = "phone", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("language", ColumnInfo(name = "language", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("id_number", ColumnInfo(name = "id_number", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("id_type", ColumnInfo(name = "id_type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // current_points is REAL while wallet_balance further down is INTEGER. Each entry's type
        // must keep the same affinity as its DDL column, so switching only one side between REAL
        // and INTEGER fails the comparison.
        _columnsPersonalDetails.put("current_points", ColumnInfo(name = "current_points", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("login_pin", ColumnInfo(name = "login_pin", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("first_contact", ColumnInfo(name = "first_contact", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("second_contact", ColumnInfo(name = "second_contact", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("reset_code", ColumnInfo(name = "reset_code", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("wallet_id", ColumnInfo(name = "wallet_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("wallet_balance", ColumnInfo(name = "wallet_balance", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("fcm_token", ColumnInfo(name = "fcm_token", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("app_update_int", ColumnInfo(name = "app_update_int", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("referral_code", ColumnInfo(name = "referral_code", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("referred_by", ColumnInfo(name = "referred_by", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("referral_link", ColumnInfo(name = "referral_link", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("payout_method", ColumnInfo(name = "payout_method", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // Setting is_blacklisted or is_biometric_enrolled to notNull = true here, without adding
        // NOT NULL in the DDL, would make the comparison fail for personal_details on files built
        // from that DDL.
        _columnsPersonalDetails.put("is_blacklisted", ColumnInfo(name = "is_blacklisted", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("is_biometric_enrolled", ColumnInfo(name = "is_biometric_enrolled", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("biometric_id", ColumnInfo(name = "biometric_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // defaultValue is the SQL default text exactly as written in the CREATE statement. This
        // entry must read "0" to match DEFAULT 0 in the personal_details DDL. It is the only
        // column in that table with a default.
        _columnsPersonalDetails.put("selfie_request_count", ColumnInfo(name = "selfie_request_count", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = 1))
        _columnsPersonalDetails.put("required_kyc", ColumnInfo(name = "required_kyc", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPersonalDetails.put("banner_text", ColumnInfo(name = "banner_text", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // Every table here is expected to have no foreign keys and no indices, and the DDL in createAllTables
        // declares none. An index or REFERENCES clause added to a CREATE statement has to show up
        // in these sets too.
        val _foreignKeysPersonalDetails = mutableSetOf<Nothing>()
        // Sets typed with Nothing can never receive an element. They still fit the foreign-key and
        // index parameters because Kotlin's read-only Set is covariant. Declaring a real index or
        // foreign key therefore means changing the element type as well as adding the entry.
        val _indicesPersonalDetails = mutableSetOf<Nothing>()
        // The expected TableInfo carries the same name string that createAllTables used. A typo in
        // either name means the read below describes a different or absent table.
        val _infoPersonalDetails = TableInfo(name = "personal_details", columns = _columnsPersonalDetails, foreignKeys = _foreignKeysPersonalDetails, indices = _indicesPersonalDetails)
        // TableInfo.read asks SQLite, through the open connection, for the table's actual columns,
        // foreign keys and indices. That result, not the DDL in this file, is what the expected
        // info is compared with. A table altered by an earlier migration is therefore judged by
        // its real shape.
        val _existingPersonalDetails = TableInfo.read(connection, "personal_details")
        // The first mismatching table returns a failed result at once, so tables checked after it
        // are not compared on that run. A report names only one table even if several differ.
        if (!_infoPersonalDetails.equals(_existingPersonalDetails)) {
            // On failure the message joins the table name, its entity class, the expected
            // TableInfo and the found value, with "Expected:" and "Found:" headings on their own
            // lines.
            return ValidationResult(false, concatWithValues("personal_details(com.symelix.qwilihub.data.local.entities.PersonalDetails).\n Expected:\n", _infoPersonalDetails, "\n Found:\n", _existingPersonalDetails))
        }
        // transactions expects eight columns, all NOT NULL and without defaults. Suppose a file's
        // transactions table has a ninth column, for example one added by a migration. It reads
        // back nine entries against eight here, so equals is false and validation stops at this
        // table.
        val _columnsTransactions = mutableMapOf<String, ColumnInfo>()
        _columnsTransactions.put("entry_id", ColumnInfo(name = "entry_id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsTransactions.put("reference", ColumnInfo(name = "reference", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTransactions.put("type", ColumnInfo(name = "type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // amount, balance_after and balance_before are all INTEGER NOT NULL. The check sees only
        // their types and nullability, never any arithmetic relation between the three values in a
        // row.
        _columnsTransactions.put("amount", ColumnInfo(name = "amount", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTransactions.put("balance_after", ColumnInfo(name = "balance_after", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTransactions.put("balance_before", ColumnInfo(name = "balance_before", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTransactions.put("created_at", ColumnInfo(name = "created_at", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsTransactions.put("receipt", ColumnInfo(name = "receipt", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysTransactions = mutableSetOf<Nothing>()
        val _indicesTransactions = mutableSetOf<Nothing>()
        val _infoTransactions = TableInfo(name = "transactions", columns = _columnsTransactions, foreignKeys = _foreignKeysTransactions, indices = _indicesTransactions)
        val _existingTransactions = TableInfo.read(connection, "transactions")
        if (!_infoTransactions.equals(_existingTransactions)) {
            // The entity class name inside the message is text only and plays no part in the
            // comparison. Renaming that class changes nothing here except the wording a failure
            // report would show.
            return ValidationResult(false, concatWithValues("transactions(com.symelix.qwilihub.data.local.entities.Transaction).\n Expected:\n", _infoTransactions, "\n Found:\n", _existingTransactions))
        }
        // data_packages keys on an INTEGER product_id without AUTOINCREMENT, and
        // product_description is its only column that may be null.
        val _columnsDataPackages = mutableMapOf<String, ColumnInfo>()
        _columnsDataPackages.put("product_id", ColumnInfo(name = "product_id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsDataPackages.put("network_name", ColumnInfo(name = "network_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // cost_in_rands must stay REAL on both sides. An INTEGER entry here would not match the
        // REAL column that createAllTables builds.
        _columnsDataPackages.put("cost_in_rands", ColumnInfo(name = "cost_in_rands", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDataPackages.put("product_description", ColumnInfo(name = "product_description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysDataPackages = mutableSetOf<Nothing>()
        val _indicesDataPackages = mutableSetOf<Nothing>()
        val _infoDataPackages = TableInfo(name = "data_packages", columns = _columnsDataPackages, foreignKeys = _foreignKeysDataPackages, indices = _indicesDataPackages)
        val _existingDataPackages = TableInfo.read(connection, "data_packages")
        if (!_infoDataPackages.equals(_existingDataPackages)) {
            return ValidationResult(false, concatWithValues("data_packages(com.symelix.qwilihub.data.local.entities.DataPackage).\n Expected:\n", _infoDataPackages, "\n Found:\n", _existingDataPackages))
        }
        // points_transactions has five columns: entry_id is its INTEGER key and event_name its
        // only nullable column. point_value and point_balance are REAL in both the DDL and these
        // entries.
        val _columnsPointsTransactions = mutableMapOf<String, ColumnInfo>()
        _columnsPointsTransactions.put("entry_id", ColumnInfo(name = "entry_id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsPointsTransactions.put("created_at", ColumnInfo(name = "created_at", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsTransactions.put("event_name", ColumnInfo(name = "event_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsTransactions.put("point_value", ColumnInfo(name = "point_value", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsTransactions.put("point_balance", ColumnInfo(name = "point_balance", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysPointsTransactions = mutableSetOf<Nothing>()
        val _indicesPointsTransactions = mutableSetOf<Nothing>()
        val _infoPointsTransactions = TableInfo(name = "points_transactions", columns = _columnsPointsTransactions, foreignKeys = _foreignKeysPointsTransactions, indices = _indicesPointsTransactions)
        val _existingPointsTransactions = TableInfo.read(connection, "points_transactions")
        if (!_infoPointsTransactions.equals(_existingPointsTransactions)) {
            return ValidationResult(false, concatWithValues("points_transactions(com.symelix.qwilihub.data.local.entities.PointTransaction).\n Expected:\n", _infoPointsTransactions, "\n Found:\n", _existingPointsTransactions))
        }
        val _columnsPointsEvents = mutableMapOf<String, ColumnInfo>()
        // points_events is keyed by TEXT event_id. Unlike the INTEGER keys, it gets no automatic
        // value, so each insert must provide one.
        _columnsPointsEvents.put("event_id", ColumnInfo(name = "event_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsPointsEvents.put("click_action_id", ColumnInfo(name = "click_action_id", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsEvents.put("title", ColumnInfo(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // points is REAL here, like personal_details.current_points and the point columns of
        // points_transactions, while point_stats counts with INTEGER columns.
        _columnsPointsEvents.put("points", ColumnInfo(name = "points", type = "REAL", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsEvents.put("details", ColumnInfo(name = "details", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsEvents.put("video_url", ColumnInfo(name = "video_url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsEvents.put("app_package_name", ColumnInfo(name = "app_package_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsEvents.put("partner_id", ColumnInfo(name = "partner_id", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // The two flag entries must stay notNull = true. personal_details is the only table in
        // this schema whose is_* INTEGER columns are nullable.
        _columnsPointsEvents.put("is_daily_deal", ColumnInfo(name = "is_daily_deal", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointsEvents.put("is_points_event", ColumnInfo(name = "is_points_event", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysPointsEvents = mutableSetOf<Nothing>()
        val _indicesPointsEvents = mutableSetOf<Nothing>()
        val _infoPointsEvents = TableInfo(name = "points_events", columns = _columnsPointsEvents, foreignKeys = _foreignKeysPointsEvents, indices = _indicesPointsEvents)
        val _existingPointsEvents = TableInfo.read(connection, "points_events")
        if (!_infoPointsEvents.equals(_existingPointsEvents)) {
            return ValidationResult(false, concatWithValues("points_events(com.symelix.qwilihub.data.local.entities.PointsEvents).\n Expected:\n", _infoPointsEvents, "\n Found:\n", _existingPointsEvents))
        }
        val _columnsStores = mutableMapOf<String, ColumnInfo>()
        // store_name is both the key and the display name, so primaryKeyPosition = 1 sits on a
        // TEXT column. The two image columns are the only nullable ones in stores.
        _columnsStores.put("store_name", ColumnInfo(name = "store_name", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsStores.put("image_name", ColumnInfo(name = "image_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStores.put("image_url", ColumnInfo(name = "image_url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStores.put("is_gaming_store", ColumnInfo(name = "is_gaming_store", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStores.put("is_wifi_store", ColumnInfo(name = "is_wifi_store", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysStores = mutableSetOf<Nothing>()
        val _indicesStores = mutableSetOf<Nothing>()
        val _infoStores = TableInfo(name = "stores", columns = _columnsStores, foreignKeys = _foreignKeysStores, indices = _indicesStores)
        val _existingStores = TableInfo.read(connection, "stores")
        if (!_infoStores.equals(_existingStores)) {
            return ValidationResult(false, concatWithValues("stores(com.symelix.qwilihub.data.local.entities.Store).\n Expected:\n", _infoStores, "\n Found:\n", _existingStores))
        }
        // store_vouchers expects eight columns. store_name here is a plain NOT NULL column with
        // primaryKeyPosition 0. The foreign-key set stays empty even though the column names a row
        // in stores.
        val _columnsStoreVouchers = mutableMapOf<String, ColumnInfo>()
        _columnsStoreVouchers.put("voucher_id", ColumnInfo(name = "voucher_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsStoreVouchers.put("value_in_cents", ColumnInfo(name = "value_in_cents", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStoreVouchers.put("store_name", ColumnInfo(name = "store_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStoreVouchers.put("store_image_name", ColumnInfo(name = "store_image_name", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStoreVouchers.put("store_image_url", ColumnInfo(name = "store_image_url", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStoreVouchers.put("is_stamp_voucher", ColumnInfo(name = "is_stamp_voucher", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStoreVouchers.put("is_gaming_voucher", ColumnInfo(name = "is_gaming_voucher", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsStoreVouchers.put("is_wifi_voucher", ColumnInfo(name = "is_wifi_voucher", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysStoreVouchers = mutableSetOf<Nothing>()
        val _indicesStoreVouchers = mutableSetOf<Nothing>()
        val _infoStoreVouchers = TableInfo(name = "store_vouchers", columns = _columnsStoreVouchers, foreignKeys = _foreignKeysStoreVouchers, indices = _indicesStoreVouchers)
        val _existingStoreVouchers = TableInfo.read(connection, "store_vouchers")
        if (!_infoStoreVouchers.equals(_existingStoreVouchers)) {
            return ValidationResult(false, concatWithValues("store_vouchers(com.symelix.qwilihub.data.local.entities.StoreVoucher).\n Expected:\n", _infoStoreVouchers, "\n Found:\n", _existingStoreVouchers))
        }
        // cards expects six NOT NULL columns with card_id as the key. No index is expected for
        // is_primary, because the DDL declares none.
        val _columnsCards = mutableMapOf<String, ColumnInfo>()
        _columnsCards.put("card_id", ColumnInfo(name = "card_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsCards.put("masked_card_number", ColumnInfo(name = "masked_card_number", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCards.put("card_type", ColumnInfo(name = "card_type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCards.put("expiry_date", ColumnInfo(name = "expiry_date", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // is_primary and is_saved expect NOT NULL INTEGER, like every is_* column outside
        // personal_details.
        _columnsCards.put("is_primary", ColumnInfo(name = "is_primary", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCards.put("is_saved", ColumnInfo(name = "is_saved", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysCards = mutableSetOf<Nothing>()
        val _indicesCards = mutableSetOf<Nothing>()
        val _infoCards = TableInfo(name = "cards", columns = _columnsCards, foreignKeys = _foreignKeysCards, indices = _indicesCards)
        val _existingCards = TableInfo.read(connection, "cards")
        if (!_infoCards.equals(_existingCards)) {
            return ValidationResult(false, concatWithValues("cards(com.symelix.qwilihub.data.local.entities.CardData).\n Expected:\n", _infoCards, "\n Found:\n", _existingCards))
        }
        // point_stats expects exactly three columns. The two counters are INTEGER NOT NULL with
        // defaultValue null, matching DDL columns that have no DEFAULT.
        val _columnsPointStats = mutableMapOf<String, ColumnInfo>()
        _columnsPointStats.put("id", ColumnInfo(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsPointStats.put("monthly_points_earned", ColumnInfo(name = "monthly_points_earned", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsPointStats.put("monthly_referral_points", ColumnInfo(name = "monthly_referral_points", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysPointStats = mutableSetOf<Nothing>()
        val _indicesPointStats = mutableSetOf<Nothing>()
        val _infoPointStats = TableInfo(name = "point_stats", columns = _columnsPointStats, foreignKeys = _foreignKeysPointStats, indices = _indicesPointStats)
        val _existingPointStats = TableInfo.read(connection, "point_stats")
        if (!_infoPointStats.equals(_existingPointStats)) {
            return ValidationResult(false, concatWithValues("point_stats(com.symelix.qwilihub.data.local.entities.PointStats).\n Expected:\n", _infoPointStats, "\n Found:\n", _existingPointStats))
        }
        // bank_details expects four TEXT NOT NULL columns, with id as the key.
        val _columnsBankDetails = mutableMapOf<String, ColumnInfo>()
        _columnsBankDetails.put("id", ColumnInfo(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsBankDetails.put("bank_name", ColumnInfo(name = "bank_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsBankDetails.put("account_holder", ColumnInfo(name = "account_holder", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsBankDetails.put("account_number", ColumnInfo(name = "account_number", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysBankDetails = mutableSetOf<Nothing>()
        val _indicesBankDetails = mutableSetOf<Nothing>()
        val _infoBankDetails = TableInfo(name = "bank_details", columns = _columnsBankDetails, foreignKeys = _foreignKeysBankDetails, indices = _indicesBankDetails)
        val _existingBankDetails = TableInfo.read(connection, "bank_details")
        if (!_infoBankDetails.equals(_existingBankDetails)) {
            return ValidationResult(false, concatWithValues("bank_details(com.symelix.qwilihub.data.local.entities.BankDetails).\n Expected:\n", _infoBankDetails, "\n Found:\n", _existingBankDetails))
        }
        // billers is one of three tables whose expected columns include a default. The three
        // defaulted columns are personal_details.selfie_request_count, billers.biller_type and
        // shops.time_slots. Every other column in this file expects defaultValue = null.
        val _columnsBillers = mutableMapOf<String, ColumnInfo>()
        _columnsBillers.put("biller_id", ColumnInfo(name = "biller_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        // The expected default keeps its SQL quotes, "'account'", because it is compared as the
        // literal text from DEFAULT 'account' in the billers DDL. Writing "account" without quotes
        // here would not match.
        _columnsBillers.put("biller_type", ColumnInfo(name = "biller_type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "'account'", createdFrom = 1))
        // display_name and image_name are NOT NULL without defaults, so unlike biller_type they
        // must be given on every insert.
        _columnsBillers.put("display_name", ColumnInfo(name = "display_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsBillers.put("image_name", ColumnInfo(name = "image_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysBillers = mutableSetOf<Nothing>()
        val _indicesBillers = mutableSetOf<Nothing>()
        val _infoBillers = TableInfo(name = "billers", columns = _columnsBillers, foreignKeys = _foreignKeysBillers, indices = _indicesBillers)
        val _existingBillers = TableInfo.read(connection, "billers")
        if (!_infoBillers.equals(_existingBillers)) {
            return ValidationResult(false, concatWithValues("billers(com.symelix.qwilihub.data.local.entities.BillerInfo).\n Expected:\n", _infoBillers, "\n Found:\n", _existingBillers))
        }
        // ColumnInfo has no field for AUTOINCREMENT. This id entry is specified exactly like
        // transactions.entry_id, so adding or removing AUTOINCREMENT in the DDL would not make
        // this check fail.
        val _columnsDeliveryAddress = mutableMapOf<String, ColumnInfo>()
        _columnsDeliveryAddress.put("id", ColumnInfo(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("contact_number", ColumnInfo(name = "contact_number", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("street_number_name", ColumnInfo(name = "street_number_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("suburb_name", ColumnInfo(name = "suburb_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // latitude and longitude are the only REAL columns in delivery_address, and both are
        // nullable as in the DDL. A notNull change made here alone fails the check.
        _columnsDeliveryAddress.put("latitude", ColumnInfo(name = "latitude", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("longitude", ColumnInfo(name = "longitude", type = "REAL", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("is_geo_address", ColumnInfo(name = "is_geo_address", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // location_id, collection_point_id and operator_id hold TEXT identifiers with no foreign
        // keys declared, which is why _foreignKeysDeliveryAddress stays empty to match the DDL.
        _columnsDeliveryAddress.put("location_id", ColumnInfo(name = "location_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("collection_point_id", ColumnInfo(name = "collection_point_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("operator_id", ColumnInfo(name = "operator_id", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsDeliveryAddress.put("description", ColumnInfo(name = "description", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysDeliveryAddress = mutableSetOf<Nothing>()
        val _indicesDeliveryAddress = mutableSetOf<Nothing>()
        val _infoDeliveryAddress = TableInfo(name = "delivery_address", columns = _columnsDeliveryAddress, foreignKeys = _foreignKeysDeliveryAddress, indices = _indicesDeliveryAddress)
        val _existingDeliveryAddress = TableInfo.read(connection, "delivery_address")
        if (!_infoDeliveryAddress.equals(_existingDeliveryAddress)) {
            return ValidationResult(false, concatWithValues("delivery_address(com.symelix.qwilihub.data.local.entities.DeliveryAddress).\n Expected:\n", _infoDeliveryAddress, "\n Found:\n", _existingDeliveryAddress))
        }
        // help_articles expects five columns. Its id is INTEGER with primaryKeyPosition 1, the
        // same spec as the AUTOINCREMENT ids of personal_details and delivery_address.
        val _columnsHelpArticles = mutableMapOf<String, ColumnInfo>()
        _columnsHelpArticles.put("id", ColumnInfo(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        // parent_id is the only nullable column besides none in this table. title, heading and
        // text are all NOT NULL.
        _columnsHelpArticles.put("parent_id", ColumnInfo(name = "parent_id", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsHelpArticles.put("title", ColumnInfo(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsHelpArticles.put("heading", ColumnInfo(name = "heading", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // The column called text shares its spelling with the TEXT type keyword. The DDL
        // backquotes it, and here it is simply the map key and name "text".
        _columnsHelpArticles.put("text", ColumnInfo(name = "text", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysHelpArticles = mutableSetOf<Nothing>()
        val _indicesHelpArticles = mutableSetOf<Nothing>()
        val _infoHelpArticles = TableInfo(name = "help_articles", columns = _columnsHelpArticles, foreignKeys = _foreignKeysHelpArticles, indices = _indicesHelpArticles)
        val _existingHelpArticles = TableInfo.read(connection, "help_articles")
        if (!_infoHelpArticles.equals(_existingHelpArticles)) {
            return ValidationResult(false, concatWithValues("help_articles(com.symelix.qwilihub.data.local.entities.HelpArticle).\n Expected:\n", _infoHelpArticles, "\n Found:\n", _existingHelpArticles))
        }
        val _columnsConfigurations = mutableMapOf<String, ColumnInfo>()
        // key is the TEXT primary key, so each configuration key appears at most once. source is
        // NOT NULL with no default.
        _columnsConfigurations.put("key", ColumnInfo(name = "key", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsConfigurations.put("value", ColumnInfo(name = "value", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsConfigurations.put("source", ColumnInfo(name = "source", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysConfigurations = mutableSetOf<Nothing>()
        val _indicesConfigurations = mutableSetOf<Nothing>()
        val _infoConfigurations = TableInfo(name = "configurations", columns = _columnsConfigurations, foreignKeys = _foreignKeysConfigurations, indices = _indicesConfigurations)
        val _existingConfigurations = TableInfo.read(connection, "configurations")
        if (!_infoConfigurations.equals(_existingConfigurations)) {
            return ValidationResult(false, concatWithValues("configurations(com.symelix.qwilihub.data.local.entities.Configuration).\n Expected:\n", _infoConfigurations, "\n Found:\n", _existingConfigurations))
        }
        // monthly_commission_stats expects 17 columns, and id is the only one with notNull = true.
        // The four tiers, gold, silver, bronze and other, each add three entries: commission
        // amount, decimal percentage and sales amount. That gives 4 × 3 = 12, plus id, last_run
        // and three totals, for 17 in all.
        val _columnsMonthlyCommissionStats = mutableMapOf<String, ColumnInfo>()
        _columnsMonthlyCommissionStats.put("id", ColumnInfo(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("last_run", ColumnInfo(name = "last_run", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // None of these entries is NOT NULL. This must stay in line with the nullable columns in
        // the monthly_commission_stats DDL, or the comparison fails.
        _columnsMonthlyCommissionStats.put("basic_commission_in_cents", ColumnInfo(name = "basic_commission_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("total_sales_in_cents", ColumnInfo(name = "total_sales_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("total_bonus_in_cents", ColumnInfo(name = "total_bonus_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("gold_commission_amount_in_cents", ColumnInfo(name = "gold_commission_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // gold_decimal_percentage and its silver, bronze and other counterparts are INTEGER
        // entries matching INTEGER columns in the DDL. Turning one into REAL would need the same
        // change on both sides.
        _columnsMonthlyCommissionStats.put("gold_decimal_percentage", ColumnInfo(name = "gold_decimal_percentage", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("gold_sales_amount_in_cents", ColumnInfo(name = "gold_sales_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("silver_commission_amount_in_cents", ColumnInfo(name = "silver_commission_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("silver_decimal_percentage", ColumnInfo(name = "silver_decimal_percentage", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("silver_sales_amount_in_cents", ColumnInfo(name = "silver_sales_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("bronze_commission_amount_in_cents", ColumnInfo(name = "bronze_commission_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("bronze_decimal_percentage", ColumnInfo(name = "bronze_decimal_percentage", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("bronze_sales_amount_in_cents", ColumnInfo(name = "bronze_sales_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("other_commission_amount_in_cents", ColumnInfo(name = "other_commission_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("other_decimal_percentage", ColumnInfo(name = "other_decimal_percentage", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMonthlyCommissionStats.put("other_sales_amount_in_cents", ColumnInfo(name = "other_sales_amount_in_cents", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysMonthlyCommissionStats = mutableSetOf<Nothing>()
        val _indicesMonthlyCommissionStats = mutableSetOf<Nothing>()
        val _infoMonthlyCommissionStats = TableInfo(name = "monthly_commission_stats", columns = _columnsMonthlyCommissionStats, foreignKeys = _foreignKeysMonthlyCommissionStats, indices = _indicesMonthlyCommissionStats)
        val _existingMonthlyCommissionStats = TableInfo.read(connection, "monthly_commission_stats")
        if (!_infoMonthlyCommissionStats.equals(_existingMonthlyCommissionStats)) {
            return ValidationResult(false, concatWithValues("monthly_commission_stats(com.symelix.qwilihub.data.local.entities.MonthlyCommissionStats).\n Expected:\n", _infoMonthlyCommissionStats, "\n Found:\n", _existingMonthlyCommissionStats))
        }
        // locations expects four TEXT NOT NULL columns, keyed on location_id.
        val _columnsLocations = mutableMapOf<String, ColumnInfo>()
        _columnsLocations.put("location_id", ColumnInfo(name = "location_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsLocations.put("location_name", ColumnInfo(name = "location_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLocations.put("shops", ColumnInfo(name = "shops", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsLocations.put("image_url", ColumnInfo(name = "image_url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysLocations = mutableSetOf<Nothing>()
        val _indicesLocations = mutableSetOf<Nothing>()
        val _infoLocations = TableInfo(name = "locations", columns = _columnsLocations, foreignKeys = _foreignKeysLocations, indices = _indicesLocations)
        val _existingLocations = TableInfo.read(connection, "locations")
        if (!_infoLocations.equals(_existingLocations)) {
            return ValidationResult(false, concatWithValues("locations(com.symelix.qwilihub.data.local.entities.LocationInfo).\n Expected:\n", _infoLocations, "\n Found:\n", _existingLocations))
        }
        // shops expects five TEXT NOT NULL columns keyed on shop_id, and only time_slots carries a
        // default.
        val _columnsShops = mutableMapOf<String, ColumnInfo>()
        _columnsShops.put("shop_id", ColumnInfo(name = "shop_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsShops.put("shop_name", ColumnInfo(name = "shop_name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsShops.put("shop_type", ColumnInfo(name = "shop_type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsShops.put("image_url", ColumnInfo(name = "image_url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // As with billers, the default is stored with its quotes, "''", mirroring DEFAULT '' in
        // the shops DDL.
        _columnsShops.put("time_slots", ColumnInfo(name = "time_slots", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "''", createdFrom = 1))
        val _foreignKeysShops = mutableSetOf<Nothing>()
        val _indicesShops = mutableSetOf<Nothing>()
        val _infoShops = TableInfo(name = "shops", columns = _columnsShops, foreignKeys = _foreignKeysShops, indices = _indicesShops)
        val _existingShops = TableInfo.read(connection, "shops")
        if (!_infoShops.equals(_existingShops)) {
            return ValidationResult(false, concatWithValues("shops(com.symelix.qwilihub.data.local.entities.ShopInfo).\n Expected:\n", _infoShops, "\n Found:\n", _existingShops))
        }
        // collection_points expects six TEXT NOT NULL columns keyed on collection_point_id.
        // location_id here is an ordinary column, and no foreign key to locations is expected.
        val _columnsCollectionPoints = mutableMapOf<String, ColumnInfo>()
        _columnsCollectionPoints.put("collection_point_id", ColumnInfo(name = "collection_point_id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsCollectionPoints.put("location_id", ColumnInfo(name = "location_id", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCollectionPoints.put("operators", ColumnInfo(name = "operators", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCollectionPoints.put("service_area", ColumnInfo(name = "service_area", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCollectionPoints.put("suburb", ColumnInfo(name = "suburb", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsCollectionPoints.put("region", ColumnInfo(name = "region", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysCollectionPoints = mutableSetOf<Nothing>()
        val _indicesCollectionPoints = mutableSetOf<Nothing>()
        val _infoCollectionPoints = TableInfo(name = "collection_points", columns = _columnsCollectionPoints, foreignKeys = _foreignKeysCollectionPoints, indices = _indicesCollectionPoints)
        val _existingCollectionPoints = TableInfo.read(connection, "collection_points")
        if (!_infoCollectionPoints.equals(_existingCollectionPoints)) {
            return ValidationResult(false, concatWithValues("collection_points(com.symelix.qwilihub.data.local.entities.CollectionPointInfo).\n Expected:\n", _infoCollectionPoints, "\n Found:\n", _existingCollectionPoints))
        }
        val _columnsProjectInfo = mutableMapOf<String, ColumnInfo>()
        // id is INTEGER and the key column, matching the plain INTEGER PRIMARY KEY in the
        // project_info DDL.
        _columnsProjectInfo.put("id", ColumnInfo(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        // version is INTEGER NOT NULL with no default, so defaultValue stays null. Adding a
        // DEFAULT to the DDL would require its text here too.
        _columnsProjectInfo.put("version", ColumnInfo(name = "version", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysProjectInfo = mutableSetOf<Nothing>()
        val _indicesProjectInfo = mutableSetOf<Nothing>()
        val _infoProjectInfo = TableInfo(name = "project_info", columns = _columnsProjectInfo, foreignKeys = _foreignKeysProjectInfo, indices = _indicesProjectInfo)
        val _existingProjectInfo = TableInfo.read(connection, "project_info")
        if (!_infoProjectInfo.equals(_existingProjectInfo)) {
            return ValidationResult(false, concatWithValues("project_info(com.symelix.qwilihub.data.local.entities.ProjectInfo).\n Expected:\n", _infoProjectInfo, "\n Found:\n", _existingProjectInfo))
        }
        // marketing_campaign is the last of the 20 blocks, matching its place as the last entity
        // table in both createAllTables and dropAllTables.
        val _columnsMarketingCampaign = mutableMapOf<String, ColumnInfo>()
        _columnsMarketingCampaign.put("id", ColumnInfo(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
        _columnsMarketingCampaign.put("title", ColumnInfo(name = "title", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMarketingCampaign.put("validity_description", ColumnInfo(name = "validity_description", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMarketingCampaign.put("image_url", ColumnInfo(name = "image_url", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMarketingCampaign.put("campaign_type", ColumnInfo(name = "campaign_type", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        // start_date and expiry_date are INTEGER here, while cards.expiry_date is TEXT. The two
        // tables store dates in different column types.
        _columnsMarketingCampaign.put("start_date", ColumnInfo(name = "start_date", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMarketingCampaign.put("expiry_date", ColumnInfo(name = "expiry_date", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMarketingCampaign.put("is_home_screen_banner", ColumnInfo(name = "is_home_screen_banner", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        _columnsMarketingCampaign.put("is_reward", ColumnInfo(name = "is_reward", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
        val _foreignKeysMarketingCampaign = mutableSetOf<Nothing>()
        val _indicesMarketingCampaign = mutableSetOf<Nothing>()
        val _infoMarketingCampaign = TableInfo(name = "marketing_campaign", columns = _columnsMarketingCampaign, foreignKeys = _foreignKeysMarketingCampaign, indices = _indicesMarketingCampaign)
        val _existingMarketingCampaign = TableInfo.read(connection, "marketing_campaign")
        // This comparison runs only after every earlier table has matched, so a mismatch here is
        // the last possible failure.
        if (!_infoMarketingCampaign.equals(_existingMarketingCampaign)) {
            return ValidationResult(false, concatWithValues("marketing_campaign(com.symelix.qwilihub.data.local.entities.MarketingCampaign).\n Expected:\n", _infoMarketingCampaign, "\n Found:\n", _existingMarketingCampaign))
        }
        // Reached only when all 20 tables matched. The success result carries no message.
        return ValidationResult(true, null)
    }
}

/**
 * Joins the four parts with Kotlin string concatenation, which turns each TableInfo into its
 * toString text. For stores, the result is the prefix ending in Expected:, then the expected info,
 * a line break, Found:, another line break, and the info read from the file. The function is
 * private to this file, and only the failure branches of onValidateSchema call it.
 */
private fun concatWithValues(s: String, first: TableInfo, s2: String, second: TableInfo): String =
    s + first + s2 + second
