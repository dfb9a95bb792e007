/*
 * Converts between a JSON object with the keys "type" and "alg" and a
 * PublicKeyCredentialParameters value, reading the string and the integer through adapters
 * obtained from the supplied Moshi instance. fromJson fills local variables while walking the
 * object and builds the value only after the closing brace, so absent keys are detected at the
 * end; toJson writes both keys in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PublicKeyCredentialParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<PublicKeyCredentialParameters>() {
  /**
   * Order matters here: selectName returns 0 for "type", 1 for "alg" and -1 for any other key,
   * matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "alg")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "alg")

  /**
   * The capacity of 51 is the exact length of the result: a 21-character prefix, the 29-character
   * class name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PublicKeyCredentialParameters").append(')') }

  public override fun fromJson(reader: JsonReader): PublicKeyCredentialParameters {
    var type: String? = null
    var alg: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while a key that appears twice simply overwrites the earlier
        // value, so the last occurrence wins.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> alg = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alg", "alg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicKeyCredentialParameters(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        alg = alg ?: throw Util.missingProperty("alg", "alg", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PublicKeyCredentialParameters?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("alg")
    intAdapter.toJson(writer, value.alg)
    writer.endObject()
  }
}
