/*
 * Holds the SQL for each schema step of the local database in one Migration class, where the
 * constructor argument version picks the step independently of the start and end versions given to
 * Room. Room can call either migrate overload: the SupportSQLiteDatabase one holds steps 0 to 25,
 * the SQLiteConnection one holds steps 26 to 29, and each passes any version it lacks to the base
 * Migration. Steps add columns, create, drop or rebuild tables, seed rows and delete rows.
 * Statements within a step run in the order written, and several steps depend on that order.
 */
package com.symelix.qwilihub.data.local

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

/**
 * Schema migration step picked by [version]: steps 0 to 25 run on the database,
 * steps 26 to 29 create tables on the connection.
 */
class VersionedMigration(startVersion: Int, endVersion: Int, val version: Int) : Migration(startVersion, endVersion) {

    /**
     * The SQL run here depends only on version, so an instance whose version does not match its
     * start and end versions runs another step's SQL. A failing statement throws out of this
     * method, and the rest of that step is not run.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        when (version) {
            0 -> {
                // Deletes video rows by video_url; listed values with no matching row change
                // nothing, so running it again leaves the table unchanged.
                database.execSQL("DELETE FROM video_details WHERE video_url IN ('signup', 'youtube', 'om')")
            }
            1 -> {
                // SQLite accepts an added NOT NULL column only with a default, and every existing
                // row takes it: here '0' for the version and 1 for the flag.
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN current_app_version TEXT NOT NULL DEFAULT '0'")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN is_symelix_phone_user INTEGER NOT NULL DEFAULT 1")
                // entry_id is the primary key, so inserting a second row with the same entry_id
                // fails.
                database.execSQL("CREATE TABLE points_transactions (entry_id INTEGER NOT NULL, created_at TEXT NOT NULL, event_name TEXT, point_value REAL NOT NULL, point_balance REAL NOT NULL, PRIMARY KEY(entry_id))")
            }
            2 -> {
                // Plain CREATE TABLE throws if the table already exists, which stops the step
                // before the vouchers table is made.
                database.execSQL("CREATE TABLE partners (partner_id TEXT NOT NULL, display_name TEXT NOT NULL, description TEXT NOT NULL, image_name TEXT NOT NULL, package_name TEXT NOT NULL, apk_name TEXT NOT NULL, partner_type TEXT NOT NULL, PRIMARY KEY(partner_id))")
                database.execSQL("CREATE TABLE vouchers (reference TEXT NOT NULL, voucher_code TEXT NOT NULL, value_in_cents INTEGER NOT NULL, issue_date TEXT NOT NULL, expiry_date TEXT NOT NULL, is_redeemed INTEGER NOT NULL, redeem_date TEXT NOT NULL, redeem_value_in_cents INTEGER NOT NULL, partner_name TEXT NOT NULL, PRIMARY KEY(reference))")
            }
            3 -> {
                // Links to a partner only through the partner_id text column; no foreign key is
                // declared, so nothing checks that the partner exists.
                database.execSQL("CREATE TABLE points_events (event_id TEXT NOT NULL, click_action_id TEXT NOT NULL, title TEXT NOT NULL, points REAL NOT NULL, details TEXT NOT NULL, video_url TEXT NOT NULL, app_package_name TEXT NOT NULL,partner_id TEXT NOT NULL, PRIMARY KEY(event_id))")
            }
            4 -> {
                // The store row is seeded before the voucher that names it; store_vouchers repeats
                // the store name and image in its own columns instead of referencing stores.
                database.execSQL("CREATE TABLE stores (store_name TEXT NOT NULL, image_name TEXT, image_url TEXT, PRIMARY KEY(store_name))")
                database.execSQL("INSERT INTO stores(store_name, image_name, image_url) VALUES ('Shoprite', 'shoprite', null)")
                database.execSQL("CREATE TABLE store_vouchers (voucher_id TEXT NOT NULL, value_in_cents INTEGER NOT NULL, store_name TEXT NOT NULL, store_image_name TEXT, store_image_url TEXT, PRIMARY KEY(voucher_id))")
                // value_in_cents 5000 is 50.00 in whole units, matching the _50 suffix of the
                // voucher id.
                database.execSQL("INSERT INTO store_vouchers(voucher_id, value_in_cents, store_name, store_image_name, store_image_url) VALUES ('shoprite_50', 5000, 'Shoprite', 'shoprite', null)")
                database.execSQL("DELETE FROM video_details WHERE video_url IN ('withdraw', 'vaccine')")
            }
            5 -> {
                database.execSQL("DELETE FROM video_details WHERE video_url IN ('jonga', 'carry1st')")
            }
            6 -> {
                // The column has to exist before the insert below names it; existing vouchers take
                // 0, so only the row inserted next is marked as a stamp voucher.
                database.execSQL("ALTER TABLE store_vouchers ADD COLUMN is_stamp_voucher INTEGER NOT NULL DEFAULT 0")
                // 2000 cents is 20.00, matching the _20 suffix of the id.
                database.execSQL("INSERT INTO store_vouchers(voucher_id, value_in_cents, store_name, store_image_name, store_image_url, is_stamp_voucher) VALUES ('shoprite_stamp_20', 2000, 'Shoprite', 'shoprite', null, 1)")
            }
            7 -> {
                // Existing vouchers and stores take 0 for the new flags, so none is marked as
                // gaming until a row is updated.
                database.execSQL("ALTER TABLE store_vouchers ADD COLUMN is_gaming_voucher INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE stores ADD COLUMN is_gaming_store INTEGER NOT NULL DEFAULT 0")
            }
            8 -> {
                // Added without NOT NULL, so existing rows hold NULL in both; step 15 copies these
                // columns and step 21 recreates them as NOT NULL.
                database.execSQL("ALTER TABLE video_details  ADD COLUMN is_tutorial INTEGER")
                database.execSQL("ALTER TABLE video_details  ADD COLUMN is_shortcut INTEGER")
            }
            9 -> {
                // Nullable columns with no default, so every existing row gets NULL for all three.
                database.execSQL("ALTER TABLE personal_details ADD COLUMN referral_code TEXT")
                database.execSQL("ALTER TABLE personal_details ADD COLUMN referred_by TEXT")
                database.execSQL("ALTER TABLE personal_details ADD COLUMN referral_link TEXT")
            }
            10 -> {
                // is_primary and is_saved have no default, so every insert into cards must supply
                // them.
                database.execSQL("CREATE TABLE cards (card_id TEXT NOT NULL, masked_card_number TEXT NOT NULL, card_type TEXT NOT NULL, expiry_date TEXT NOT NULL, is_primary INTEGER NOT NULL, is_saved INTEGER NOT NULL, PRIMARY KEY(card_id))")
            }
            11 -> {
                database.execSQL("CREATE TABLE point_stats (id TEXT NOT NULL, monthly_points_earned INTEGER NOT NULL, monthly_referral_points INTEGER NOT NULL, PRIMARY KEY(id))")
            }
            12 -> {
                // Existing transaction rows take an empty string as receipt.
                database.execSQL("ALTER TABLE transactions ADD COLUMN receipt TEXT NOT NULL DEFAULT ''")
            }
            13 -> {
                // Existing vouchers and stores take 0, so none is marked as wifi.
                database.execSQL("ALTER TABLE store_vouchers ADD COLUMN is_wifi_voucher INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE stores ADD COLUMN is_wifi_store INTEGER NOT NULL DEFAULT 0")
            }
            14 -> {
                // Existing rows take '27'; the type is written Text, which SQLite treats as TEXT.
                database.execSQL("ALTER TABLE personal_details ADD COLUMN country_code Text NOT NULL DEFAULT '27'")
            }
            15 -> {
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN current_points REAL NOT NULL DEFAULT 0.0")
                // Builds the replacement table next to the old one; the copy below fills neither
                // video_url nor video_complete, so the later updates set them.
                database.execSQL("CREATE TABLE videos_new (id INTEGER NOT NULL, video_display TEXT, video_description TEXT, video_icon TEXT,  video_calltoaction TEXT, video_destination TEXT, video_played INTEGER, video_language INTEGER NOT NULL, video_url TEXT, is_tutorial INTEGER, is_shortcut INTEGER, video_complete INTEGER,PRIMARY KEY(id))")
                // Temporary lookup from a display name to an icon and a url; it exists only until
                // both updates below have read it.
                database.execSQL("CREATE TABLE videos_icon_new (icon_id INTEGER NOT NULL, video_name TEXT, video_icon TEXT, video_complete INTEGER, video_url TEXT, PRIMARY KEY(icon_id))")
                // Several entries carry a NULL url, so a video matched to one of those ends with
                // video_url NULL.
                database.execSQL("INSERT INTO videos_icon_new (icon_id,video_name,video_icon, video_complete, video_url) VALUES (1, 'WhatsApp', 'whatsapp_icon', 0, null), (2, 'Facebook', 'facebook_icon', 0, null) , (3, 'Ispani', 'ispani_icon', 0, 'ispani'), (4, 'Rewards', 'om', 0, 'om') , (5, 'YouTube', 'youtube_icon', 0, 'youtube') , (6, 'Momo', 'momo_icon', 0, 'momo') , (7, 'Navigation', 'logo_mini_white_back', 0, 'navigation') , (8, 'SignUp', 'logo_mini_white_back', 0, 'signup') , (9, 'Playstore', 'playstore_icon', 0, 'playstore') , (10, 'Bhalisa', 'logo_mini_white_back', 0, 'signup') , (11, 'Joox', 'joox_icon', 0, null)")
                // Copies every row's shared columns; video_url and video_complete are left out, so
                // each copied row starts with NULL in both.
                database.execSQL("INSERT INTO videos_new (id, video_display, video_description, video_icon,  video_calltoaction , video_destination , video_played , video_language  , is_tutorial , is_shortcut ) SELECT id, video_display, video_description , video_icon,  video_calltoaction , video_destination , video_played , video_language  , is_tutorial , is_shortcut  FROM video_details")
                // The old table is dropped only after the copy above, since dropping it first
                // would lose its rows.
                database.execSQL("DROP TABLE video_details")
                // A correlated subquery runs per row: a row whose video_display equals the
                // video_name of icon_id 5 takes that entry's icon, and a row with no matching name
                // gets NULL, replacing the icon it was copied with.
                database.execSQL("UPDATE videos_new SET video_icon = (SELECT video_icon FROM videos_icon_new WHERE video_name = videos_new.video_display) ")
                // Same lookup for the url; a row matched to icon_id 1, for example, gets NULL
                // because that entry's url is NULL.
                database.execSQL("UPDATE videos_new SET video_url = (SELECT video_url FROM videos_icon_new WHERE video_name = videos_new.video_display) ")
                // Sets to 0, on every row, the flag that the copy left NULL.
                database.execSQL("UPDATE videos_new SET video_complete = 0")
                // Dropped only after both updates have read it.
                database.execSQL("DROP TABLE videos_icon_new")
                // The rename works because the earlier drop freed the name video_details.
                database.execSQL("ALTER TABLE videos_new RENAME TO video_details")
            }
            16 -> {
                database.execSQL("DELETE FROM video_details WHERE video_url IN ('appStore', 'vaccine')")
            }
            17 -> {
                database.execSQL("DELETE FROM video_details WHERE video_url IN ('earn', 'receive')")
            }
            18 -> {
                // Deleting ids that are absent changes nothing.
                database.execSQL("DELETE FROM store_vouchers WHERE voucher_id IN ('shoprite_stamp_10', 'shoprite_stamp_9')")
            }
            19 -> {
                // Existing rows take 0 for permission_granted and NULL for phone.
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN permission_granted INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN phone TEXT")
            }
            20 -> {
                // Nullable with default '0': existing rows and inserts that omit the column get
                // '0', while an explicit NULL is still accepted.
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN symelix_id TEXT DEFAULT '0'")
            }
            21 -> {
                // Resets every existing row's points to 0 before the new columns are added.
                database.execSQL("UPDATE personal_details SET current_points = 0 ")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN login_pin TEXT")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN first_contact TEXT")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN second_contact TEXT")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN reset_code TEXT")
                // Existing rows take 0 for wallet_balance; every other column added in this step
                // is nullable and starts as NULL.
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN wallet_balance INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN wallet_id TEXT")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN fcm_token TEXT")
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN withdrawal_code TEXT")
                // Each row records the balance before and after its amount, all as integers.
                database.execSQL("CREATE TABLE transactions (entry_id INTEGER NOT NULL,reference TEXT NOT NULL, type TEXT NOT NULL, amount INTEGER NOT NULL, balance_after INTEGER NOT NULL, balance_before INTEGER NOT NULL, created_at TEXT NOT NULL, PRIMARY KEY(entry_id))")
                database.execSQL("CREATE TABLE apps (id INTEGER NOT NULL, name TEXT, description TEXT, icon TEXT,category TEXT,apk_url TEXT NOT NULL, featured INTEGER NOT NULL,tutorial INTEGER NOT NULL, points REAL NOT NULL,language INTEGER, PRIMARY KEY(id))")
                // Seeds nine apps; the first three have featured 1 and the rest 0, and every row
                // starts with tutorial 0 and points 0.
                database.execSQL("INSERT INTO apps (id, name, description , icon ,category ,apk_url , featured ,tutorial , points ,language) VALUES (1,'WhatsApp','Messaging friends','whatsapp_icon','messaging','whatsapp',1,0,0,0),\n(2,'Facebook Lite','Social media','facebook_icon','social','facebook',1,0,0,0),\n(3,'ShareIt','Share data free','shareit_icon','utility','shareit',1,0,0,0),\n(4,'Uber','Transportation','uber_icon','transport','uber',0,0,0,0),\n(5,'Bolt','Transportation','bolt_icon','transport','bolt',0,0,0,0),\n(6,'Twitter','Microblogging','twitter_icon','social','twitter',0,0,0,0),\n(7,'Instagram Lite','Photo and video socialnetworking','instagramlite_icon','social','instagram',0,0,0,0),\n(8,'Tiktok Lite','Video sharing','tiktoklite_icon','social','tiktoklite',0,0,0,0),\n(9,'Carry 1st','Mobile gaming','carry1st_icon','games','carry1st',0,0,0,0)")
                database.execSQL("CREATE TABLE data_packages (id INTEGER NOT NULL, network_name TEXT NOT NULL, data_in_mb INTEGER NOT NULL, data_cost_in_rands REAL NOT NULL, validity_in_days  INTEGER NOT NULL,promotion_name TEXT, PRIMARY KEY(id))")
                // Dropping video_details discards every existing row, including played and
                // complete flags; the table is then recreated with each column from step 15 made
                // NOT NULL except video_url.
                database.execSQL("DROP TABLE video_details")
                database.execSQL("CREATE TABLE video_details (id INTEGER NOT NULL, video_display TEXT NOT NULL, video_description TEXT NOT NULL, video_icon TEXT NOT NULL,  video_calltoaction TEXT NOT NULL, video_destination TEXT NOT NULL, video_played INTEGER NOT NULL, video_language INTEGER NOT NULL, video_url TEXT , is_tutorial INTEGER NOT NULL, is_shortcut INTEGER NOT NULL, video_complete INTEGER NOT NULL ,PRIMARY KEY(id))")
                // Seeds 26 rows in consecutive pairs whose video_language is 0 then 1;
                // video_played and video_complete start at 0 on every row.
                database.execSQL("INSERT INTO video_details (id, video_display, video_description,  video_icon,  video_calltoaction,  video_destination,  video_played,  video_language,  video_url,  is_tutorial,  is_shortcut,  video_complete) VALUES (1, 'Old Mutual', 'Get funeral cover', 'om', '3', 'https://secure.oldmutual.co.za/registration', 0, 0, 'om', 0, 0, 0), \n(2, 'Old Mutual', 'Zikhusele ngomasingcwabane', 'om', '3', 'https://secure.oldmutual.co.za/registration', 0, 1, 'om', 0, 0, 0), \n(3, 'Jonga', 'Low Cost Security', 'jonga_icon', '2', 'https://www.jonga.co/', 0, 0, 'jonga', 0, 0, 0), \n(4, 'Jonga', 'Khusela ikhaya lakho', 'jonga_icon', '2', 'https://www.jonga.co/', 0, 1, 'jonga', 0, 0, 0), \n(5, 'Carry1st', 'Try this game out', 'carry1st_icon', '1', 'carry1st', 0, 0, 'carry1st', 0, 0, 0), \n(6, 'Carry1st', 'Imidlalo yefowni', 'carry1st_icon', '1', 'carry1st', 0, 1, 'carry1st', 0, 0, 0), \n(7, 'COVID', 'Register to receive the COVID-19 vaccine', 'vaccine_icon', '2', 'https://www.gov.za/covid-19/vaccine/evds', 0, 0, 'vaccine', 0, 0, 0), \n(8, 'COVID', 'Register to receive the COVID-19 vaccine XH', 'vaccine_icon', '2', 'https://www.gov.za/covid-19/vaccine/evds', 0, 1, 'vaccine', 0, 0, 0), \n(9, 'Deposit into wallet', 'Add money to your wallet', 'logo_mini_white_back', '0', '', 0, 0, 'deposit', 1, 0, 0), \n(10, 'Faka imali kwiWallet', 'Yongeza imali kwiWallet yakho', 'logo_mini_white_back', '0', '', 0, 1, 'deposit', 1, 0, 0), \n(11, 'Withdraw from wallet', 'Take money out of your wallet', 'logo_mini_white_back', '0', '', 0, 0, 'withdraw', 1, 0, 0), \n(12, 'Tsala imali kwiWallet', 'Tsala imali kwiWallet', 'logo_mini_white_back', '0', '', 0, 1, 'withdraw', 1, 0, 0), \n(13, 'Send money', 'Send money to your friends and family', 'logo_mini_white_back', '0', '', 0, 0, 'send', 1, 0, 0), \n(14, 'Thuma imali', 'Thumelela izihlobo zakho nosapho imali', 'logo_mini_white_back', '0', '', 0, 1, 'send', 1, 0, 0), \n(15, 'Receive money', 'Receive money from your friends and family', 'logo_mini_white_back', '0', '', 0, 0, 'receive', 1, 0, 0), \n(16, 'Yamkela imali', 'Thunyelelwa imali ngabahlobo nosapho', 'logo_mini_white_back', '0', '', 0, 1, 'receive', 1, 0, 0), \n(17, 'Earn points', 'Earn points and use them to buy things', 'logo_mini_white_back', '0', '', 0, 0, 'earn', 1, 0, 0), \n(18, 'Fumana iiPoints', 'Fumana iiPoints ongazisebenzisa ukuthenga izinto', 'logo_mini_white_back', '0', '', 0, 1, 'earn', 1, 0, 0), \n(19, 'Spend money', 'Use your wallet to buy services', 'logo_mini_white_back', '0', '', 0, 0, 'spend', 1, 0, 0), \n(20, 'Thenga', 'Thenga izinto ngeWallet yakho', 'logo_mini_white_back', '0', '', 0, 1, 'spend', 1, 0, 0), \n(21, 'Nova App Store', 'Download your favourite apps', 'logo_mini_white_back', '1', '', 0, 0, 'appStore', 1, 0, 0), \n(22, 'iNova App Store', 'Khuphela iiApps ozithandayo', 'logo_mini_white_back', '1', '', 0, 1, 'vaccine', 1, 0, 0), \n(23, 'YouTube', 'Watch Videos', 'youtube_icon', '1', 'com.google.android.youtube', 0, 0, 'youtube', 0, 1, 0), \n(24, 'YouTube', 'Bukela iividiyo', 'youtube_icon', '1', 'com.google.android.youtube', 0, 1, 'youtube', 0, 1, 0), \n(25, 'SignUp', 'Learn How to Join Apps', 'logo_mini_white_back', '0', '', 0, 0, 'signup', 1, 0, 0), \n(26, 'Bhalisa', 'Funda ukubhalisa kwiiApps', 'logo_mini_white_back', '0', '', 0, 1, 'signup', 1, 0, 0)")
            }
            22 -> {
                // No schema changes in this step.
            }
            23 -> {
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN id_number TEXT")
                // Existing rows take 'other' as id_type and NULL as id_number.
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN id_type TEXT NOT NULL DEFAULT 'other'")
            }
            24 -> {
                // Dropping data_packages loses every stored package; the new table keys rows by
                // product_id in place of id.
                database.execSQL("DROP TABLE data_packages")
                database.execSQL("CREATE TABLE data_packages (product_id INTEGER NOT NULL, network_name TEXT NOT NULL, cost_in_rands REAL NOT NULL, product_description TEXT, PRIMARY KEY(product_id))")
            }
            25 -> {
                // Existing rows take 0.
                database.execSQL("ALTER TABLE personal_details  ADD COLUMN app_update_int INTEGER NOT NULL DEFAULT 0")
            }
            else -> super.migrate(database)
        }
    }

    /**
     * This runs steps 26 to 29 on the connection on the connection, and other versions go to the base
     * implementation.
     */
    override fun migrate(connection: SQLiteConnection) {
        // Unlike the steps in the database overload, these use CREATE TABLE IF NOT EXISTS, so a
        // step run against a database that already has the table leaves it and its rows unchanged.
        when (version) {
            26 -> {
                // All three amounts are required integers keyed by a text id.
                val sql = "CREATE TABLE IF NOT EXISTS `commission_stats` (`id` TEXT NOT NULL, `sales_commission` INTEGER NOT NULL, `referral_commission` INTEGER NOT NULL, `sales_bonus` INTEGER NOT NULL, PRIMARY KEY(`id`))"
                connection.execSQL(sql)
            }
            27 -> {
                // Every column is required text, keyed by a text id.
                val sql = "CREATE TABLE IF NOT EXISTS `bank_details` (`id` TEXT NOT NULL, `bank_name` TEXT NOT NULL, `account_holder` TEXT NOT NULL, `account_number` TEXT NOT NULL, PRIMARY KEY(`id`))"
                connection.execSQL(sql)
            }
            28 -> {
                val sql = "CREATE TABLE IF NOT EXISTS `billers` (`biller_id` TEXT NOT NULL, `display_name` TEXT NOT NULL, `image_name` TEXT NOT NULL, PRIMARY KEY(`biller_id`))"
                connection.execSQL(sql)
            }
            29 -> {
                // AUTOINCREMENT makes SQLite assign increasing ids that are not reused after rows
                // are deleted; latitude and longitude may be NULL while is_geo_address is
                // required.
                val sql = "CREATE TABLE IF NOT EXISTS `delivery_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_number` TEXT NOT NULL, `street_number_name` TEXT NOT NULL, `suburb_name` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `is_geo_address` INTEGER NOT NULL)"
                connection.execSQL(sql)
            }
            else -> super.migrate(connection)
        }
    }
}
