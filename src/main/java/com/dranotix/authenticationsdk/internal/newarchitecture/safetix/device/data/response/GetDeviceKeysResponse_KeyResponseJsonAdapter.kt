/*
 * Converts one device key entry to and from JSON. The two required string members share a single
 * String delegate. pubKeyCredParams uses a delegate for the nested parameters object and is the
 * only member that may be missing or null. fromJson collects values in local variables while
 * scanning members in any order, then checks the required ones after the object closes.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDeviceKeysResponse_KeyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetDeviceKeysResponse.KeyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("deviceKeyId", "attestationFormat", "pubKeyCredParams")

    /**
     * Serves both deviceKeyId and attestationFormat, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceKeyId")

    private val nullablePublicKeyCredentialParametersAdapter: JsonAdapter<PublicKeyCredentialParameters?> = moshi.adapter(PublicKeyCredentialParameters::class.java, emptySet(), "pubKeyCredParams")

    override fun toString(): String = "GeneratedJsonAdapter(GetDeviceKeysResponse.KeyResponse)"

    /**
     * If a member appears more than once, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): GetDeviceKeysResponse.KeyResponse {
        var deviceKeyId: String? = null
        var attestationFormat: String? = null
        var pubKeyCredParams: PublicKeyCredentialParameters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceKeyId", "deviceKeyId", reader)
                1 -> attestationFormat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attestationFormat", "attestationFormat", reader)
                // There is no null check here, so a missing or null member leaves pubKeyCredParams
                // null.
                2 -> pubKeyCredParams = nullablePublicKeyCredentialParametersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"deviceKeyId":"a","attestationFormat":"b"} builds a KeyResponse with
        // pubKeyCredParams null, while leaving out deviceKeyId throws a missing-property error
        // here.
        return GetDeviceKeysResponse.KeyResponse(
            deviceKeyId = deviceKeyId ?: throw Util.missingProperty("deviceKeyId", "deviceKeyId", reader),
            attestationFormat = attestationFormat ?: throw Util.missingProperty("attestationFormat", "attestationFormat", reader),
            pubKeyCredParams = pubKeyCredParams
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDeviceKeysResponse.KeyResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceKeyId")
        stringAdapter.toJson(writer, value_.deviceKeyId)
        writer.name("attestationFormat")
        stringAdapter.toJson(writer, value_.attestationFormat)
        writer.name("pubKeyCredParams")
        // A null pubKeyCredParams is passed straight to the delegate, so what gets written depends
        // on how that delegate handles null.
        nullablePublicKeyCredentialParametersAdapter.toJson(writer, value_.pubKeyCredParams)
        writer.endObject()
    }
}
