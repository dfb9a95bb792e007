package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [TMMemberInfo.HostMember] field by field, in the form of the SDK's other JSON adapters.
 */
@Suppress("unused_parameter", "unchecked_cast")
public class TMMemberInfo_HostMemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.HostMember>() {
  private val options: JsonReader.Options = JsonReader.Options.of("member_id", "first_name", "last_name", "preferred_lang", "email", "phone", "do_not_sell", "global_user_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "memberId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "doNotSell")

  public override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo.HostMember)"

  public override fun fromJson(reader: JsonReader): TMMemberInfo.HostMember {
    var memberId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var preferredLang: String? = null
    var email: String? = null
    var phone: String? = null
    var doNotSell: Boolean = false
    var globalUserId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> memberId = stringAdapter.fromJson(reader)
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> preferredLang = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> phone = nullableStringAdapter.fromJson(reader)
        6 -> doNotSell = booleanAdapter.fromJson(reader) ?: false
        7 -> globalUserId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo.HostMember(
        memberId = memberId ?: throw JsonDataException("Required value 'memberId' (JSON name 'member_id') missing at ${reader.path}"),
        firstName = firstName,
        lastName = lastName,
        preferredLang = preferredLang,
        email = email,
        phone = phone,
        doNotSell = doNotSell,
        globalUserId = globalUserId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TMMemberInfo.HostMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("member_id")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("preferred_lang")
    nullableStringAdapter.toJson(writer, value_.preferredLang)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("do_not_sell")
    booleanAdapter.toJson(writer, value_.doNotSell)
    writer.name("global_user_id")
    nullableStringAdapter.toJson(writer, value_.globalUserId)
    writer.endObject()
  }
}
