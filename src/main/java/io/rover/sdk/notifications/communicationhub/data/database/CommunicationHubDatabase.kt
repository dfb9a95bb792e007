/*
 * Declares the Room database behind the communication hub: three tables at schema version 1, with
 * no schema export, and Date fields stored through CommunicationHubTypeConverters. Room supplies
 * the implementations of the abstract DAO getters.
 */
package io.rover.sdk.notifications.communicationhub.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.rover.sdk.notifications.communicationhub.data.database.dao.CursorsDao
import io.rover.sdk.notifications.communicationhub.data.database.dao.PostsDao
import io.rover.sdk.notifications.communicationhub.data.database.dao.SubscriptionsDao
import io.rover.sdk.notifications.communicationhub.data.database.entities.CursorEntity
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostEntity
import io.rover.sdk.notifications.communicationhub.data.database.entities.SubscriptionEntity

/** The communication hub's local store: posts, the subscriptions they belong to, and sync cursors. */
@Database(entities = [PostEntity::class, SubscriptionEntity::class, CursorEntity::class], version = 1, exportSchema = false)
@TypeConverters(CommunicationHubTypeConverters::class)
abstract class CommunicationHubDatabase : RoomDatabase() {
    /**
     * Posts DAO; its list query attaches each post's subscription.
     */
    abstract fun postsDao(): PostsDao

    /**
     * Subscriptions DAO, used by sync before posts are written.
     */
    abstract fun subscriptionsDao(): SubscriptionsDao

    /**
     * Cursors DAO, holding where paging resumes.
     */
    abstract fun cursorsDao(): CursorsDao
}
