/*
 * Converts AuthToken to and from JSON with Moshi, matching field names through a fixed options
 * table and passing each value to a per-type adapter. fromJson collects fields into locals and
 * records in a bitmask which defaulted parameters were present. It then calls the constructor
 * directly or, if some were absent, the synthetic defaults constructor, which is found by
 * reflection and cached. toJson writes all seven fields in declaration order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "unused", "UNCHECKED_CAST", "RESTRICTED_API",
    "UNCHECKED_CAST", "unused", "UNCHECKED_CAST", "UNCHECKED_CAST")
class AuthTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AuthToken>() {
  /**
   * Positions in this table are the indexes selectName returns, and they match the constructor
   * parameter positions, so each case clears the bit of its own index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken",
      "refreshToken", "idToken", "hmacUserId", "doNotSell", "expiresAt", "isExternalToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "refreshToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "doNotSell")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "expiresAt")

  @Volatile
  private var constructorRef: Constructor<AuthToken>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AuthToken").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthToken {
    // Starts with every bit set; reading a parameter that has a default clears the bit at its
    // position, and bits still set tell the defaults constructor which defaults to apply.
    var mask0 = -1
    var accessToken: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    var hmacUserId: String? = null
    var doNotSell: Boolean = false
    var expiresAt: Long? = null
    var isExternalToken: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for accessToken or either boolean throws instead of falling back; an
          // absent accessToken is caught later by missingProperty.
          val value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "accessToken", reader)

          accessToken = value_
        }
        1 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          hmacUserId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          val value_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("doNotSell",
              "doNotSell", reader)

          doNotSell = value_
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // expiresAt has no default, so no bit is cleared, and an absent key leaves it null.
          expiresAt = nullableLongAdapter.fromJson(reader)
        }
        6 -> {
          val value_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isExternalToken",
                  "isExternalToken", reader)

          isExternalToken = value_
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffa1 keeps only bits 0, 5 and those above 6, which is what remains once bits 1 to 4
    // and 6 are cleared. Example: with no refreshToken key, bit 1 stays set, mask0 is 0xffffffa3,
    // and the reflective branch runs.
    if (mask0 == 0xffffffa1.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return AuthToken(
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
              reader),
          refreshToken = refreshToken,
          idToken = idToken,
          hmacUserId = hmacUserId,
          doNotSell = doNotSell,
          expiresAt = expiresAt,
          isExternalToken = isExternalToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST", "RESTRICTED_API")
      val localConstructor: Constructor<AuthToken> = this.constructorRef ?:
          AuthToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The trailing mask0 and null fill the synthetic constructor's bitmask and marker
      // parameters, and the declared defaults replace the values passed for set bits.
      return localConstructor.newInstance(
          accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
          refreshToken,
          idToken,
          hmacUserId,
          doNotSell,
          expiresAt,
          isExternalToken,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AuthToken?) {
    // Callers that need to write null tokens wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    // Null fields are still passed to the writer; whether their names appear depends on its
    // serializeNulls setting.
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("idToken")
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.name("hmacUserId")
    nullableStringAdapter.toJson(writer, value_.hmacUserId)
    writer.name("doNotSell")
    booleanAdapter.toJson(writer, value_.doNotSell)
    writer.name("expiresAt")
    nullableLongAdapter.toJson(writer, value_.expiresAt)
    writer.name("isExternalToken")
    booleanAdapter.toJson(writer, value_.isExternalToken)
    writer.endObject()
  }
}
