/*
 * Backs a Room database with three tables, posts, subscriptions and cursors, and hands out one DAO
 * implementation for each. The open delegate creates or drops those tables and switches on foreign
 * keys every time a connection opens. When an existing file is opened, it also checks the live
 * schema against the expected columns and foreign keys, table by table. The invalidation tracker,
 * clearAllTables and the DAO accessors all name the same three tables, so adding a table means
 * changing each of these places together.
 */
package io.rover.sdk.notifications.communicationhub.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import io.rover.sdk.notifications.communicationhub.data.database.dao.CursorsDao
import io.rover.sdk.notifications.communicationhub.data.database.dao.CursorsDao_Impl
import io.rover.sdk.notifications.communicationhub.data.database.dao.PostsDao
import io.rover.sdk.notifications.communicationhub.data.database.dao.PostsDao_Impl
import io.rover.sdk.notifications.communicationhub.data.database.dao.SubscriptionsDao
import io.rover.sdk.notifications.communicationhub.data.database.dao.SubscriptionsDao_Impl
import kotlin.Lazy
import kotlin.reflect.KClass

public class CommunicationHubDatabase_Impl : CommunicationHubDatabase() {
  /**
   * Each DAO is built from this database on first access and reused afterwards; Kotlin's default
   * lazy is synchronized, so concurrent first calls still share one instance.
   */
  private val _postsDao: Lazy<PostsDao> = lazy {
    PostsDao_Impl(this)
  }

  private val _subscriptionsDao: Lazy<SubscriptionsDao> = lazy {
    SubscriptionsDao_Impl(this)
  }

  private val _cursorsDao: Lazy<CursorsDao> = lazy {
    CursorsDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 plus two identity strings; the first is the same string that
    // createAllTables writes into room_master_table, which Room compares to spot a schema that
    // differs from this one.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "612de3c29a47bd489e9afbd4ab0e0bb4", "d295539197b42d993285a992e3b0a7e4") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Deleting a subscription sets subscription_id to NULL in its posts instead of deleting
        // them, but only because onOpen enables foreign keys; SQLite accepts this reference before
        // the subscriptions table exists because it checks keys when rows change.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` TEXT NOT NULL, `subject` TEXT NOT NULL, `previewText` TEXT NOT NULL, `receivedAt` INTEGER NOT NULL, `url` TEXT, `isRead` INTEGER NOT NULL, `coverImageURL` TEXT, `subscription_id` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`subscription_id`) REFERENCES `subscriptions`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `optIn` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // One row per roverEntity value, since it is the sole primary key; the cursor text itself
        // may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cursors` (`roverEntity` TEXT NOT NULL, `cursor` TEXT, PRIMARY KEY(`roverEntity`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id keeps room_master_table at a single row, however often
        // this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '612de3c29a47bd489e9afbd4ab0e0bb4')")
      }

