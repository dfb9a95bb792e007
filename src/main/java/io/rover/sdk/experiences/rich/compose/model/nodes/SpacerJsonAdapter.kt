/*
 * Converts Spacer nodes between JSON objects and Kotlin objects for Moshi. fromJson reads keys in
 * any order by matching them against a fixed name list and records which optional keys appeared in
 * a bit mask. It then builds the Spacer through the primary constructor when every key arrived, or
 * through a reflectively found defaults constructor that fills in the absent ones. toJson writes
 * the same seventeen names in a fixed order. The per-field adapters are fetched once from the
 * Moshi instance at construction and reused on every call.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Action
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

/**
 * Expects a Moshi that can supply adapters for Node and every value type used below. The lookups
 * run in the property initializers, so constructing this adapter fails if any of them cannot be
 * found.
 */
class SpacerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Spacer>() {
    /**
     * Each name's position here is the index that selectName returns, so the when branches in
     * fromJson depend on this order. Inserting a name in the middle would shift every later branch
     * and its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
            "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow",
            "mask", "accessibility", "overlay", "background", "action", "children", "childIDs")

    /**
     * Used only for id, which must not be null. The third argument is the field name Moshi reports
     * in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
            emptySet(), "metadata")

    /**
     * Shared by opacity and aspectRatio. The boxed object type lets a JSON null map to a null
     * Float.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "opacity")

    private val nullableFrameAdapter: JsonAdapter<io.rover.sdk.experiences.rich.compose.model.values.Frame?> =
            moshi.adapter(io.rover.sdk.experiences.rich.compose.model.values.Frame::class.java,
                    emptySet(), "frame")

    private val nullablePaddingAdapter: JsonAdapter<io.rover.sdk.experiences.rich.compose.model.values.Padding?> =
            moshi.adapter(Padding::class.java, emptySet(), "padding")

    /**
     * Boxed Int, so an explicit JSON null for layoutPriority becomes null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "layoutPriority")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
            emptySet(), "offset")

    private val nullableShadowAdapter: JsonAdapter<io.rover.sdk.experiences.rich.compose.model.values.Shadow?> =
            moshi.adapter(Shadow::class.java, emptySet(), "shadow")

    /**
     * Reads the mask as a nested Node, so a Spacer can carry another node tree inside it.
     */
    private val nullableNodeAdapter: JsonAdapter<Node?> = moshi.adapter(Node::class.java,
            emptySet(), "mask")

    private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
            moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

    private val nullableOverlayAdapter: JsonAdapter<Overlay?> = moshi.adapter(Overlay::class.java,
            emptySet(), "overlay")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
            moshi.adapter(Background::class.java, emptySet(), "background")

