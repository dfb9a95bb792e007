/*
 * Reads and writes Action.Custom as a JSON object with one boolean key, dismissExperience, using a
 * boolean adapter taken from the Moshi instance passed in. fromJson scans the keys in any order,
 * ignores unknown ones, and fails if the key is absent or read as null. toJson writes that single
 * key back.
 */
package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_CustomJsonAdapter(moshi: Moshi) : JsonAdapter<Action.Custom>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dismissExperience")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "dismissExperience")

  override fun toString(): String = "GeneratedJsonAdapter(Action.Custom)"

  override fun fromJson(reader: JsonReader): Action.Custom {
    reader.beginObject()
    var dismissExperience: Boolean? = null

    while (reader.hasNext()) {
      // selectName gives 0 for dismissExperience and -1 for any other key without consuming it, so
      // the -1 branch skips both the name and its value; e.g. {"dismissExperience":true,"x":1}
      // yields Custom(true).
      when (reader.selectName(options)) {
        0 -> dismissExperience =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissExperience",
            "dismissExperience", reader)
        -1 -> reader.skipName().also { reader.skipValue() }
      }
    }
    reader.endObject()
    return Action.Custom(dismissExperience ?: throw Util.missingProperty("dismissExperience",
    "dismissExperience", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Action.Custom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dismissExperience")
    booleanAdapter.toJson(writer, value_.dismissExperience)
    writer.endObject()
  }
}
