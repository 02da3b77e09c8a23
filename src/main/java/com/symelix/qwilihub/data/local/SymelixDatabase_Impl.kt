/*
 * Implements SymelixDatabase for Room: eighteen lazily built DAOs, the auto-migration list, the
 * invalidation tracker, the open delegate and table clearing. Room calls createAutoMigrations
 * while initialising and merges its list with the builder's manual migrations, skipping any auto
 * step whose start and end versions a manual one already covers. The same twenty table names
 * appear, in the same order, in createInvalidationTracker and clearAllTables, and the two lists
 * must be kept in step. The open delegate is given this instance and reaches back through
 * initConnection.
 */
package com.symelix.qwilihub.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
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
import kotlin.reflect.KClass

/**
 * Room's databaseBuilder finds this class by appending _Impl to SymelixDatabase's name in the same
 * package, so the name and package cannot change independently.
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

  /**
   * Each accessor reads a fixed _daoN index, in declaration order. The cast must match what
   * LazyDaoInitializer builds for that index, or `as` throws ClassCastException on first access.
   * Kotlin's default lazy mode is synchronized, so each DAO is built at most once even under
   * concurrent first access.
   */
  override fun personalDetailsDao(): PersonalDetailsDao = this._dao.value as PersonalDetailsDao

  override fun transactionDao(): TransactionDao = this._dao1.value as TransactionDao

  override fun dataPackagesDao(): DataPackagesDao = this._dao2.value as DataPackagesDao

  override fun pointsDao(): PointsDao = this._dao3.value as PointsDao

  override fun pointsEventsDao(): PointsEventsDao = this._dao4.value as PointsEventsDao

  override fun locationDao(): LocationDao = this._dao5.value as LocationDao

  override fun storeVoucherDao(): StoreVoucherDao = this._dao6.value as StoreVoucherDao

  override fun cardsDao(): CardsDao = this._dao7.value as CardsDao

  override fun pointStatsDao(): PointStatsDao = this._dao8.value as PointStatsDao

  override fun bankDetailsDao(): BankDetailsDao = this._dao9.value as BankDetailsDao

  override fun billerDao(): BillerDao = this._dao10.value as BillerDao

  override fun deliveryAddressDao(): DeliveryAddressDao = this._dao11.value as DeliveryAddressDao

  override fun helpArticleDao(): HelpArticleDao = this._dao12.value as HelpArticleDao

  override fun configurationDao(): ConfigurationDao = this._dao13.value as ConfigurationDao

  override fun monthlyCommissionStatsDao(): MonthlyCommissionStatsDao = this._dao14.value as MonthlyCommissionStatsDao

  override fun vouchersDao(): VoucherDao = this._dao15.value as VoucherDao

  override fun shopDao(): ShopDao = this._dao16.value as ShopDao

  override fun collectionPointDao(): CollectionPointDao = this._dao17.value as CollectionPointDao

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Room calls this with the specs supplied to the builder; the map is not read here. Room files
    // each migration by its start and end version, so list order only aids reading, and a builder
    // migration with the same pair takes the place of an entry here.
    val migrations = mutableListOf<Migration>()
    // These third arguments run 26 to 29, continuing after the 0 to 25 used by the builder's
    // VersionedMigration entries.
    migrations.add(VersionedMigration(26, 27, 26))
    migrations.add(VersionedMigration(27, 28, 27))
    migrations.add(VersionedMigration(28, 29, 28))
    migrations.add(DataMigration(2))
    migrations.add(DataMigration(3))
    migrations.add(VersionedMigration(32, 33, 29))
    // Also covered by MIGRATION_33_34 from the builder, which Room keeps instead of this step.
    // SchemaMigration third arguments rise from 0 to 11 in version order, one per step, and
    // DataMigration arguments rise from 2 to 7.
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

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no table is registered as the shadow of another and no view is
    // tracked, so only the twenty names below can be observed.
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // Adding an observer for a table name missing from this list makes the tracker throw
    // IllegalArgumentException.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "personal_details",
        "transactions", "data_packages", "points_transactions", "points_events", "stores",
        "store_vouchers", "cards", "point_stats", "bank_details", "billers", "delivery_address",
        "help_articles", "configurations", "monthly_commission_stats", "locations", "shops",
        "collection_points", "project_info", "marketing_campaign")
  }

  /**
   * A new delegate is made on each call, bound to this database.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    return SymelixDatabaseOpenDelegate(this)
  }

  /** Lets the open delegate start the invalidation tracker on a newly opened connection. */
  fun initConnection(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  override fun clearAllTables() {
    // The false argument is Room's hasForeignKeys flag, so no foreign-key deferral is set up
    // before each listed table's rows are deleted; the tables themselves remain.
    super.performClear(false, "personal_details", "transactions", "data_packages",
        "points_transactions", "points_events", "stores", "store_vouchers", "cards", "point_stats",
        "bank_details", "billers", "delivery_address", "help_articles", "configurations",
        "monthly_commission_stats", "locations", "shops", "collection_points", "project_info",
        "marketing_campaign")
  }

  /**
   * Returns an empty set: each DataMigration makes its own spec, so none has to be supplied.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val autoMigrations = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return autoMigrations
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Every DAO maps to an empty list, so Room expects no type converter instances from the
    // builder; the LinkedHashMap keeps the entries in DAO order.
    val requires = LinkedHashMap<KClass<*>, List<KClass<*>>>()
    requires.put(PersonalDetailsDao::class, emptyList())
    requires.put(TransactionDao::class, emptyList())
    requires.put(DataPackagesDao::class, emptyList())
    requires.put(PointsDao::class, emptyList())
    requires.put(PointsEventsDao::class, emptyList())
    requires.put(LocationDao::class, emptyList())
    requires.put(StoreVoucherDao::class, emptyList())
    requires.put(CardsDao::class, emptyList())
    requires.put(PointStatsDao::class, emptyList())
    requires.put(BankDetailsDao::class, emptyList())
    requires.put(BillerDao::class, emptyList())
    requires.put(DeliveryAddressDao::class, emptyList())
    requires.put(HelpArticleDao::class, emptyList())
    requires.put(ConfigurationDao::class, emptyList())
    requires.put(MonthlyCommissionStatsDao::class, emptyList())
    requires.put(VoucherDao::class, emptyList())
    requires.put(ShopDao::class, emptyList())
    requires.put(CollectionPointDao::class, emptyList())
    return requires
  }
}
