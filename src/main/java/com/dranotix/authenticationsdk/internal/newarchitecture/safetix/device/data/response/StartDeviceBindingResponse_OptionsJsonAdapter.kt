/*
 * Maps the JSON "options" object of a device binding start response to
 * StartDeviceBindingResponse.Options and back. The challenge string and the two typed lists are
 * each handled by an adapter requested from Moshi once, at construction. The lists use
 * parameterized List types, so each element is converted by the adapter Moshi has for its element
 * type. fromJson collects values in nullable locals and checks them only after endObject; toJson
 * emits the three keys in declaration order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class StartDeviceBindingResponse_OptionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<StartDeviceBindingResponse.Options>() {
  private val options: JsonReader.Options = JsonReader.Options.of("challenge",
      "attestationFormats", "pubKeyCredParams")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "challenge")

  /**
   * Building the type as List<AttestationFormat> lets Moshi supply one adapter for the whole JSON
   * array, delegating each element to its AttestationFormat adapter.
   */
  private val listOfAttestationFormatAdapter: JsonAdapter<List<AttestationFormat>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttestationFormat::class.java),
      emptySet(), "attestationFormats")

  private val listOfPublicKeyCredentialParametersAdapter:
      JsonAdapter<List<PublicKeyCredentialParameters>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PublicKeyCredentialParameters::class.java), emptySet(), "pubKeyCredParams")

  /**
   * The capacity of 56 is the exact result length: a 21-character prefix, the 34-character class
   * name including the dot, and one closing parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("StartDeviceBindingResponse.Options").append(')') }

  public override fun fromJson(reader: JsonReader): StartDeviceBindingResponse.Options {
    var challenge: String? = null
    var attestationFormats: List<AttestationFormat>? = null
    var pubKeyCredParams: List<PublicKeyCredentialParameters>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws immediately, while a repeated key
        // overwrites the earlier value, so the last occurrence wins.
        0 -> challenge = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge",
            "challenge", reader)
        1 -> attestationFormats = listOfAttestationFormatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attestationFormats", "attestationFormats", reader)
        2 -> pubKeyCredParams =
            listOfPublicKeyCredentialParametersAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("pubKeyCredParams", "pubKeyCredParams", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StartDeviceBindingResponse.Options(
        challenge = challenge ?: throw Util.missingProperty("challenge", "challenge", reader),
        attestationFormats = attestationFormats ?: throw
            Util.missingProperty("attestationFormats", "attestationFormats", reader),
        pubKeyCredParams = pubKeyCredParams ?: throw
            Util.missingProperty("pubKeyCredParams", "pubKeyCredParams", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: StartDeviceBindingResponse.Options?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("challenge")
    stringAdapter.toJson(writer, value.challenge)
    writer.name("attestationFormats")
    listOfAttestationFormatAdapter.toJson(writer, value.attestationFormats)
    writer.name("pubKeyCredParams")
    listOfPublicKeyCredentialParametersAdapter.toJson(writer, value.pubKeyCredParams)
    writer.endObject()
  }
}
