/*
 * Stores one nullable cursor string per roverEntity key in the cursors table and reads it back.
 * insertCursor writes through an adapter that is prepared once, and getCursor runs a single-row
 * lookup. Both calls suspend on the database given to the constructor.
 */
package io.rover.sdk.notifications.communicationhub.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.rover.sdk.notifications.communicationhub.data.database.entities.CursorEntity
import kotlin.reflect.KClass

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
)
public class CursorsDao_Impl(
  __db: RoomDatabase,
) : CursorsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCursorEntity: EntityInsertAdapter<CursorEntity>
  init {
    this.__db = __db
    // Binds roverEntity to parameter 1 and the cursor, or NULL, to parameter 2. INSERT OR REPLACE
    // lets a second insert for the same roverEntity overwrite the earlier row instead of failing.
    this.__insertAdapterOfCursorEntity = object : EntityInsertAdapter<CursorEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cursors` (`roverEntity`,`cursor`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CursorEntity) {
        statement.bindText(1, entity.roverEntity)
        val _tmpCursor: String? = entity.cursor
        if (_tmpCursor == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpCursor)
        }
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction (true).
   */
  public override suspend fun insertCursor(cursor: CursorEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCursorEntity.insert(_connection, cursor)
  }

  public override suspend fun getCursor(entityType: String): String? {
    val _sql: String = "SELECT cursor FROM cursors WHERE roverEntity = ?"
    // Runs read-only, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, entityType)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the statement even if binding or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Cursor rows hold only strings, so no type converters are needed.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