    private val nullableActionAdapter: JsonAdapter<io.rover.sdk.experiences.rich.compose.model.values.Action?> =
            moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * Uses the same Node element type as mask. A null list is rejected in fromJson, not by this
     * adapter.
     */
    private val listOfNodeAdapter: JsonAdapter<List<Node>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(),
                    "children")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "childIDs")

    @Volatile
    private var constructorRef: Constructor<Spacer>? = null

    /**
     * The capacity of 28 matches the built text exactly: 21 characters for the prefix, 6 for
     * Spacer and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Spacer").append(')')
    }

    /**
     * Reads one JSON object. id is required: a JSON null throws unexpectedNull, and an absent key
     * throws missingProperty once the object ends. children and childIDs reject null but may be
     * left out. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Spacer {
        var id: String? = null
        var name: String? = null
        var metadata: Metadata? = null
        var opacity: Float? = null
        var aspectRatio: Float? = null
        var frame: io.rover.sdk.experiences.rich.compose.model.values.Frame? = null
        var padding: Padding? = null
        var layoutPriority: Int? = null
        var offset: Point? = null
        var shadow: io.rover.sdk.experiences.rich.compose.model.values.Shadow? = null
        var mask: Node? = null
        var accessibility: Accessibility? = null
        var overlay: Overlay? = null
        var background: Background? = null
        var action: io.rover.sdk.experiences.rich.compose.model.values.Action? = null
        var children: List<Node>? = null
        var childIDs: List<String>? = null
        // A set bit marks a parameter that was absent and takes its default value.
        var defaultsMask = -1
        // defaultsMask starts at -1, with all 32 bits set. Each optional key that appears clears
        // its own bit, from 0x2 for name up to 0x10000 for childIDs. Bit 0 belongs to id and is
        // never cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name that is not in options.
            when (reader.selectName(options)) {
                // id has no mask bit because it has no default. Whether it was present is checked
                // only when the Spacer is built.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field becomes null rather
                    // than taking its constructor default. Only an absent key keeps the default.
                    defaultsMask = defaultsMask and 0x2.inv()
                }
                2 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x4.inv()
                }
                3 -> {
                    opacity = nullableFloatAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x8.inv()
                }
                4 -> {
                    aspectRatio = nullableFloatAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x10.inv()
                }
                5 -> {
                    frame = nullableFrameAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x20.inv()
                }
                6 -> {
                    padding = nullablePaddingAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x40.inv()
                }
                7 -> {
                    layoutPriority = nullableIntAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x80.inv()
                }
                8 -> {
                    offset = nullablePointAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x100.inv()
                }
                9 -> {
                    shadow = nullableShadowAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x200.inv()
                }
                10 -> {
                    mask = nullableNodeAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x400.inv()
                }
                11 -> {
                    accessibility = nullableAccessibilityAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x800.inv()
                }
                12 -> {
                    overlay = nullableOverlayAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x1000.inv()
                }
                13 -> {
                    background = nullableBackgroundAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x2000.inv()
                }
                14 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    defaultsMask = defaultsMask and 0x4000.inv()
                }
                15 -> {
                    // The null check throws before the bit is cleared, so a null list can never
                    // reach either constructor.
                    children = listOfNodeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("children", "children", reader)
                    defaultsMask = defaultsMask and 0x8000.inv()
                }
                16 -> {
                    childIDs = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("childIDs", "childIDs", reader)
                    defaultsMask = defaultsMask and 0x10000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed. The name is skipped first, then its whole value,
                    // including any nested objects or arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffe0001 has bit 0 and bits 17 to 31 set and bits 1 to 16 cleared. That holds only
        // when all sixteen optional keys appeared, which also makes the list casts below safe to
        // assume non-null. Example: JSON with only id and children leaves the mask at 0xffff7fff,
        // which fails this test and takes the reflective path.
        if (defaultsMask == 0xfffe0001.toInt()) {
            // Every optional parameter was present, so the primary constructor is enough.
            return Spacer(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name,
                    metadata = metadata,
                    opacity = opacity,
                    aspectRatio = aspectRatio,
                    frame = frame,
                    padding = padding,
                    layoutPriority = layoutPriority,
                    offset = offset,
                    shadow = shadow,
                    mask = mask,
                    accessibility = accessibility,
                    overlay = overlay,
                    background = background,
                    action = action,
                    children = children as List<Node>,
                    childIDs = childIDs as List<String>
            )
        }
        // Otherwise use the synthetic defaults constructor so absent values get their defaults.
        val localConstructor: Constructor<Spacer> = this.constructorRef
                ?: Spacer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
                        Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
                        Shadow::class.java, Node::class.java, Accessibility::class.java, Overlay::class.java,
                        Background::class.java, Action::class.java, List::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Arguments follow the parameter types looked up above: the seventeen fields, then the
        // mask as a primitive int, then null for the marker. For each bit still set, Spacer's
        // default replaces the null passed here. An exception thrown inside Spacer's
        // initialization arrives wrapped in InvocationTargetException.
        return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                metadata,
                opacity,
                aspectRatio,
                frame,
                padding,
                layoutPriority,
                offset,
                shadow,
                mask,
                accessibility,
                overlay,
                background,
                action,
                children,
                childIDs,
                defaultsMask,
                null
        )
    }

    /**
     * Writes every field in the same order as options, including null ones. Whether a null pair
     * appears in the output depends on the writer's serializeNulls setting. A null Spacer throws
     * here; wrapping the adapter with nullSafe() makes it accept null.
     */
    override fun toJson(writer: JsonWriter, value_: Spacer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // id goes through the non-null adapter, matching the rule fromJson enforces on input.
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("opacity")
        nullableFloatAdapter.toJson(writer, value_.opacity)
        writer.name("aspectRatio")
        nullableFloatAdapter.toJson(writer, value_.aspectRatio)
        writer.name("frame")
        nullableFrameAdapter.toJson(writer, value_.frame)
        writer.name("padding")
        nullablePaddingAdapter.toJson(writer, value_.padding)
        writer.name("layoutPriority")
        nullableIntAdapter.toJson(writer, value_.layoutPriority)
        writer.name("offset")
        nullablePointAdapter.toJson(writer, value_.offset)
        writer.name("shadow")
        nullableShadowAdapter.toJson(writer, value_.shadow)
        writer.name("mask")
        // The nested mask node is written through the Node adapter, so the whole subtree is
        // serialized recursively.
        nullableNodeAdapter.toJson(writer, value_.mask)
        writer.name("accessibility")
        nullableAccessibilityAdapter.toJson(writer, value_.accessibility)
        writer.name("overlay")
        nullableOverlayAdapter.toJson(writer, value_.overlay)
        writer.name("background")
        nullableBackgroundAdapter.toJson(writer, value_.background)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value_.action)
        writer.name("children")
        // children and childIDs are non-null lists, so each is written as a JSON array, possibly
        // empty.
        listOfNodeAdapter.toJson(writer, value_.children)
        writer.name("childIDs")
        listOfStringAdapter.toJson(writer, value_.childIDs)
        // Closes the object that beginObject opened. Every name written above must be followed by
        // exactly one value for the writer to stay consistent.
        writer.endObject()
    }
}
