/*
 * Reads and writes ApigeeService.VenueIds as a JSON object whose only known key is "discovery",
 * delegating the string list to a Moshi list adapter built once per adapter instance. Unknown keys
 * are skipped, so extra fields in the response do not fail parsing.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused_parameter", "unchecked_cast")
public class ApigeeService_VenueIdsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApigeeService.VenueIds>() {
  private val options: JsonReader.Options = JsonReader.Options.of("discovery")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "discovery")

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApigeeService.VenueIds").append(')') }

  public override fun fromJson(reader: JsonReader): ApigeeService.VenueIds {
    var discovery: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "discovery" and -1 for any other name. An absent or null
      // discovery leaves the list null, and a repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> discovery = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApigeeService.VenueIds(
        discovery = discovery
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApigeeService.VenueIds?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discovery")
    nullableListOfStringAdapter.toJson(writer, value_.discovery)
    writer.endObject()
  }
}
