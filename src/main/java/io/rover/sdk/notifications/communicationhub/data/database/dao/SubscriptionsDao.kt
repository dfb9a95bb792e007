/*
 * Room data access for the subscriptions table, run as suspend calls: writes one row or a batch,
 * reads one row by subscription_id, and empties the table.
 */
package io.rover.sdk.notifications.communicationhub.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.rover.sdk.notifications.communicationhub.data.database.entities.SubscriptionEntity

@Dao
interface SubscriptionsDao {
    /**
     * Upsert inserts the row, or updates the stored row when one with the same primary key exists.
     */
    @Upsert
    suspend fun upsertSubscription(subscription: SubscriptionEntity)

    @Upsert
    suspend fun upsertSubscriptions(subscriptions: List<SubscriptionEntity>)

    @Query("SELECT * FROM subscriptions WHERE subscription_id =:subscriptionId")
    suspend fun getSubscriptionById(subscriptionId: String): SubscriptionEntity

    /**
     * Removes every subscription row at once.
     */
    @Query("DELETE FROM subscriptions")
    suspend fun clearAllSubscriptions()
}
