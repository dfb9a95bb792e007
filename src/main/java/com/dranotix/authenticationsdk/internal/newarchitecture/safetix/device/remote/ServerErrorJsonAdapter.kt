/*
 * Moshi adapter for ServerError, written in the shape of a generated adapter. fromJson reads an
 * object with optional status, error and message fields, leaves absent fields null and skips
 * unknown names. toJson writes the three fields back under the same names.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ServerErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServerError>() {
  /**
   * selectName returns a matched name's index in this list: 0 for status, 1 for error and 2 for
   * message. The order here must therefore match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "error",
      "message")

  /**
   * Uses the boxed Integer type, so status can be read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  /**
   * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(ServerError)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ServerError").append(')') }

  override fun fromJson(reader: JsonReader): ServerError {
    var status: Int? = null
    var error: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableIntAdapter.fromJson(reader)
        1 -> error = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServerError(
        status = status,
        error = error,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
