/*
 * Reads and writes the paging cursor kept for each entity type.
 */
package io.rover.sdk.notifications.communicationhub.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.rover.sdk.notifications.communicationhub.data.database.entities.CursorEntity

@Dao
interface CursorsDao {
    /**
     * REPLACE keeps one row per roverEntity, so a new cursor overwrites the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCursor(cursor: CursorEntity)

    /**
     * Null when no cursor is stored yet.
     */
    @Query("SELECT cursor FROM cursors WHERE roverEntity = :entityType")
    suspend fun getCursor(entityType: String): String?
}
