/*
 * Reads and writes Action.PresentWebsite as a JSON object whose only recognised key is url, a
 * string. fromJson ignores other keys and throws when url is null or never appears. toJson writes
 * just that key.
 */
package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_PresentWebsiteJsonAdapter(moshi: Moshi) : JsonAdapter<Action.PresentWebsite>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(Action.PresentWebsite)"

  override fun fromJson(reader: JsonReader): Action.PresentWebsite {
    reader.beginObject()
    var url: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> reader.skipName().also { reader.skipValue() }
      }
    }
    reader.endObject()
    // The check for an absent url runs only after endObject, so the whole object is consumed
    // first; e.g. {} reaches here with url still null and throws.
    return Action.PresentWebsite(url ?: throw Util.missingProperty("url", "url", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Action.PresentWebsite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
