/*
 * Converts Video nodes to and from JSON objects with Moshi, handing each field to a child adapter
 * fetched once from the Moshi instance at construction. Reading matches each name against a fixed
 * option table and stores the value in a local. It also records in a bitmask which defaultable
 * parameters appeared; id, source, resizingMode and the four boolean flags must be present and
 * non-null, or reading throws. When every defaultable parameter appeared, Video's ordinary
 * constructor is called; otherwise a reflected defaults constructor, cached in a volatile field,
 * receives the bitmask. Writing emits all 24 fields in a fixed order.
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
import io.rover.sdk.experiences.rich.compose.model.values.AssetSource
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.ResizingMode
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [Video].
 */
class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {

    /**
     * Each name's position is the index selectName returns, and the branches in fromJson are keyed
     * on those indices. Reordering, inserting or removing a name here means renumbering every
     * branch to match; the blank lines have no effect.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "metadata",
        "opacity",
        "aspectRatio",
        "frame",
        "padding",
        "layoutPriority",
        "offset",

        "shadow",
        "mask",
        "accessibility",
        "overlay",
        "background",

        "action",
        "children",
        "childIDs",
        "source",
        "resizingMode",
        "posterImageName",
        "showControls",
        "autoPlay",
        "looping",
        "removeAudio"
    )

    /**
     * Child adapters are fetched once per adapter instance, and several are shared between fields
     * of the same type: nullableStringAdapter reads both name and posterImageName,
     * nullableFloatAdapter both opacity and aspectRatio, and booleanAdapter all four flags.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
        moshi.adapter(Metadata::class.java, emptySet(), "metadata")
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
     * The mask and children fields go through whatever adapter Moshi resolves for Node, so nested
     * nodes are decoded recursively by that adapter, not by this class.
     */
    private val listOfNodeAdapter: JsonAdapter<List<Node>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Node::class.java),
            emptySet(),
            "children"
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "childIDs"
        )

    private val assetSourceAdapter: JsonAdapter<AssetSource> =
        moshi.adapter(AssetSource::class.java, emptySet(), "source")

    private val resizingModeAdapter: JsonAdapter<ResizingMode> =
        moshi.adapter(ResizingMode::class.java, emptySet(), "resizingMode")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showControls")

    /**
     * Caches the synthetic defaults constructor and is filled lazily on the first read that omits
     * a defaultable field. The lookup's parameter types must follow Video's declaration order,
     * with the four flags as primitive booleans, then an Int mask and the marker type; any
     * mismatch fails with NoSuchMethodException on that first read. Volatile makes a stored
     * reference visible to other threads, and two threads missing at once both look it up and
     * store equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<Video>? = null

    override fun toString(): String {
        // 27 is exactly the length of "GeneratedJsonAdapter(Video)", so the builder never has to
        // grow.
        return StringBuilder(27)
            .append("GeneratedJsonAdapter(").append("Video").append(')')
            .toString()
    }

    /**
     * Reads one JSON object and builds a Video. Nulls in required fields and absent required
     * fields are reported through Moshi's Util helpers, which produce JsonDataException naming the
     * field and the reader's path.
     */
    override fun fromJson(reader: JsonReader): Video {
        // Each local stays null until its name is read, so null cannot tell an absent nullable
        // field from an explicit JSON null; that is why presence is tracked separately in mask0.
        var constructorId: String? = null
        var constructorName: String? = null
        var constructorMetadata: Metadata? = null
        var constructorOpacity: Float? = null
        var constructorAspectRatio: Float? = null
        var constructorFrame: Frame? = null
        var constructorPadding: Padding? = null
        var constructorLayoutPriority: Int? = null
        var constructorOffset: Point? = null
        var constructorShadow: Shadow? = null
        var constructorMask: Node? = null
        var constructorAccessibility: Accessibility? = null
        var constructorOverlay: Overlay? = null
        var constructorBackground: Background? = null
        var constructorAction: Action? = null

        var constructorChildren: List<Node>? = null
        var constructorChildIDs: List<String>? = null
        var constructorSource: AssetSource? = null

        var constructorResizingMode: ResizingMode? = null
        var constructorPosterImageName: String? = null
        var constructorShowControls: Boolean? = null
        var constructorAutoPlay: Boolean? = null
        var constructorLooping: Boolean? = null
        var constructorRemoveAudio: Boolean? = null

        // A set bit marks a defaultable parameter that was absent from the JSON.
        var mask0 = -1

        // Fails unless the next token starts an object; a JSON null for the whole Video is only
        // accepted if this adapter is wrapped with nullSafe.
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate names are not rejected: a later occurrence overwrites the local, and the
            // mask bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the reader would be left
                    // between a name and its value.
                    reader.skipValue()
                }
                // Required fields (id, source, resizingMode and the four flags) clear no mask bit.
                // A JSON null throws right here, and an absent one is caught later by
                // missingProperty.
                0 -> { // id
                    constructorId = stringAdapter.fromJson(reader)
                    if (constructorId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                // Bit n stands for constructor parameter n, so name, the second parameter, clears
                // bit 1 (0x2). Bit 0 belongs to id and is never touched.
                1 -> { // name
                    constructorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> { // metadata
                    constructorMetadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> { // opacity
                    constructorOpacity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> { // aspectRatio
                    constructorAspectRatio = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> { // frame
                    constructorFrame = nullableFrameAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> { // padding
                    constructorPadding = nullablePaddingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> { // layoutPriority
                    constructorLayoutPriority = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> { // offset
                    constructorOffset = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> { // shadow
                    constructorShadow = nullableShadowAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> { // mask
                    constructorMask = nullableNodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> { // accessibility
                    constructorAccessibility = nullableAccessibilityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> { // overlay
                    constructorOverlay = nullableOverlayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> { // background
                    constructorBackground = nullableBackgroundAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> { // action
                    constructorAction = nullableActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                // children and childIDs reject an explicit null yet still clear bits 15 and 16, so
                // they count as defaultable: omitting them is allowed, but a JSON null is not.
                15 -> { // children
                    constructorChildren = listOfNodeAdapter.fromJson(reader)
                    if (constructorChildren == null) {
                        throw Util.unexpectedNull("children", "children", reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> { // childIDs
                    constructorChildIDs = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("childIDs", "childIDs", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> { // source
                    constructorSource = assetSourceAdapter.fromJson(reader)
                    if (constructorSource == null) {
                        throw Util.unexpectedNull("source", "source", reader)
                    }
                }
                18 -> { // resizingMode
                    constructorResizingMode = resizingModeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                        "resizingMode",
                        "resizingMode",
                        reader
                    )
                }
                // posterImageName is parameter 19, so it clears 0x80000. Bits 17 and 18 belong to
                // source and resizingMode, which are required and never cleared.
                19 -> { // posterImageName
                    constructorPosterImageName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> { // showControls
                    constructorShowControls = booleanAdapter.fromJson(reader)
                    if (constructorShowControls == null) {
                        throw Util.unexpectedNull("showControls", "showControls", reader)
                    }
                }
                21 -> { // autoPlay
                    constructorAutoPlay = booleanAdapter.fromJson(reader)
                    if (constructorAutoPlay == null) {
                        throw Util.unexpectedNull("autoPlay", "autoPlay", reader)
                    }
                }
                22 -> { // looping
                    constructorLooping = booleanAdapter.fromJson(reader)
                    if (constructorLooping == null) {
                        throw Util.unexpectedNull("looping", "looping", reader)
                    }
                }
                23 -> { // removeAudio
                    constructorRemoveAudio = booleanAdapter.fromJson(reader)
                    if (constructorRemoveAudio == null) {
                        throw Util.unexpectedNull("removeAudio", "removeAudio", reader)
                    }
                }
            }
        }
        // Worked example for the check below: 0x9fffe has bits 1 through 16 plus bit 19 set,
        // exactly the bits the branches clear. If the JSON carries every field, mask0 ends as
        // 0x9fffe.inv() and the direct constructor runs. If only name is omitted, bit 1 stays set,
        // the comparison fails, and the reflected path tells Video to use its default for name.
        // The casts of children and childIDs in the direct call run only when bits 15 and 16 were
        // cleared, which happens only after their non-null checks passed.
        reader.endObject()

        // Every defaultable parameter was present, so the primary constructor can be used.
        if (mask0 == 0x9fffe.inv()) {
            // Construct the object
            return Video(
                constructorId ?: throw Util.missingProperty("id", "id", reader),
                constructorName,
                constructorMetadata,
                constructorOpacity,
                constructorAspectRatio,
                constructorFrame,
                constructorPadding,
                constructorLayoutPriority,
                constructorOffset,
                constructorShadow,
                constructorMask,
                constructorAccessibility,
                constructorOverlay,
                constructorBackground,
                constructorAction,
                constructorChildren as List<Node>,
                constructorChildIDs as List<String>,
                constructorSource ?: throw Util.missingProperty("source", "source", reader),
                constructorResizingMode
                    ?: throw Util.missingProperty("resizingMode", "resizingMode", reader),
                constructorPosterImageName,
                constructorShowControls
                    ?: throw Util.missingProperty("showControls", "showControls", reader),
                constructorAutoPlay ?: throw Util.missingProperty("autoPlay", "autoPlay", reader),
                constructorLooping ?: throw Util.missingProperty("looping", "looping", reader),
                constructorRemoveAudio
                    ?: throw Util.missingProperty("removeAudio", "removeAudio", reader)
            )
        }

        // Otherwise use the synthetic defaults constructor so the missing parameters get their defaults.
        val localConstructor: Constructor<Video> = this.constructorRef
            ?: Video::class.java.getDeclaredConstructor(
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
                AssetSource::class.java,
                ResizingMode::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The arguments mirror the direct call, followed by the presence mask and a null for the
        // marker parameter. A missing required value throws missingProperty while the arguments
        // are evaluated, before newInstance is reached.
        return localConstructor.newInstance(
            constructorId ?: throw Util.missingProperty("id", "id", reader),
            constructorName,
            constructorMetadata,
            constructorOpacity,
            constructorAspectRatio,
            constructorFrame,
            constructorPadding,
            constructorLayoutPriority,
            constructorOffset,
            constructorShadow,
            constructorMask,
            constructorAccessibility,
            constructorOverlay,
            constructorBackground,
            constructorAction,
            constructorChildren,
            constructorChildIDs,
            constructorSource ?: throw Util.missingProperty("source", "source", reader),
            constructorResizingMode
                ?: throw Util.missingProperty("resizingMode", "resizingMode", reader),
            constructorPosterImageName,
            constructorShowControls
                ?: throw Util.missingProperty("showControls", "showControls", reader),
            constructorAutoPlay ?: throw Util.missingProperty("autoPlay", "autoPlay", reader),
            constructorLooping ?: throw Util.missingProperty("looping", "looping", reader),
            constructorRemoveAudio
                ?: throw Util.missingProperty("removeAudio", "removeAudio", reader),
            mask0,
            null
        )
    }

    /**
     * A null Video throws here instead of writing JSON null; callers that need null output must
     * wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Video?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, in the same order as the options table. With Moshi's default
        // writer settings, a null value also drops its name. Reading that output back therefore
        // takes the defaults path and gives those fields Video's defaults, not null.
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
        writer.name("source")
        assetSourceAdapter.toJson(writer, value_.source)
        writer.name("resizingMode")
        resizingModeAdapter.toJson(writer, value_.resizingMode)
        writer.name("posterImageName")
        nullableStringAdapter.toJson(writer, value_.posterImageName)
        writer.name("showControls")
        booleanAdapter.toJson(writer, value_.showControls)
        writer.name("autoPlay")
        booleanAdapter.toJson(writer, value_.autoPlay)
        writer.name("looping")
        booleanAdapter.toJson(writer, value_.looping)
        writer.name("removeAudio")
        booleanAdapter.toJson(writer, value_.removeAudio)
        writer.endObject()
    }
}
