/*
 * Reads and writes SportXRToken as JSON through Moshi, mapping the keys id_token, access_token,
 * expires_in and refresh_token onto the token's properties. fromJson accepts the keys in any
 * order, skips unknown ones, and records in a bit mask whether id_token appeared. That mask
 * decides between the plain constructor and a reflectively found defaults constructor, which lets
 * SportXRToken supply its own idToken default. toJson writes all four keys in a fixed order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * SportXR Token json adapter that maps JSON properties
 */
internal class SportXRTokenJsonAdapter(moshi: Moshi) : JsonAdapter<SportXRToken>() {
    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id_token", "access_token", "expires_in", "refresh_token")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "idToken")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * This is a primitive long adapter, and the JSON key expires_in fills the property expiresAt.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiresAt")
    /**
     * Caches the defaults constructor after its first lookup. Volatile makes the stored reference
     * visible to other threads, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SportXRToken>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SportXRToken)"

    override fun fromJson(reader: JsonReader): SportXRToken {
        var idToken: String? = null
        var accessToken: String? = null
        var expiresAt: Long? = null
        var refreshToken: String? = null
        // All bits start set. Bit 0 stands for idToken and is cleared when id_token is present,
        // even if its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    idToken = nullableStringAdapter.fromJson(reader)
                    // null safe parameter, don't need error checking
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // For the three required keys, an explicit JSON null throws unexpectedNull at
                // once. A missing key is only detected after the loop.
                1 -> accessToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                2 -> expiresAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiresAt", "expires_in", reader)
                3 -> refreshToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
            }
        }
        reader.endObject()
        // Only idToken has a default, so a mask of 0xfffffffe means id_token was present and the
        // direct constructor is used. An object with only access_token, expires_in and
        // refresh_token leaves mask0 at -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            SportXRToken(
                    idToken,
                    accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                    expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader),
                    refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                    this.constructorRef
                            ?: SportXRToken::class.java.getDeclaredConstructor(
                                    String::class.java,
                                    String::class.java,
                                    Long::class.java,
                                    String::class.java,
                                    Int::class.java,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this.constructorRef = it }
            // The defaults constructor receives mask0, whose set bits make SportXRToken use its
            // default for idToken, plus null for the marker parameter.
            localConstructor.newInstance(
                    idToken,
                    accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
                    expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader),
                    refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SportXRToken?) {
        // A null value is rejected rather than written as JSON null. Callers who need null output
        // wrap the adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id_token")
        nullableStringAdapter.toJson(writer, value_.idToken)

        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)

        writer.name("expires_in")
        longAdapter.toJson(writer, value_.expiresAt)

        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)

        writer.endObject()
    }
}
