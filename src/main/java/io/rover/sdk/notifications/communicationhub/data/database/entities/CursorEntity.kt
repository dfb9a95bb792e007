package io.rover.sdk.notifications.communicationhub.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The paging cursor last received for one kind of entity (row of the cursors table).
 */
@Entity(tableName = "cursors")
data class CursorEntity(
    @PrimaryKey val roverEntity: String,
    val cursor: String?
)
