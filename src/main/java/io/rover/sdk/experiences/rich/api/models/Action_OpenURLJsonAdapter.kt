/*
 * Converts Action.OpenURL to and from a JSON object with a string url and a boolean
 * dismissExperience, each handled by an adapter fetched from the supplied Moshi. fromJson gathers
 * both fields into nullable locals while walking the keys and builds the value only after the
 * object closes. Key order therefore does not matter, and a repeated key keeps its last value.
 */
package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_OpenURLJsonAdapter(moshi: Moshi) : JsonAdapter<Action.OpenURL>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "dismissExperience")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "dismissExperience")

  override fun toString(): String = "GeneratedJsonAdapter(Action.OpenURL)"

  override fun fromJson(reader: JsonReader): Action.OpenURL {
    reader.beginObject()
    var url: String? = null
    var dismissExperience: Boolean? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> dismissExperience =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dismissExperience",
            "dismissExperience", reader)
        -1 -> reader.skipName().also { reader.skipValue() }
      }
    }
    reader.endObject()
    // If either field never appeared, this throws a missing-property error after endObject; e.g.
    // {"url":"a"} fails on dismissExperience.
    return Action.OpenURL(url ?: throw Util.missingProperty("url", "url", reader),
        dismissExperience ?: throw Util.missingProperty("dismissExperience", "dismissExperience",
        reader))
  }

  override fun toJson(writer: JsonWriter, value_: Action.OpenURL?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written url first, then dismissExperience.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("dismissExperience")
    booleanAdapter.toJson(writer, value_.dismissExperience)
    writer.endObject()
  }
}
