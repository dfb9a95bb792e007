/*
 * Defines the Room row for a post, linked to the subscriptions table by subscription_id.
 */
package io.rover.sdk.notifications.communicationhub.data.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date

/** A post of the communication hub; deleting its subscription leaves the post without one. */
@Entity(
    tableName = "posts",
    foreignKeys = [ForeignKey(
        entity = SubscriptionEntity::class,
        parentColumns = ["id"],
        childColumns = ["subscription_id"],
        onDelete = ForeignKey.SET_NULL
    )]
)
/**
 * subscriptionId is null when the post has no subscription, or when sync did not list its
 * subscription. receivedAt sets the newest-first order of the list.
 */
data class PostEntity(
    @PrimaryKey val id: String,
    val subject: String,
    val previewText: String,
    val receivedAt: Date,
    val url: String?,
    val isRead: Boolean,
    val coverImageURL: String?,
    @ColumnInfo(name = "subscription_id") val subscriptionId: String?
)
