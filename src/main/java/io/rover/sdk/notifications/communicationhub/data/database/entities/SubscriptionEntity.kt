package io.rover.sdk.notifications.communicationhub.data.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the subscriptions table.
 */
@Entity(tableName = "subscriptions")
data class SubscriptionEntity(
    @PrimaryKey val id: String,
    val name: String,
    val description: String,
    val optIn: Boolean,
    val status: String
)
