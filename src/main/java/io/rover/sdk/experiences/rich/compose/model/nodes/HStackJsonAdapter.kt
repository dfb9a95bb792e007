/*
 * Converts HStack values to and from JSON objects with Moshi, handing each property to a per-type
 * adapter that is obtained from the Moshi instance at construction. Reading walks the object's
 * keys once and matches them against a fixed name table. Each decoded value goes into a local, and
 * each defaultable property that was seen clears a bit in an int. When the object ends, those bits
 * decide between calling HStack's primary constructor directly and calling, through reflection,
 * the constructor that takes a default bitmask so Kotlin fills in absent properties. Writing emits
 * all twenty property names in one fixed order.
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
import io.rover.sdk.experiences.rich.compose.model.values.Alignment
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Border
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow

import java.lang.reflect.Constructor

/**
 * Moshi adapter for [HStack].
 */
class HStackJsonAdapter(moshi: Moshi) : JsonAdapter<HStack>() {

    /**
     * A name's position in this list is the index selectName returns, and the when branches in
     * fromJson are keyed by those indices, so inserting or reordering names here routes values to
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "metadata", "opacity", "aspectRatio", "frame", "padding",
        "layoutPriority", "offset", "shadow", "mask", "accessibility", "overlay",
        "background", "action", "children", "childIDs", "alignment", "spacing",
        "border"
    )

    /**
     * Built from the same String type as nullableStringAdapter; non-null is enforced by the
     * caller, which throws when this adapter yields null for "id".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * Shared by opacity and aspectRatio; javaObjectType selects boxed Float, so a JSON null
     * decodes to null instead of failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "opacity")

    private val nullableFrameAdapter: JsonAdapter<Frame?> =
        moshi.adapter(Frame::class.java, emptySet(), "frame")

    private val nullablePaddingAdapter: JsonAdapter<Padding?> =
        moshi.adapter(Padding::class.java, emptySet(), "padding")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "layoutPriority")

    private val nullablePointAdapter: JsonAdapter<Point?> =
        moshi.adapter(Point::class.java, emptySet(), "offset")

    private val nullableShadowAdapter: JsonAdapter<Shadow?> =
        moshi.adapter(Shadow::class.java, emptySet(), "shadow")

    /**
     * A mask is itself a Node, so it is decoded by whatever adapter Moshi has registered for Node,
     * the same element type that children uses.
     */
    private val nullableNodeAdapter: JsonAdapter<Node?> =
        moshi.adapter(Node::class.java, emptySet(), "mask")

    private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
        moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

    private val nullableOverlayAdapter: JsonAdapter<Overlay?> =
        moshi.adapter(Overlay::class.java, emptySet(), "overlay")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
        moshi.adapter(Background::class.java, emptySet(), "background")

    private val nullableActionAdapter: JsonAdapter<Action?> =
        moshi.adapter(Action::class.java, emptySet(), "action")

