package io.rover.sdk.notifications.communicationhub.data.database.entities

import androidx.room.Embedded
import androidx.room.Relation

/** A post with the subscription it came through, if any. */
data class PostWithSubscription(
    @Embedded val post: PostEntity,
    @Relation(parentColumn = "subscription_id", entityColumn = "id")
    val subscription: SubscriptionEntity?
)
