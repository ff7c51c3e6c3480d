/*
 * Room's concrete database: it builds the SQLite open helper, tracks changes to the tables alarm,
 * recent, search_history and auto_complete_history, and hands out one lazily created DAO of each
 * kind bound to this database. SchemaCallback is constructed with this instance and reports open,
 * create and drop back through onOpened, onCreated and onTablesDropped, which forward to any
 * registered callbacks. clearAllTables empties every table in one transaction, then checkpoints
 * the write-ahead log and vacuums the file.
 */
package nl.brasario.auctionplatform.storage.database

import alarm.AlarmDao
import alarm.AlarmDao_Impl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import autocomplete.AutoCompleteHistoryDao
import autocomplete.AutoCompleteHistoryDao_Impl
import recent.RecentDao
import recent.RecentDao_Impl
import schema.SchemaCallback
import searchhistory.SearchHistoryDao
import searchhistory.SearchHistoryDao_Impl
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class HammerDatabase_Impl : HammerDatabase() {
  /**
   * Each DAO is built on the first call to its getter and then reused for the life of this
   * database object.
   */
  private val _alarmDao: Lazy<AlarmDao> = lazy {
    AlarmDao_Impl(this)
  }

  private val _recentDao: Lazy<RecentDao> = lazy {
    RecentDao_Impl(this)
  }

  private val _searchHistoryDao: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDao_Impl(this)
  }

  private val _autoCompleteHistoryDao: Lazy<AutoCompleteHistoryDao> = lazy {
    AutoCompleteHistoryDao_Impl(this)
  }

  /**
   * SchemaCallback reports the open, create and drop of the file here: the open connection is
   * kept for the DAOs and change tracking starts on it.
   */
  fun onOpened(db: SupportSQLiteDatabase) {
    // The connection is stored and the tracker started before callbacks run, so each callback's
    // onOpen sees an initialized database.
    mDatabase = db
    internalInitInvalidationTracker(db)
    mCallbacks?.forEach { it.onOpen(db) }
  }

  fun onCreated(db: SupportSQLiteDatabase) {
    mCallbacks?.forEach { it.onCreate(db) }
  }

  fun onTablesDropped(db: SupportSQLiteDatabase) {
    mCallbacks?.forEach { it.onDestructiveMigration(db) }
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper receives the two strings unchanged; the SQLite helper is then built from
    // config's factory with this callback and config's name.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, SchemaCallback(this, 4, false),
        "b1d0099506473fa6f0c27d4f90b7f32c", "583e6c24ddcb66387761ebcd60bfbfbc")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty: there are no shadow tables or views, so only the four listed tables are
    // observed.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alarm","recent","search_history","auto_complete_history")
  }

  public override fun clearAllTables() {
    // Unless main-thread queries are allowed, this throws on the main thread, since the deletes
    // and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `alarm`")
      _db.execSQL("DELETE FROM `recent`")
      _db.execSQL("DELETE FROM `search_history`")
      _db.execSQL("DELETE FROM `auto_complete_history`")
      super.setTransactionSuccessful()
    } finally {
      // The transaction ends whether or not a delete failed; if one failed,
      // setTransactionSuccessful was skipped and the deletes roll back.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * No DAO needs a type converter, so each maps to an empty list.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(AlarmDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecentDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SearchHistoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AutoCompleteHistoryDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs and no auto-migrations are declared, so both collections stay empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun alarmDao(): AlarmDao = _alarmDao.value

  public override fun recentDao(): RecentDao = _recentDao.value

  public override fun searchHistoryDao(): SearchHistoryDao = _searchHistoryDao.value

  public override fun autoCompleteHistoryDao(): AutoCompleteHistoryDao = _autoCompleteHistoryDao.value
}
