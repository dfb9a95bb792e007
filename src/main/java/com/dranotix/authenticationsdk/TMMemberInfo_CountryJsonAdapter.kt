/*
 * Converts TMMemberInfo.Country to and from a JSON object with the keys country_id and name. Both
 * keys are optional and nullable, unknown keys are skipped, and no state is kept between calls.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class TMMemberInfo_CountryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.Country>() {
  private val options: JsonReader.Options = JsonReader.Options.of("country_id", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryId")

  /**
   * The capacity of 42 is the label length: 21 plus 20 plus 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("TMMemberInfo.Country").append(')') }

  /**
   * A missing key and an explicit null both leave the field null, so an empty object yields a
   * Country with both fields null.
   */
  override fun fromJson(reader: JsonReader): TMMemberInfo.Country {
    var countryId: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          countryId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        else -> {
        }
      }
    }
    reader.endObject()
    return TMMemberInfo.Country(
        countryId = countryId,
        name = name
    )
  }

  /**
   * Both keys are always written, and a null value is emitted or dropped according to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: TMMemberInfo.Country?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country_id")
    nullableStringAdapter.toJson(writer, value_.countryId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