    /**
     * children and childIDs must be non-null when present but may be absent, in which case
     * HStack's own defaults apply through the reflective constructor.
     */
    private val listOfNodeAdapter: JsonAdapter<List<Node>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(), "children")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "childIDs")

    private val alignmentAdapter: JsonAdapter<Alignment> =
        moshi.adapter(Alignment::class.java, emptySet(), "alignment")

    /**
     * Keyed by the primitive float class, so it is a different adapter from nullableFloatAdapter;
     * spacing is required, and a null result makes fromJson throw.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "spacing")

    private val nullableBorderAdapter: JsonAdapter<Border?> =
        moshi.adapter(Border::class.java, emptySet(), "border")

    /**
     * Caches the reflective constructor after the first read that needs it; volatile so other
     * threads see the stored reference, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HStack>? = null

    override fun toString(): String = "GeneratedJsonAdapter(HStack)"

    /**
     * All locals start null, and the required properties id, alignment and spacing are checked
     * only after the object ends. A missing one therefore fails with missingProperty, while an
     * explicit JSON null fails earlier with unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): HStack {
        var id: String? = null
        var name: String? = null
        var metadata: Metadata? = null
        var opacity: Float? = null
        var aspectRatio: Float? = null
        var frame: Frame? = null
        var padding: Padding? = null
        var layoutPriority: Int? = null
        var offset: Point? = null
        var shadow: Shadow? = null
        var mask: Node? = null
        var accessibility: Accessibility? = null
        var overlay: Overlay? = null
        var background: Background? = null
        var action: Action? = null
        var children: List<Node>? = null
        var childIDs: List<String>? = null
        var alignment: Alignment? = null
        var spacing: Float? = null
        var border: Border? = null
        // A set bit marks a constructor parameter that was absent and keeps its default value.
        var mask0 = -1

        // Entries are handled in JSON order; a repeated key overwrites the earlier value and
        // clears the same bit again, which leaves the mask unchanged.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 (value 2); bit n belongs to the nth constructor parameter,
                    // counting id as 0. id, alignment and spacing never clear a bit because they
                    // have no default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    opacity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    aspectRatio = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    frame = nullableFrameAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    padding = nullablePaddingAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    layoutPriority = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    offset = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    shadow = nullableShadowAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    mask = nullableNodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    accessibility = nullableAccessibilityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    overlay = nullableOverlayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    background = nullableBackgroundAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // The throw comes before the bit is cleared, so a cleared bit 15 always means
                    // children holds a non-null list, which is what lets the direct-constructor
                    // path cast it.
                    children = listOfNodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("children", "children", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    childIDs = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childIDs", "childIDs", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> alignment = alignmentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alignment", "alignment", reader)
                18 -> spacing = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spacing", "spacing", reader)
                19 -> {
                    border = nullableBorderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                -1 -> {
                    // selectName returns -1 for any name not in options; both the name and its
                    // whole value are skipped so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaultable parameter was present, so the primary constructor can be used.
        if (mask0 == 0xfff60001.toInt()) {
            // The required-property checks are repeated here because the mask tracks only
            // defaultable parameters; 0xfff60001 has bits 0, 17, 18 and 20 through 31 set and
            // every other bit clear.
            return HStack(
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
                childIDs = childIDs as List<String>,
                alignment = alignment ?: throw Util.missingProperty("alignment", "alignment", reader),
                spacing = spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
                border = border
            )
        }
        // Reached when any defaultable property was absent; for example, an object lacking only
        // "border" leaves bit 19 set, giving 0xfffe0001 instead of 0xfff60001. The lookup
        // signature mirrors HStack's parameters plus a trailing int mask and the marker type, with
        // spacing as primitive float.
        val localConstructor: Constructor<HStack> = this.constructorRef
            ?: HStack::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Metadata::class.java,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                Frame::class.java,
                Padding::class.java,
                Int::class.javaObjectType,
                Point::class.java,
                Shadow::class.java,
                Node::class.java,
                Accessibility::class.java,
                Overlay::class.java,
                Background::class.java,
                Action::class.java,
                List::class.java,
                List::class.java,
                Alignment::class.java,
                Float::class.javaPrimitiveType,
                Border::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Absent properties are passed as null, and the set bits in mask0 tell the constructor to
        // replace those nulls with the declared defaults; the final null fills the marker slot.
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
            alignment ?: throw Util.missingProperty("alignment", "alignment", reader),
            spacing ?: throw Util.missingProperty("spacing", "spacing", reader),
            border,
            mask0,
            null
        )
    }

    /**
     * Null is rejected here rather than written as JSON null; callers that need nullable output
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: HStack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, null ones included; whether null entries reach the output
        // depends on the writer's serializeNulls setting. Key order always follows this sequence
        // rather than the order in which a value was read.
        writer.beginObject()
        writer.name("id")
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
        listOfNodeAdapter.toJson(writer, value_.children)
        writer.name("childIDs")
        listOfStringAdapter.toJson(writer, value_.childIDs)
        writer.name("alignment")
        alignmentAdapter.toJson(writer, value_.alignment)
        writer.name("spacing")
        floatAdapter.toJson(writer, value_.spacing)
        writer.name("border")
        nullableBorderAdapter.toJson(writer, value_.border)
        writer.endObject()
    }
}
