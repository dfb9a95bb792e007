package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [TMMemberInfo.MfxMember] field by field, in the form of the SDK's other JSON adapters.
 */
@Suppress("unused_parameter", "unchecked_cast")
public class TMMemberInfo_MfxMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.MfxMember>() {
  private val options: JsonReader.Options = JsonReader.Options.of("system_user_id", "sub", "hmac_user_id", "email", "email_verified", "phone_number", "phone_number_verified", "country_code", "postal_code", "given_name", "family_name", "do_not_sell", "updated_at", "locale", "global_user_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "systemUserId")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "sub")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "hmacUserId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "emailVerified")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "updatedAt")

  public override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo.MfxMember)"

  public override fun fromJson(reader: JsonReader): TMMemberInfo.MfxMember {
    var systemUserId: String? = null
    var sub: Int? = null
    var hmacUserId: String? = null
    var email: String? = null
    var emailVerified: Boolean? = null
    var phoneNumber: String? = null
    var phoneNumberVerified: Boolean? = null
    var countryCode: String? = null
    var postalCode: String? = null
    var firstName: String? = null
    var familyName: String? = null
    var doNotSell: Boolean? = null
    var updatedAt: Long? = null
    var locale: String? = null
    var globalUserId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> systemUserId = stringAdapter.fromJson(reader)
        1 -> sub = nullableIntAdapter.fromJson(reader)
        2 -> hmacUserId = nullableStringAdapter.fromJson(reader)
        3 -> email = nullableStringAdapter.fromJson(reader)
        4 -> emailVerified = nullableBooleanAdapter.fromJson(reader)
        5 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        6 -> phoneNumberVerified = nullableBooleanAdapter.fromJson(reader)
        7 -> countryCode = nullableStringAdapter.fromJson(reader)
        8 -> postalCode = nullableStringAdapter.fromJson(reader)
        9 -> firstName = nullableStringAdapter.fromJson(reader)
        10 -> familyName = nullableStringAdapter.fromJson(reader)
        11 -> doNotSell = nullableBooleanAdapter.fromJson(reader)
        12 -> updatedAt = nullableLongAdapter.fromJson(reader)
        13 -> locale = nullableStringAdapter.fromJson(reader)
        14 -> globalUserId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo.MfxMember(
        systemUserId = systemUserId ?: throw JsonDataException("Required value 'systemUserId' (JSON name 'system_user_id') missing at ${reader.path}"),
        sub = sub,
        hmacUserId = hmacUserId,
        email = email,
        emailVerified = emailVerified,
        phoneNumber = phoneNumber,
        phoneNumberVerified = phoneNumberVerified,
        countryCode = countryCode,
        postalCode = postalCode,
        firstName = firstName,
        familyName = familyName,
        doNotSell = doNotSell,
        updatedAt = updatedAt,
        locale = locale,
        globalUserId = globalUserId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TMMemberInfo.MfxMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("system_user_id")
    stringAdapter.toJson(writer, value_.systemUserId)
    writer.name("sub")
    nullableIntAdapter.toJson(writer, value_.sub)
    writer.name("hmac_user_id")
    nullableStringAdapter.toJson(writer, value_.hmacUserId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("email_verified")
    nullableBooleanAdapter.toJson(writer, value_.emailVerified)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("phone_number_verified")
    nullableBooleanAdapter.toJson(writer, value_.phoneNumberVerified)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("given_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("family_name")
    nullableStringAdapter.toJson(writer, value_.familyName)
    writer.name("do_not_sell")
    nullableBooleanAdapter.toJson(writer, value_.doNotSell)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("global_user_id")
    nullableStringAdapter.toJson(writer, value_.globalUserId)
    writer.endObject()
  }
}
