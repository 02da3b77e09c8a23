package com.symelix.qwilihub.data.local

import androidx.recyclerview.widget.t0_2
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
import migration.DataMigration
import persistence.InvalidationTrackerInfo
import schema.LazyDaoInitializer
import app.database.schema.SymelixDatabaseOpenDelegate
import app.database.schema.SchemaMigration
import app.database.schema.VersionedMigration
import kotlin.reflect.KClass

/**
 * Concrete database: builds DAOs lazily, lists migrations and registers tracked tables.
 */
class SymelixDatabase_Impl : SymelixDatabase() {
  // Each DAO is created on first access; the index selects which one
  private val _dao = lazy(LazyDaoInitializer(this, 0))

  private val _dao1 = lazy(LazyDaoInitializer(this, 1))

  private val _dao2 = lazy(LazyDaoInitializer(this, 2))

  private val _dao3 = lazy(LazyDaoInitializer(this, 3))

  private val _dao4 = lazy(LazyDaoInitializer(this, 4))

  private val _dao5 = lazy(LazyDaoInitializer(this, 5))

  private val _dao6 = lazy(LazyDaoInitializer(this, 6))

  private val _dao7 = lazy(LazyDaoInitializer(this, 7))

  private val _dao8 = lazy(LazyDaoInitializer(this, 8))

  private val _dao9 = lazy(LazyDaoInitializer(this, 9))

  private val _dao10 = lazy(LazyDaoInitializer(this, 10))

  private val _dao11 = lazy(LazyDaoInitializer(this, 11))

  private val _dao12 = lazy(LazyDaoInitializer(this, 12))

  private val _dao13 = lazy(LazyDaoInitializer(this, 13))

  private val _dao14 = lazy(LazyDaoInitializer(this, 14))

  private val _dao15 = lazy(LazyDaoInitializer(this, 15))

  private val _dao16 = lazy(LazyDaoInitializer(this, 16))

  private val _dao17 = lazy(LazyDaoInitializer(this, 17))

  private val _dao18 = lazy(LazyDaoInitializer(this, 18))

  /**
   * Each getter reads a fixed _daoN index, and the indices are not in property order
   * (personalDetailsDao uses 12, pointStatsDao uses 0). The cast must match what
   * LazyDaoInitializer builds for that index, or `as` throws ClassCastException on first access.
   * Kotlin's default lazy mode is synchronized, so each DAO is built at most once even under
   * concurrent first access.
   */
  override val personalDetailsDao: CollectionPointDao
    get() {
      return this._dao12.value as CollectionPointDao
    }

  override val transactionsDao: TransactionsDao
    get() {
      return this._dao17.value as TransactionsDao
    }

  override val dataPackagesDao: DataPackagesDao
    get() {
      return this._dao2.value as DataPackagesDao
    }

  override val pointsTransactionsDao: DeliveryAddressDao
    get() {
      return this._dao10.value as DeliveryAddressDao
    }

  override val pointsEventsDao: PointsEventsDao
    get() {
      return this._dao11.value as PointsEventsDao
    }

  override val storesDao: LocationDao
    get() {
      return this._dao13.value as LocationDao
    }

  override val storeVouchersDao: StoreVouchersDao
    get() {
      return this._dao16.value as StoreVouchersDao
    }

  override val cardsDao: CommissionStatsDao
    get() {
      return this._dao18.value as CommissionStatsDao
    }

  override val pointStatsDao: PersonalDetailsRepository
    get() {
      return this._dao.value as PersonalDetailsRepository
    }

  override val bankDetailsDao: BankDetailsDao
    get() {
      return this._dao7.value as BankDetailsDao
    }

  override val billersDao: BillersDao
    get() {
      return this._dao3.value as BillersDao
    }

  override val deliveryAddressDao: DeliveryAddressesDao
    get() {
      return this._dao4.value as DeliveryAddressesDao
    }

  override val helpArticlesDao: HelpArticlesDao
    get() {
      return this._dao15.value as HelpArticlesDao
    }

  override val configurationsDao: ShopRepository
    get() {
      return this._dao14.value as ShopRepository
    }

  override val monthlyCommissionStatsDao: StoreDeleter
    get() {
      return this._dao5.value as StoreDeleter
    }

  override val projectInfoDao: TransactionDao
    get() {
      return this._dao1.value as TransactionDao
    }

  override val locationsDao: LocationsDao
    get() {
      return this._dao8.value as LocationsDao
    }

