package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [TMMemberInfo.MemberRelatedAccount] field by field, in the form of the SDK's other JSON adapters.
 */
@Suppress("unused_parameter", "unchecked_cast")
public class TMMemberInfo_MemberRelatedAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TMMemberInfo.MemberRelatedAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("member_id", "name", "is_current", "is_default")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "memberId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isCurrent")

  public override fun toString(): String = "GeneratedJsonAdapter(TMMemberInfo.MemberRelatedAccount)"

  public override fun fromJson(reader: JsonReader): TMMemberInfo.MemberRelatedAccount {
    var memberId: String? = null
    var name: String? = null
    var isCurrent: Boolean = false
    var isDefault: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> memberId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> isCurrent = booleanAdapter.fromJson(reader) ?: false
        3 -> isDefault = booleanAdapter.fromJson(reader) ?: false
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo.MemberRelatedAccount(
        memberId = memberId,
        name = name,
        isCurrent = isCurrent,
        isDefault = isDefault
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TMMemberInfo.MemberRelatedAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("member_id")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("is_current")
    booleanAdapter.toJson(writer, value_.isCurrent)
    writer.name("is_default")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
