/*
 * Room access to the posts table: upsert of synced posts, a live newest-first list joined to
 * subscriptions, the read flag, and wiping every post.
 */
package io.rover.sdk.notifications.communicationhub.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostEntity
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostWithSubscription
import kotlinx.coroutines.flow.Flow

@Dao
interface PostsDao {
    @Upsert
    suspend fun upsertPosts(posts: List<PostEntity>)

    @Transaction
    @Query("SELECT * FROM posts ORDER BY receivedAt DESC")
    fun observePostsWithSubscriptions(): Flow<List<PostWithSubscription>>

    /**
     * Sets the flag only; an unknown id changes no row.
     */
    @Query("UPDATE posts SET isRead = 1 WHERE id = :postId")
    suspend fun markPostAsRead(postId: String)

    @Query("DELETE FROM posts")
    suspend fun clearAllPosts()
}
