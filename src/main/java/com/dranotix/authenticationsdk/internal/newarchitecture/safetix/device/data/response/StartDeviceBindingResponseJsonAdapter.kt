/*
 * Reads and writes a StartDeviceBindingResponse as a JSON object whose one recognised key,
 * "options", is handed to the Options adapter obtained from Moshi. Other keys are skipped, and a
 * null or absent "options" raises an error. toJson throws on a null value rather than writing JSON
 * null.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class StartDeviceBindingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartDeviceBindingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("options")

  private val optionsAdapter: JsonAdapter<StartDeviceBindingResponse.Options> =
      moshi.adapter(StartDeviceBindingResponse.Options::class.java, emptySet(), "options")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("StartDeviceBindingResponse").append(')') }

  public override fun fromJson(reader: JsonReader): StartDeviceBindingResponse {
    var options: StartDeviceBindingResponse.Options? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The local variable named options shadows the field, so this.options is needed to pass the
      // key table to selectName.
      when (reader.selectName(this.options)) {
        0 -> options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the missing-property check, so that error is raised only once
    // the whole object has been consumed.
    reader.endObject()
    return StartDeviceBindingResponse(
        options = options ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: StartDeviceBindingResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    optionsAdapter.toJson(writer, value.options)
    writer.endObject()
  }
}
