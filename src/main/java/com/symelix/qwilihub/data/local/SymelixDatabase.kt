package com.symelix.qwilihub.data.local

import dao.BankDetailsDao
import dao.BillersDao
import app.data.dao.CardDao
import app.data.dao.CollectionPointDao
import app.data.dao.CommissionStatsDao
import dao.DataPackagesDao
import app.data.dao.DeliveryAddressDao
import dao.DeliveryAddressesDao
import dao.HelpArticlesDao
import app.data.dao.LocationDao
import dao.LocationsDao
import app.data.dao.PersonalDetailsRepository
import dao.PointsEventsDao
import app.data.dao.ShopRepository
import dao.ShopsDao
import app.data.dao.StoreDeleter
import dao.StoreVouchersDao
import app.data.dao.TransactionDao
import dao.TransactionsDao
import persistence.BaseDatabase
import app.database.schema.VersionedMigration

/**
 * SymelixDatabase_Impl supplies every DAO property below. Several property names differ from their
 * declared types (personalDetailsDao is a CollectionPointDao), and callers receive the declared
 * type.
 */
abstract class SymelixDatabase: BaseDatabase() {
    abstract val personalDetailsDao: CollectionPointDao
    abstract val transactionsDao: TransactionsDao
    abstract val dataPackagesDao: DataPackagesDao
    abstract val pointsTransactionsDao: DeliveryAddressDao
    abstract val pointsEventsDao: PointsEventsDao
    abstract val storesDao: LocationDao
    abstract val storeVouchersDao: StoreVouchersDao
    abstract val cardsDao: CommissionStatsDao
    abstract val pointStatsDao: PersonalDetailsRepository
    abstract val bankDetailsDao: BankDetailsDao
    abstract val billersDao: BillersDao
    abstract val deliveryAddressDao: DeliveryAddressesDao
    abstract val helpArticlesDao: HelpArticlesDao
    abstract val configurationsDao: ShopRepository
    abstract val monthlyCommissionStatsDao: StoreDeleter
    abstract val projectInfoDao: TransactionDao
    abstract val locationsDao : LocationsDao
    abstract val shopsDao : ShopsDao
    abstract val collectionPointsDao : CardDao

    companion object {
        @JvmField @Volatile var instance: SymelixDatabase? = null

        // Migrations between database versions
        @JvmField val MIGRATION_1_2 = VersionedMigration(1, 2, 8)
        /**
         * The third argument does not follow version order (1→2 uses 8, 10→11 uses 0, 39→40 uses
         * 18), so it cannot be derived from the version pair. Check it directly when adding an
         * entry.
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
        @JvmField val MIGRATION_33_34 = VersionedMigration(33, 34, 17)
        @JvmField val MIGRATION_39_40 = VersionedMigration(39, 40, 18)
    }
}
