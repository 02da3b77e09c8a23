/*
 * Tests the Room database SymelixDatabase under Robolectric: its card DAO rules and its migration
 * from schema version 29. reset closes and clears the shared singleton before and after each test,
 * so every getInstance opens the file afresh. The migration test first lets Room create the
 * current schema. It then reshapes the file with plain SQLite into the older layout, sets the
 * version to 29, and reopens it through getInstance so the migrations run on that file.
 */
package com.symelix.qwilihub.data.local

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.symelix.qwilihub.data.local.entities.CardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SymelixDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before @After fun reset() {
        SymelixDatabase.instance?.close()
        SymelixDatabase.instance = null
    }

    /**
     * Blocks the test thread while the DAO work runs on Dispatchers.IO, keeping database calls off
     * the main thread.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test fun cardsKeepOnePrimaryThroughTheDaos() {
        val cards = SymelixDatabase.getInstance(context).cardsDao()
        io {
            cards.insert(CardData("a", "**** 1", "visa", "01/30", is_primary = true, is_saved = true),
                CardData("b", "**** 2", "mastercard", "02/30", is_saved = true))
            // After makePrimary and makeOthersBackUp on the same id, card b is the only primary
            // and a is a backup.
            cards.makePrimary("b")
            cards.makeOthersBackUp("b")
            assertEquals("b", cards.getPrimaryCard().first()?.card_id)
            // The expected order puts the new primary card ahead of the one saved first.
            assertEquals(listOf("b", "a"), cards.getCards().first().map { it.card_id })
        }
    }

    /** A database left at version 29 is migrated to 50 by the manual and auto-migrations. */
    @Test fun version29MigratesToTheCurrentSchemaKeepingTheUser() {
        // Version 50 made by Room, then taken back to version 29 by hand.
        io { SymelixDatabase.getInstance(context).configurationDao().insert() }
        // Closing the database drops Room's connection, so the raw edits below act on a file
        // nobody holds open and the next getInstance runs migrations.
        reset()
        val file = context.getDatabasePath("symelix_database")
        // These tables did not exist at version 29, so dropping them forces the migrations to
        // create them again.
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            listOf("configurations", "locations", "shops", "collection_points", "marketing_campaign",
                "project_info", "help_articles", "monthly_commission_stats", "delivery_address")
                .forEach { db.execSQL("DROP TABLE $it") }
            // These columns were added after version 29 and are removed here, so the migrations
            // must add them back.
            db.execSQL("ALTER TABLE billers DROP COLUMN biller_type")
            listOf("is_daily_deal", "is_points_event").forEach { db.execSQL("ALTER TABLE points_events DROP COLUMN $it") }
            listOf("payout_method", "is_blacklisted", "is_biometric_enrolled", "biometric_id",
                "selfie_request_count", "required_kyc", "banner_text")
                .forEach { db.execSQL("ALTER TABLE personal_details DROP COLUMN $it") }
            // These columns belong to the version-29 personal_details, so the migrations must cope
            // with them being present.
            listOf("withdrawal_code TEXT", "is_symelix_phone_user INTEGER NOT NULL DEFAULT 1",
                "current_app_version TEXT NOT NULL DEFAULT '0'", "permission_granted INTEGER NOT NULL DEFAULT 0")
                .forEach { db.execSQL("ALTER TABLE personal_details ADD COLUMN $it") }
            // Tables that version 29 had and later versions removed; the sqlite_master query at
            // the end checks that none survive.
            db.execSQL("CREATE TABLE apps (id INTEGER NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE partners (partner_id TEXT NOT NULL, PRIMARY KEY(partner_id))")
            db.execSQL("CREATE TABLE video_details (id INTEGER NOT NULL, video_url TEXT, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE commission_stats (id TEXT NOT NULL, sales_commission INTEGER NOT NULL, referral_commission INTEGER NOT NULL, sales_bonus INTEGER NOT NULL, PRIMARY KEY(id))")
            // One user row with a wallet balance of 1250 that must come through the migrations
            // unchanged.
            db.execSQL("INSERT INTO personal_details (name, country_code, id_type, current_points, wallet_balance, app_update_int, withdrawal_code) VALUES (?, '27', 'other', 0, 1250, 0, '99')", arrayOf("Thandi"))
            // Sets SQLite's user_version, which Room reads to choose the migrations from 29 up.
            db.version = 29
        }

        val database = SymelixDatabase.getInstance(context)
        io {
            val details = database.personalDetailsDao().getCurrentDetails()!!
            assertEquals("Thandi" to 1250L, details.name to details.wallet_balance)
            // Passes only if the migrated database holds a help landing article whose heading
            // starts with this placeholder text.
            assertTrue(database.helpArticleDao().getHelpLandingArticle()!!.heading.startsWith("Help section still loading"))
        }
        // Queries sqlite_master for the four old tables; a count of 0 means the migrations removed
        // all of them.
        val left = database.openHelper.readableDatabase.query("SELECT name FROM sqlite_master WHERE name IN ('apps', 'partners', 'video_details', 'commission_stats')")
        assertEquals(0, left.count)
        left.close()
    }
}
