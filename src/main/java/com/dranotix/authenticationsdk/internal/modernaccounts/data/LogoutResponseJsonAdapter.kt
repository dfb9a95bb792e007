/*
 * Reads and writes LogoutResponse as a JSON object with two optional fields: statusCode as a
 * string and statusCodeValue as an integer. Both fields go through nullable delegate adapters that
 * the constructor gets from Moshi. A missing field stays null instead of causing an error.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LogoutResponseJsonAdapter : JsonAdapter<LogoutResponse> {
  /**
   * selectName matches names against these by index: 0 for statusCode, 1 for statusCodeValue, and
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "statusCodeValue")

  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableIntAdapter: JsonAdapter<Int?>

  public constructor(moshi: Moshi) {
    val emptySet = emptySet<Annotation>()
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "statusCode")
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet,
        "statusCodeValue")
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LogoutResponse").append(')') }

  public override fun fromJson(reader: JsonReader): LogoutResponse {
    var statusCode: String? = null
    var statusCodeValue: Int? = null
    // Keys may come in any order. Unknown keys are skipped along with their values, and when a key
    // repeats, its last value wins.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> statusCode = nullableStringAdapter.fromJson(reader)
        1 -> statusCodeValue = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LogoutResponse(
        statusCode = statusCode,
        statusCodeValue = statusCodeValue
        )
  }

  public override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written in this order, even when a field is null.
    writer.beginObject()
    writer.name("statusCode")
    nullableStringAdapter.toJson(writer, value_.statusCode)
    writer.name("statusCodeValue")
    nullableIntAdapter.toJson(writer, value_.statusCodeValue)
    writer.endObject()
  }
}
