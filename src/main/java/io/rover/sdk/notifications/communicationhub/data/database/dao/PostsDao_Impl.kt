/*
 * Implements PostsDao by hand-written SQL over Room's connection API. Writes run in a transaction
 * through performSuspending. The list is a Flow from createFlow: each run reads the posts, then
 * loads every distinct subscription they reference, and pairs them up. It runs again when either
 * table changes.
 */
package io.rover.sdk.notifications.communicationhub.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.rover.sdk.notifications.communicationhub.data.database.CommunicationHubTypeConverters
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostEntity
import io.rover.sdk.notifications.communicationhub.data.database.entities.PostWithSubscription
import io.rover.sdk.notifications.communicationhub.data.database.entities.SubscriptionEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date
import kotlin.reflect.KClass

/**
 * Room implementation of PostsDao. receivedAt is stored as epoch milliseconds; the posts list is
 * read newest first, each post with its subscription, and read again whenever posts or
 * subscriptions change.
 */
public class PostsDao_Impl(
  private val __db: RoomDatabase,
) : PostsDao {
  /**
   * Converts receivedAt to and from the stored long.
   */
  private val __converters: CommunicationHubTypeConverters = CommunicationHubTypeConverters()

  /**
   * Tries the INSERT first and falls back to the UPDATE when the id already exists. The UPDATE
   * rewrites every column, isRead included, with the values passed in.
   */
  private val __upsertAdapterOfPostEntity: EntityUpsertAdapter<PostEntity> = EntityUpsertAdapter(
    object : EntityInsertAdapter<PostEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `posts` (`id`,`subject`,`previewText`,`receivedAt`,`url`,`isRead`,`coverImageURL`,`subscription_id`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PostEntity) {
        bindPost(statement, entity)
      }
    },
    object : EntityDeleteOrUpdateAdapter<PostEntity>() {
      protected override fun createQuery(): String = "UPDATE `posts` SET `id` = ?,`subject` = ?,`previewText` = ?,`receivedAt` = ?,`url` = ?,`isRead` = ?,`coverImageURL` = ?,`subscription_id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PostEntity) {
        bindPost(statement, entity)
        // The ninth placeholder is the WHERE id, after the eight SET values bound by bindPost.
        statement.bindText(9, entity.id)
      }
    }
  )

  /**
   * Binding order must match the column order shared by the INSERT and the first eight UPDATE
   * placeholders.
   */
  private fun bindPost(statement: SQLiteStatement, entity: PostEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.subject)
    statement.bindText(3, entity.previewText)
    // receivedAt is never null on the entity, so the converter is expected to give a value here.
    statement.bindLong(4, __converters.dateToTimestamp(entity.receivedAt)!!)
    bindNullableText(statement, 5, entity.url)
    // SQLite has no boolean, so it is stored as 1 or 0.
    statement.bindLong(6, if (entity.isRead) 1L else 0L)
    bindNullableText(statement, 7, entity.coverImageURL)
    bindNullableText(statement, 8, entity.subscriptionId)
  }

  private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindText(index, value)
  }

  /**
   * Every post of the list is written in one transaction.
   */
  public override suspend fun upsertPosts(posts: List<PostEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfPostEntity.upsert(_connection, posts)
  }

  /**
   * The second argument runs each read in a transaction; the table names are the ones whose
   * changes re-run the query.
   */
  public override fun observePostsWithSubscriptions(): Flow<List<PostWithSubscription>> =
    createFlow(__db, true, arrayOf("subscriptions", "posts")) { _connection ->
      val posts = mutableListOf<PostEntity>()
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM posts ORDER BY receivedAt DESC")
      try {
        // Columns are found by name, so the read does not depend on the order of columns in the
        // table.
        val columns = (0 until _stmt.getColumnCount()).associateBy { _stmt.getColumnName(it) }
        // Returns null for an SQL NULL; the !! calls below rely on those columns always being
        // filled.
        fun text(name: String): String? = columns.getValue(name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        while (_stmt.step()) {
          posts += PostEntity(
            id = text("id")!!,
            subject = text("subject")!!,
            previewText = text("previewText")!!,
            receivedAt = __converters.fromTimestamp(_stmt.getLong(columns.getValue("receivedAt"))) ?: Date(0),
            url = text("url"),
            isRead = _stmt.getLong(columns.getValue("isRead")) != 0L,
            coverImageURL = text("coverImageURL"),
            subscriptionId = text("subscription_id")
          )
        }
      } finally {
        _stmt.close()
      }
      // A subscription id with no row maps to null, so its posts come out without a subscription.
      val subscriptions = HashMap<String, SubscriptionEntity?>()
      // One query per distinct id, not per post: ten posts over two subscriptions take two
      // lookups.
      for (id in posts.mapNotNull { it.subscriptionId }.distinct()) {
        val _subStmt: SQLiteStatement = _connection.prepare("SELECT * FROM subscriptions WHERE id = ?")
        try {
          _subStmt.bindText(1, id)
          subscriptions[id] = if (_subStmt.step()) SubscriptionsDao_Impl.readSubscription(_subStmt) else null
        } finally {
          _subStmt.close()
        }
      }
      // Posts keep the newest-first order of the first query.
      posts.map { PostWithSubscription(it, it.subscriptionId?.let(subscriptions::get)) }
    }

  /**
   * An id with no row updates nothing and raises nothing.
   */
  public override suspend fun markPostAsRead(postId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("UPDATE posts SET isRead = 1 WHERE id = ?")
    try {
      _stmt.bindText(1, postId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every post; subscriptions and cursors stay.
   */
  public override suspend fun clearAllPosts(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM posts")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * No extra converters need to be supplied to this DAO.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
