/*
 * Maps Action.PerformSegue to and from a JSON object holding a string screenID and a segueStyle,
 * the latter delegated to whatever SegueStyle adapter the supplied Moshi returns. Reading accepts
 * any key order and extra keys, keeps the last value of a duplicate key, and requires both fields
 * to be present and non-null. Writing emits screenID, then segueStyle.
 */
package io.rover.sdk.experiences.rich.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Action_PerformSegueJsonAdapter(moshi: Moshi) : JsonAdapter<Action.PerformSegue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("screenID", "segueStyle")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "screenID")

  /**
   * How segueStyle looks in JSON is decided entirely by this looked-up adapter, not by this class.
   */
  private val segueStyleAdapter: JsonAdapter<SegueStyle> =
      moshi.adapter(SegueStyle::class.java, emptySet(), "segueStyle")

  override fun toString(): String = "GeneratedJsonAdapter(Action.PerformSegue)"

  override fun fromJson(reader: JsonReader): Action.PerformSegue {
    reader.beginObject()
    var screenID: String? = null
    var segueStyle: SegueStyle? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> screenID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenID",
            "screenID", reader)
        // A null from the SegueStyle adapter is rejected at once, naming the key, rather than
        // waiting for the missing-property check below.
        1 -> segueStyle = segueStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segueStyle",
            "segueStyle", reader)
        -1 -> reader.skipName().also { reader.skipValue() }
      }
    }
    reader.endObject()
    return Action.PerformSegue(screenID ?: throw Util.missingProperty("screenID", "screenID",
        reader), segueStyle ?: throw Util.missingProperty("segueStyle", "segueStyle", reader))
  }

  override fun toJson(writer: JsonWriter, value_: Action.PerformSegue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screenID")
    stringAdapter.toJson(writer, value_.screenID)
    writer.name("segueStyle")
    segueStyleAdapter.toJson(writer, value_.segueStyle)
    writer.endObject()
  }
}
