/*
 * Converts MFATokenResponse to and from JSON with Moshi, handling exactly one field, clientToken.
 * Reading walks the object, keeps the last clientToken seen, and skips any other names along with
 * their values. It fails if the token is null or absent. Writing emits an object with only that
 * field.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MFATokenRepository_MFATokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MFATokenRepository.MFATokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "clientToken")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("MFATokenRepository.MFATokenResponse").append(')')
     }
  override fun fromJson(reader: JsonReader): MFATokenRepository.MFATokenResponse {
    var clientToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields 0 for clientToken and -1 for any name not listed in options.
      when (reader.selectName(options)) {
        0 -> clientToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientToken", "clientToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MFATokenRepository.MFATokenResponse(
        clientToken = clientToken ?: throw Util.missingProperty("clientToken", "clientToken",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MFATokenRepository.MFATokenResponse?) {
    // A null value is refused here; wrapping the adapter with nullSafe is what allows writing JSON
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientToken")
    stringAdapter.toJson(writer, value.clientToken)
    writer.endObject()
  }
}
