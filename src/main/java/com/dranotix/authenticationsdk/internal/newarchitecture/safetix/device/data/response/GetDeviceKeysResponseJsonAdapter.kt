/*
 * Reads and writes GetDeviceKeysResponse as a JSON object whose only known member is keys. Each
 * array element is handled by a list adapter that the Moshi instance builds for List<KeyResponse>,
 * so the rules for each element come from the KeyResponse adapter.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetDeviceKeysResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetDeviceKeysResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("keys")

    /**
     * Built once from a parameterized List type so the element type is kept despite erasure.
     */
    private val listOfKeyResponseAdapter: JsonAdapter<List<GetDeviceKeysResponse.KeyResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, GetDeviceKeysResponse.KeyResponse::class.java), emptySet(), "keys")

    override fun toString(): String = "GeneratedJsonAdapter(GetDeviceKeysResponse)"

    /**
     * keys must be present and non-null, though an empty array is accepted and yields an empty
     * list. Any other member is skipped.
     */
    override fun fromJson(reader: JsonReader): GetDeviceKeysResponse {
        var keys: List<GetDeviceKeysResponse.KeyResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> keys = listOfKeyResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keys", "keys", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetDeviceKeysResponse(
            keys = keys ?: throw Util.missingProperty("keys", "keys", reader)
        )
    }

    /**
     * Null input throws rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetDeviceKeysResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keys")
        listOfKeyResponseAdapter.toJson(writer, value_.keys)
        writer.endObject()
    }
}
