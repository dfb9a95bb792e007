package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [TMMemberInfo.SportXRMember] field by field, in the form of the SDK's other JSON adapters.
 */
@Suppress("unused_parameter", "unchecked_cast")
public class TMMemberInfo_SportXRMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.SportXRMember>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName", "phone", "email", "postalCode", "country")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "memberId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  public override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo.SportXRMember)"

  public override fun fromJson(reader: JsonReader): TMMemberInfo.SportXRMember {
    var memberId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    var postalCode: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> memberId = stringAdapter.fromJson(reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> postalCode = nullableStringAdapter.fromJson(reader)
        6 -> country = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo.SportXRMember(
        memberId = memberId ?: throw JsonDataException("Required value 'memberId' (JSON name 'id') missing at ${reader.path}"),
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email,
        postalCode = postalCode,
        country = country
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TMMemberInfo.SportXRMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }
}
