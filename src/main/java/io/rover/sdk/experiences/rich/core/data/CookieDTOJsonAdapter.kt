/*
 * Converts CookieDTO to and from a JSON object with Moshi in one streaming pass each way. fromJson
 * matches each key against a fixed name table, decodes the value with a shared String, long or
 * Boolean adapter, and clears one bit of a mask for each field it sees. If all nine fields
 * arrived, it calls the primary constructor. Otherwise it passes the mask to the Kotlin defaults
 * constructor, which it finds by reflection and caches in a volatile field, so absent fields take
 * the data class defaults.
 */
package io.rover.sdk.experiences.rich.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CookieDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CookieDTO>() {
  /**
   * selectName returns each name's position in this list, so the order must match the branch
   * numbers in fromJson and the bit positions in the mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "expiresAt", "domain",
      "path", "secure", "httpOnly", "persistent", "hostOnly")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
      "expiresAt")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!,
      emptySet(), "secure")

  /**
   * Holds the defaults constructor after the first lookup; if two threads do the first lookup at
   * once, each stores an equivalent constructor.
   */
  @Volatile private var constructorRef: Constructor<CookieDTO>? = null

  override fun fromJson(reader: JsonReader): CookieDTO? {
    // These start values never reach CookieDTO for absent fields, because the field's mask bit
    // stays set and the constructor then uses the data class default, so a missing persistent
    // becomes true, not false.
    var expiresAt: Long? = 0
    var secure: Boolean? = false
    var httpOnly: Boolean? = false
    var persistent: Boolean? = false
    var hostOnly: Boolean? = false
    var name: String? = null
    var value: String? = null
    var domain: String? = null
    var path: String? = null
    // Starts with all bits set; bit n belongs to the field at index n in options and is cleared
    // once that field is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // name (String) has non-null constraint
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "name", "name", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          // value (String) has non-null constraint
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "value__", "value", reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          // expiresAt (long) has non-null constraint
          expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "expiresAt", "expiresAt", reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          // domain (String) has non-null constraint
          domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "domain", "domain", reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          // path (String) has non-null constraint
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "path", "path", reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          // secure (boolean) has non-null constraint
          secure = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "secure", "secure", reader)
          mask0 = mask0 and (32).inv()
        }
        6 -> {
          // httpOnly (boolean) has non-null constraint
          httpOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "httpOnly", "httpOnly", reader)
          mask0 = mask0 and (64).inv()
        }
        7 -> {
          // persistent (boolean) has non-null constraint
          persistent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "persistent", "persistent", reader)
          mask0 = mask0 and (128).inv()
        }
        8 -> {
          // hostOnly (boolean) has non-null constraint
          hostOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "hostOnly", "hostOnly", reader)
          mask0 = mask0 and (256).inv()
        }
      }
    }
    reader.endObject()
    // -512 is -1 with its low nine bits cleared, meaning every field was present. For example,
    // input with only name and value gives -1 and ~1 and ~2 = -4, so it takes the reflective path
    // with seven defaults.
    return if (mask0 == -512) {
      CookieDTO(name!!, value!!, expiresAt!!, domain!!, path!!, secure!!, httpOnly!!,
          persistent!!, hostOnly!!)
    } else {
      val localConstructor: Constructor<CookieDTO> = this.constructorRef ?:
        CookieDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The mask tells the constructor which arguments to ignore, and the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(name, value, expiresAt, domain,
          path, secure, httpOnly, persistent, hostOnly, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CookieDTO?) {
    if (value_ == null) {
      // Nullable values go through nullSafe(), which writes null itself and never calls this
      // method with null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written even when it equals its default, so reading this output back takes
    // the direct-constructor branch.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("secure")
    booleanAdapter.toJson(writer, value_.secure)
    writer.name("httpOnly")
    booleanAdapter.toJson(writer, value_.httpOnly)
    writer.name("persistent")
    booleanAdapter.toJson(writer, value_.persistent)
    writer.name("hostOnly")
    booleanAdapter.toJson(writer, value_.hostOnly)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(CookieDTO)".replace("\\s".toRegex(), "")
  }
}
