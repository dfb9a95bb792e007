/*
 * Converts Action.Custom to and from a JSON object with the keys dismissExperience and
 * conversionTags. dismissExperience must be present and carries no mask bit. conversionTags may be
 * absent, and bit 1 of mask0 tracks it so the defaults constructor can fill it in. Unknown keys
 * are skipped, and an explicit JSON null for either key throws. Writing emits both keys in a fixed
 * order.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class Action_CustomJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Action.Custom>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("dismissExperience", "conversionTags")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "dismissExperience")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "conversionTags")

    @Volatile
    private var constructorRef: Constructor<Action.Custom>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Action.Custom)"

    override fun fromJson(reader: JsonReader): Action.Custom {
        var dismissExperience: Boolean? = null
        var conversionTags: List<String>? = null
        // Bit 1 matches conversionTags' position as the second constructor argument. Bit 0 is
        // never cleared, since dismissExperience is checked for presence directly.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted key, whose name
            // and value are then skipped. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    dismissExperience = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dismissExperience",
                        "dismissExperience", reader)
                }
                1 -> {
                    conversionTags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "conversionTags",
                        "conversionTags", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when conversionTags was read. A missing dismissExperience still throws
        // missingProperty here, just as on the defaults path.
        if (mask0 == 0xfffffffd.toInt()) {
            return Action.Custom(
                dismissExperience = dismissExperience ?: throw Util.missingProperty(
                    "dismissExperience",
                    "dismissExperience", reader),
                conversionTags = conversionTags as List<String>
            )
        }
        // Absent fields take their default values through the synthetic defaults constructor.
        val localConstructor: Constructor<Action.Custom> = this.constructorRef
            ?: Action.Custom::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Passes mask0 so the constructor applies conversionTags' default while bit 1 is still
        // set. For example, {"dismissExperience":true} leaves the mask at -1.
        return localConstructor.newInstance(
            dismissExperience ?: throw Util.missingProperty(
                "dismissExperience",
                "dismissExperience", reader),
            conversionTags,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Action.Custom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dismissExperience")
        booleanAdapter.toJson(writer, value_.dismissExperience)
        writer.name("conversionTags")
        listOfStringAdapter.toJson(writer, value_.conversionTags)
        writer.endObject()
    }
}
