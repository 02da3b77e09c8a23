/*
 * Declares the Room database, its eighteen DAO accessors and one process-wide instance built on
 * first call. getInstance reads the instance without locking and, only when it is null, builds it
 * under the companion's lock, passing every manual migration in version order. Each
 * VersionedMigration takes a start version, an end version and a third argument. Room joins these
 * steps with the auto-migrations from SymelixDatabase_Impl into one upgrade path from the
 * installed version to the current one.
 */
package com.symelix.qwilihub.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.symelix.qwilihub.data.local.dao.BankDetailsDao
import com.symelix.qwilihub.data.local.dao.BillerDao
import com.symelix.qwilihub.data.local.dao.CardsDao
import com.symelix.qwilihub.data.local.dao.CollectionPointDao
import com.symelix.qwilihub.data.local.dao.ConfigurationDao
import com.symelix.qwilihub.data.local.dao.DataPackagesDao
import com.symelix.qwilihub.data.local.dao.DeliveryAddressDao
import com.symelix.qwilihub.data.local.dao.HelpArticleDao
import com.symelix.qwilihub.data.local.dao.LocationDao
import com.symelix.qwilihub.data.local.dao.MonthlyCommissionStatsDao
import com.symelix.qwilihub.data.local.dao.PersonalDetailsDao
import com.symelix.qwilihub.data.local.dao.PointStatsDao
import com.symelix.qwilihub.data.local.dao.PointsDao
import com.symelix.qwilihub.data.local.dao.PointsEventsDao
import com.symelix.qwilihub.data.local.dao.ShopDao
import com.symelix.qwilihub.data.local.dao.StoreVoucherDao
import com.symelix.qwilihub.data.local.dao.TransactionDao
import com.symelix.qwilihub.data.local.dao.VoucherDao

/**
 * SymelixDatabase_Impl supplies every DAO below, each built once on first use.
 */
abstract class SymelixDatabase: RoomDatabase() {
    /**
     * Each accessor is overridden in SymelixDatabase_Impl, where the order here matches _dao
     * through _dao17. Adding a DAO needs a new slot and override there, plus an entry in its
     * getRequiredTypeConverterClasses.
     */
    abstract fun personalDetailsDao(): PersonalDetailsDao
    abstract fun transactionDao(): TransactionDao
    abstract fun dataPackagesDao(): DataPackagesDao
    abstract fun pointsDao(): PointsDao
    abstract fun pointsEventsDao(): PointsEventsDao
    abstract fun locationDao(): LocationDao
    abstract fun storeVoucherDao(): StoreVoucherDao
    abstract fun cardsDao(): CardsDao
    abstract fun pointStatsDao(): PointStatsDao
    abstract fun bankDetailsDao(): BankDetailsDao
    abstract fun billerDao(): BillerDao
    abstract fun deliveryAddressDao(): DeliveryAddressDao
    abstract fun helpArticleDao(): HelpArticleDao
    abstract fun configurationDao(): ConfigurationDao
    abstract fun monthlyCommissionStatsDao(): MonthlyCommissionStatsDao
    abstract fun vouchersDao(): VoucherDao
    abstract fun shopDao(): ShopDao
    abstract fun collectionPointDao(): CollectionPointDao

    /**
     * The companion object is the monitor that getInstance locks on.
     */
    companion object {
        /**
         * Volatile makes a value written inside the lock visible to the unlocked first read in
         * getInstance on other threads; JvmField exposes it to Java as a plain static field.
         */
        @JvmField @Volatile var instance: SymelixDatabase? = null

        /**
         * The one database of the app, opened on first use with every manual migration; the
         * auto-migrations come from SymelixDatabase_Impl.
         */
        fun getInstance(context: Context): SymelixDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock: a thread that waited while another built the
                // database finds it set and returns it instead of opening a second one. The
                // application context keeps the database from holding a shorter-lived context such
                // as an Activity, and the instance is stored before the lock is released.
                instance ?: Room.databaseBuilder(context.applicationContext, SymelixDatabase::class.java, "symelix_database")
                    .addMigrations(*MIGRATIONS)
                    .build()
                    .also { instance = it }
            }

        // Migrations between database versions
        @JvmField val MIGRATION_1_2 = VersionedMigration(1, 2, 8)
        /**
         * Each entry's first two arguments match its name, the versions it upgrades from and to;
         * the third does not follow version order.
         */
        @JvmField val MIGRATION_2_3 = VersionedMigration(2, 3, 15)
        @JvmField val MIGRATION_3_4 = VersionedMigration(3, 4, 19)
        @JvmField val MIGRATION_4_5 = VersionedMigration(4, 5, 20)
        @JvmField val MIGRATION_5_6 = VersionedMigration(5, 6, 21)
        @JvmField val MIGRATION_6_7 = VersionedMigration(6, 7, 22)
        @JvmField val MIGRATION_7_8 = VersionedMigration(7, 8, 23)
        @JvmField val MIGRATION_8_9 = VersionedMigration(8, 9, 24)
        @JvmField val MIGRATION_9_10 = VersionedMigration(9, 10, 25)
        @JvmField val MIGRATION_10_11 = VersionedMigration(10, 11, 0)
        @JvmField val MIGRATION_11_12 = VersionedMigration(11, 12, 1)
        @JvmField val MIGRATION_12_13 = VersionedMigration(12, 13, 2)
        @JvmField val MIGRATION_13_14 = VersionedMigration(13, 14, 3)
        /**
         * No entry here starts at 14 or 15, or between 26 and 30, 31 and 33, or 34 and 39. Later
         * steps are listed in SymelixDatabase_Impl.getMigrations.
         */
        @JvmField val MIGRATION_16_17 = VersionedMigration(16, 17, 4)
        @JvmField val MIGRATION_17_18 = VersionedMigration(17, 18, 5)
        @JvmField val MIGRATION_18_19 = VersionedMigration(18, 19, 6)
        @JvmField val MIGRATION_19_20 = VersionedMigration(19, 20, 7)
        @JvmField val MIGRATION_20_21 = VersionedMigration(20, 21, 9)
        @JvmField val MIGRATION_21_22 = VersionedMigration(21, 22, 10)
        @JvmField val MIGRATION_22_23 = VersionedMigration(22, 23, 11)
        @JvmField val MIGRATION_23_24 = VersionedMigration(23, 24, 12)
        @JvmField val MIGRATION_24_25 = VersionedMigration(24, 25, 13)
        @JvmField val MIGRATION_25_26 = VersionedMigration(25, 26, 14)
        @JvmField val MIGRATION_30_31 = VersionedMigration(30, 31, 16)
        /**
         * This overlaps SchemaMigration(33, 34, 0) in SymelixDatabase_Impl. Room keeps a manual
         * migration in place of an auto-migration with the same start and end versions, so this
         * one runs for 33 to 34.
         */
        @JvmField val MIGRATION_33_34 = VersionedMigration(33, 34, 17)
        @JvmField val MIGRATION_39_40 = VersionedMigration(39, 40, 18)

        /** The manual migrations above, in version order, for the builder. */
        private val MIGRATIONS
            get() = arrayOf(
                MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_16_17,
                MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21,
                MIGRATION_21_22, MIGRATION_22_23, MIGRATION_23_24, MIGRATION_24_25,
                MIGRATION_25_26, MIGRATION_30_31, MIGRATION_33_34, MIGRATION_39_40,
            )
    }
}
