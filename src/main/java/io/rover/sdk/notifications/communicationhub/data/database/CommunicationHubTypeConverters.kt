/*
 * Converts between nullable Date and epoch-millisecond Long for Room; null maps to null both ways.
 */
package io.rover.sdk.notifications.communicationhub.data.database

import androidx.room.TypeConverter
import java.util.Date

public class CommunicationHubTypeConverters {
  @TypeConverter
  public fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

  @TypeConverter
  public fun dateToTimestamp(date: Date?): Long? = date?.time
}