  override val shopsDao: ShopsDao
    get() {
      return this._dao9.value as ShopsDao
    }

  override val collectionPointsDao: CardDao
    get() {
      return this._dao6.value as CardDao
    }

  /**
   * Entries are added in ascending version order and that order is kept. DataMigration entries sit
   * between version pairs: after 28→29, before 32→33, and so on.
   */
  override fun getMigrations(database: LinkedHashMap<Class<*>,
      List<Class<*>>>): MutableList<Any> {
    val migrations = mutableListOf<Any>()
    // Versions 26 to 29 and 32 to 33 use VersionedMigration. Its third argument continues from 26
    // after the companion's 0–25.
    migrations.add(VersionedMigration(26, 27, 26))
    migrations.add(VersionedMigration(27, 28, 27))
    migrations.add(VersionedMigration(28, 29, 28))
    migrations.add(DataMigration(2))
    migrations.add(DataMigration(3))
    migrations.add(VersionedMigration(32, 33, 29))
    // From 33→34 on, SchemaMigration is used. Its third argument counts from 0 upward in step with
    // the versions (33→34 is 0, 49→50 is 11).
    migrations.add(SchemaMigration(33, 34, 0))
    migrations.add(SchemaMigration(34, 35, 1))
    migrations.add(SchemaMigration(35, 36, 2))
    migrations.add(DataMigration(4))
    migrations.add(SchemaMigration(37, 38, 3))
    migrations.add(SchemaMigration(38, 39, 4))
    migrations.add(DataMigration(5))
    migrations.add(SchemaMigration(41, 42, 5))
    migrations.add(SchemaMigration(42, 43, 6))
    migrations.add(SchemaMigration(43, 44, 7))
    migrations.add(SchemaMigration(44, 45, 8))
    migrations.add(DataMigration(6))
    migrations.add(SchemaMigration(46, 47, 9))
    migrations.add(SchemaMigration(47, 48, 10))
    migrations.add(DataMigration(7))
    migrations.add(SchemaMigration(49, 50, 11))
    return migrations
  }

  override fun createInvalidationTracker(): InvalidationTrackerInfo {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // Both maps are empty, so no shadow tables or views are registered. The twenty table names are
    // passed as-is; a table left off this list is not given to the tracker.
    return InvalidationTrackerInfo(this, shadowTablesMap, viewTables, "personal_details",
        "transactions", "data_packages", "points_transactions", "points_events", "stores",
        "store_vouchers", "cards", "point_stats", "bank_details", "billers", "delivery_address",
        "help_articles", "configurations", "monthly_commission_stats", "locations", "shops",
        "collection_points", "project_info", "marketing_campaign")
  }

  override fun createOpenHelper(): t0_2 {
    return SymelixDatabaseOpenDelegate(this)
  }

  /**
   * Returns an empty set: no auto-migration spec classes are supplied.
   */
  override fun getAutoMigrationSpecs(): Set<KClass<*>> {
    val autoMigrations = mutableSetOf<KClass<*>>()
    return autoMigrations
  }

  /**
   * Every DAO class is listed with an empty list, meaning none requires a type converter. A newly
   * added DAO needs its own entry here.
   */
  override fun getRequiredTypeConverters(): LinkedHashMap<KClass<out Any>, List<KClass<out Any>>> {
    val requires = LinkedHashMap<KClass<out Any>, List<KClass<out Any>>>()
    requires.put(PersonalDetailsRepository::class, emptyList())
    requires.put(TransactionDao::class, emptyList())
    requires.put(DataPackagesDao::class, emptyList())
    requires.put(BillersDao::class, emptyList())
    requires.put(DeliveryAddressesDao::class, emptyList())
    requires.put(StoreDeleter::class, emptyList())
    requires.put(CardDao::class, emptyList())
    requires.put(BankDetailsDao::class, emptyList())
    requires.put(LocationsDao::class, emptyList())
    requires.put(ShopsDao::class, emptyList())
    requires.put(DeliveryAddressDao::class, emptyList())
    requires.put(PointsEventsDao::class, emptyList())
    requires.put(CollectionPointDao::class, emptyList())
    requires.put(LocationDao::class, emptyList())
    requires.put(ShopRepository::class, emptyList())
    requires.put(HelpArticlesDao::class, emptyList())
    requires.put(StoreVouchersDao::class, emptyList())
    requires.put(TransactionsDao::class, emptyList())
    requires.put(CommissionStatsDao::class, emptyList())
    return requires
  }
}
