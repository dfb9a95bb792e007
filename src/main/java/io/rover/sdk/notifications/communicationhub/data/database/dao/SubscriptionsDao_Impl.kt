/*
 * Implements SubscriptionsDao with the same adapter pattern as posts. Writes run in a transaction.
 * getSubscriptionById reads without one and throws when nothing matches. readSubscription is
 * shared with PostsDao_Impl, which uses it to attach subscriptions to posts.
 */
package io.rover.sdk.notifications.communicationhub.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.rover.sdk.notifications.communicationhub.data.database.entities.SubscriptionEntity
import kotlin.reflect.KClass

/**
 * Room implementation of SubscriptionsDao. Upserts update a row in place (no delete and insert),
 * so the posts that point at a subscription keep it.
 */
public class SubscriptionsDao_Impl(
  private val __db: RoomDatabase,
) : SubscriptionsDao {
  /**
   * Inserts first and runs the UPDATE when the id already exists.
   */
  private val __upsertAdapterOfSubscriptionEntity: EntityUpsertAdapter<SubscriptionEntity> = EntityUpsertAdapter(
    object : EntityInsertAdapter<SubscriptionEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `subscriptions` (`id`,`name`,`description`,`optIn`,`status`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SubscriptionEntity) {
        bindSubscription(statement, entity)
      }
    },
    object : EntityDeleteOrUpdateAdapter<SubscriptionEntity>() {
      protected override fun createQuery(): String = "UPDATE `subscriptions` SET `id` = ?,`name` = ?,`description` = ?,`optIn` = ?,`status` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: SubscriptionEntity) {
        bindSubscription(statement, entity)
        // The sixth placeholder is the WHERE id, after the five SET values.
        statement.bindText(6, entity.id)
      }
    }
  )

  /**
   * Binding order must match the column lists of both queries.
   */
  private fun bindSubscription(statement: SQLiteStatement, entity: SubscriptionEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.name)
    statement.bindText(3, entity.description)
    // optIn is stored as 1 or 0.
    statement.bindLong(4, if (entity.optIn) 1L else 0L)
    statement.bindText(5, entity.status)
  }

  /**
   * Upserts a single row.
   */
  public override suspend fun upsertSubscription(subscription: SubscriptionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfSubscriptionEntity.upsert(_connection, subscription)
  }

  /**
   * The whole list goes in one transaction, so a failure leaves none of it written.
   */
  public override suspend fun upsertSubscriptions(subscriptions: List<SubscriptionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfSubscriptionEntity.upsert(_connection, subscriptions)
  }

  /** Throws when no subscription has this id. */
  public override suspend fun getSubscriptionById(subscriptionId: String): SubscriptionEntity = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM subscriptions WHERE id = ?")
    // Read-only, with no transaction, since it is one SELECT.
    try {
      _stmt.bindText(1, subscriptionId)
      // step returns false when no row matched, and the result cannot be null.
      if (!_stmt.step()) {
        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type SubscriptionEntity.")
      }
      // The statement is now on the matching row, as readSubscription requires.
      readSubscription(_stmt)
    } finally {
      _stmt.close()
    }
  }

  /**
   * The posts table's foreign key declares SET_NULL for deleted subscriptions.
   */
  public override suspend fun clearAllSubscriptions(): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM subscriptions")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No extra converters need to be supplied to this DAO.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

    /** The subscription at the statement's current row, read by column name. */
    internal fun readSubscription(statement: SQLiteStatement): SubscriptionEntity {
      // Needs a statement already stepped onto a row of a SELECT * over subscriptions. Every
      // column is read as non-null.
      val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
      return SubscriptionEntity(
        id = statement.getText(columns.getValue("id")),
        name = statement.getText(columns.getValue("name")),
        description = statement.getText(columns.getValue("description")),
        optIn = statement.getLong(columns.getValue("optIn")) != 0L,
        status = statement.getText(columns.getValue("status"))
      )
    }
  }
}