      // Only the three data tables are dropped, so room_master_table survives. Posts go before
      // subscriptions, so no rows still reference subscriptions when it is dropped.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `posts`")
        connection.execSQL("DROP TABLE IF EXISTS `subscriptions`")
        connection.execSQL("DROP TABLE IF EXISTS `cursors`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Hooks the tracker to this connection so that writes to the three tables can notify
        // observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo for each table, reads the real one from the file and
      // compares them in the order posts, subscriptions, cursors. The first mismatch returns a
      // failure and skips the remaining tables.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsPosts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // primaryKeyPosition 1 makes id the only primary key column; every other column uses 0.
        // The name, type and nullability must match the CREATE statement exactly, or validation
        // fails.
        _columnsPosts.put("id", TableInfo.Column(
            name = "id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPosts.put("subject", TableInfo.Column(
            name = "subject",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPosts.put("previewText", TableInfo.Column(
            name = "previewText",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPosts.put("receivedAt", TableInfo.Column(
            name = "receivedAt",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPosts.put("url", TableInfo.Column(
            name = "url",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPosts.put("isRead", TableInfo.Column(
            name = "isRead",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPosts.put("coverImageURL", TableInfo.Column(
            name = "coverImageURL",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsPosts.put("subscription_id", TableInfo.Column(
            name = "subscription_id",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign key must repeat the SET NULL and NO ACTION clauses of the CREATE
        // statement word for word for the tables to compare equal.
        val _foreignKeysPosts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPosts.add(TableInfo.ForeignKey(
            referenceTable = "subscriptions",
            onDelete = "SET NULL",
            onUpdate = "NO ACTION",
            columnNames = listOf("subscription_id"),
            referenceColumnNames = listOf("id")))
        // No indices are expected on posts.
        val _indicesPosts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPosts: TableInfo = TableInfo("posts", _columnsPosts, _foreignKeysPosts,
            _indicesPosts)
        // Reads the columns, foreign keys and indices the file actually holds for posts.
        val _existingPosts: TableInfo = TableInfo.read(connection, "posts")
        if (!_infoPosts.equals(_existingPosts)) {
          // trimMargin strips everything up to each margin bar, so the message reads as the table
          // and entity class, then "Expected:" with the built description, then "Found:" with the
          // one read from disk.
          return ValidationResult(false, """
              |posts(io.rover.sdk.notifications.communicationhub.data.database.entities.PostEntity).
              | Expected:
              |""".trimMargin() + _infoPosts + """
              | Found:
              |""".trimMargin() + _existingPosts)
        }
        val _columnsSubscriptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSubscriptions.put("id", TableInfo.Column(
            name = "id",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("name", TableInfo.Column(
            name = "name",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("description", TableInfo.Column(
            name = "description",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("optIn", TableInfo.Column(
            name = "optIn",
            type = "INTEGER",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsSubscriptions.put("status", TableInfo.Column(
            name = "status",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSubscriptions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSubscriptions: TableInfo = TableInfo("subscriptions", _columnsSubscriptions,
            _foreignKeysSubscriptions, _indicesSubscriptions)
        val _existingSubscriptions: TableInfo = TableInfo.read(connection, "subscriptions")
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return ValidationResult(false, """
              |subscriptions(io.rover.sdk.notifications.communicationhub.data.database.entities.SubscriptionEntity).
              | Expected:
              |""".trimMargin() + _infoSubscriptions + """
              | Found:
              |""".trimMargin() + _existingSubscriptions)
        }
        val _columnsCursors: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCursors.put("roverEntity", TableInfo.Column(
            name = "roverEntity",
            type = "TEXT",
            notNull = true,
            primaryKeyPosition = 1,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        _columnsCursors.put("cursor", TableInfo.Column(
            name = "cursor",
            type = "TEXT",
            notNull = false,
            primaryKeyPosition = 0,
            defaultValue = null,
            createdFrom = TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCursors: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCursors: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCursors: TableInfo = TableInfo("cursors", _columnsCursors, _foreignKeysCursors,
            _indicesCursors)
        val _existingCursors: TableInfo = TableInfo.read(connection, "cursors")
        if (!_infoCursors.equals(_existingCursors)) {
          return ValidationResult(false, """
              |cursors(io.rover.sdk.notifications.communicationhub.data.database.entities.CursorEntity).
              | Expected:
              |""".trimMargin() + _infoCursors + """
              | Found:
              |""".trimMargin() + _existingCursors)
        }
        // Reached only when all three tables matched.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no shadow tables or views are declared, so the tracker watches just
    // the three base tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts", "subscriptions",
        "cursors")
  }

  public override fun clearAllTables(): Unit {
    // Deletes the rows but keeps the tables; true is passed because posts carries a foreign key to
    // subscriptions.
    super.performClear(true, "posts", "subscriptions", "cursors")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Maps each DAO interface to the converter classes its implementation declares; for CursorsDao
    // this is an empty list.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PostsDao::class, PostsDao_Impl.requiredConverters)
    _typeConvertersMap.put(SubscriptionsDao::class, SubscriptionsDao_Impl.requiredConverters)
    _typeConvertersMap.put(CursorsDao::class, CursorsDao_Impl.requiredConverters)
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs are declared, and createAutoMigrations below likewise returns an
    // empty list.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built instance, the same one on every call.
   */
  public override fun postsDao(): PostsDao = _postsDao.value

  public override fun subscriptionsDao(): SubscriptionsDao = _subscriptionsDao.value

  public override fun cursorsDao(): CursorsDao = _cursorsDao.value
}
