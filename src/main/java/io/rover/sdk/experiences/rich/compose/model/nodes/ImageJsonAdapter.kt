/*
 * Converts Image nodes to and from JSON objects for Moshi, using the twenty-two property names
 * listed in options. fromJson reads each known name through a delegate adapter that is obtained
 * from the Moshi instance when this adapter is built, and it skips unknown names. While reading,
 * it records in a bit mask which defaulted parameters appeared. It then builds the Image directly
 * when all of them appeared, or through Kotlin's synthetic defaults constructor, looked up once
 * and cached, when some are missing. toJson writes every property back under the same names in a
 * fixed order, and reading fails unless id, source, resolution and resizingMode are present and
 * non-null.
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
import io.rover.sdk.experiences.rich.compose.model.values.Dimensions
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.ResizingMode
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once, in the property initializers, so a Moshi instance that
 * cannot supply one of these types fails when this adapter is constructed rather than on the first
 * read.
 */
internal class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    /**
     * The position of each name is the index that selectName returns, and both the when branches
     * in fromJson and the bits in mask0 are numbered by it. Reordering or inserting a name means
     * renumbering both and recomputing the constant checked after the read loop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
            "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
            "accessibility", "overlay", "background", "action", "children", "childIDs", "source",
            "dimensions", "darkModeSource", "resolution", "resizingMode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * name is read through this nullable view, while id, which has the same String type, goes
     * through stringAdapter and an explicit null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
            moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * Shared by opacity and aspectRatio; the boxed Float type lets a JSON null come back as a
     * Kotlin null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "opacity")

    private val nullableFrameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java,
            emptySet(), "frame")

    private val nullablePaddingAdapter: JsonAdapter<Padding?> =
            moshi.adapter(Padding::class.java, emptySet(), "padding")

    /**
     * Boxed Int so that layoutPriority can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "layoutPriority")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
            emptySet(), "offset")

    private val nullableShadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java,
            emptySet(), "shadow")

    /**
     * mask is itself a Node, so this delegates back to whatever adapter the Moshi instance has for
     * Node, which allows nested node trees.
     */
    private val nullableNodeAdapter: JsonAdapter<Node?> = moshi.adapter(Node::class.java,
            emptySet(), "mask")

    private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
            moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

    private val nullableOverlayAdapter: JsonAdapter<Overlay?> =
            moshi.adapter(Overlay::class.java, emptySet(), "overlay")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
            moshi.adapter(Background::class.java, emptySet(), "background")

    private val nullableActionAdapter: JsonAdapter<Action?> =
            moshi.adapter(Action::class.java, emptySet(), "action")

    private val listOfNodeAdapter: JsonAdapter<List<Node>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java),
                    emptySet(), "children")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "childIDs")

    /**
     * Same AssetSource type as the darkModeSource adapter below; fromJson throws for a null source
     * but keeps a null darkModeSource.
     */
    private val assetSourceAdapter: JsonAdapter<AssetSource> = moshi.adapter(AssetSource::class.java,
            emptySet(), "source")

    private val nullableDimensionsAdapter: JsonAdapter<Dimensions?> =
            moshi.adapter(Dimensions::class.java, emptySet(), "dimensions")

    private val nullableAssetSourceAdapter: JsonAdapter<AssetSource?> = 
            moshi.adapter(AssetSource::class.java, emptySet(), "darkModeSource")

    /**
     * Float::class.java is the primitive float class, which matches the non-null resolution
     * property.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
            emptySet(), "resolution")

    private val resizingModeAdapter: JsonAdapter<ResizingMode> =
            moshi.adapter(ResizingMode::class.java, emptySet(), "resizingMode")

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Image" + ")"
    }

    /**
     * Each local starts as null, meaning absent; required values are checked after the loop, so a
     * document without id fails with a missing-property error once the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): Image {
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
        var source: AssetSource? = null
        var dimensions: Dimensions? = null
        var darkModeSource: AssetSource? = null
        var resolution: Float? = null
        var resizingMode: ResizingMode? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against the prepared options and returns its index,
            // or -1 for a name that is not in the list.
            when (reader.selectName(options)) {
                // An explicit null for a required property fails here, with the reader's path,
                // instead of at the check after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    // If a name appears twice, the later value wins, because each branch simply
                    // reassigns its local.
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    opacity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    aspectRatio = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    frame = nullableFrameAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    padding = nullablePaddingAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    layoutPriority = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    offset = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    shadow = nullableShadowAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    mask = nullableNodeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    accessibility = nullableAccessibilityAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    overlay = nullableOverlayAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    background = nullableBackgroundAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    // children may be absent, in which case its bit stays set and the default
                    // applies, but an explicit null is rejected.
                    children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    childIDs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs", "childIDs", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                // Required parameter without a default, so no mask bit is cleared and only the
                // null check applies.
                17 -> source = assetSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                18 -> {
                    dimensions = nullableDimensionsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    darkModeSource = nullableAssetSourceAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                // For resolution, a JSON null fails here and a missing key fails after the loop.
                20 -> resolution = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resolution", "resolution", reader)
                21 -> resizingMode = resizingModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resizingMode", "resizingMode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for the caller.
        reader.endObject()
        // 0xfff20001 is the mask with exactly bits 1 to 16, 18 and 19 cleared, meaning all
        // eighteen defaulted parameters were seen. If the JSON omitted only name, bit 1 stays set
        // and mask0 is 0xfff20003, so the else branch runs. On this path, bits 15 and 16 being
        // cleared means the children and childIDs branches ran and rejected null, which is why the
        // casts to non-null lists hold.
        if (mask0 == 0xfff20001.toInt()) {
            // Every parameter with a default value was present, so the primary constructor can be used.
            return Image(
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
                    source = source ?: throw Util.missingProperty("source", "source", reader),
                    dimensions = dimensions,
                    darkModeSource = darkModeSource,
                    resolution = resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
                    resizingMode = resizingMode ?: throw Util.missingProperty("resizingMode", "resizingMode", reader)
            )
        } else {
            // Otherwise go through the synthetic defaults constructor so missing values get their defaults.
            val localConstructor: Constructor<Image> = this.constructorRef
                    ?: Image::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
                            Frame::class.java, Padding::class.java, Int::class.javaObjectType,
                            Point::class.java, Shadow::class.java, Node::class.java,
                            Accessibility::class.java, Overlay::class.java, Background::class.java,
                            Action::class.java, List::class.java, List::class.java,
                            AssetSource::class.java, Dimensions::class.java, AssetSource::class.java,
                            Float::class.javaPrimitiveType, ResizingMode::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments follow the parameter order of the getDeclaredConstructor call above and
            // must stay in step with it. After them comes mask0, whose set bits select the
            // declared defaults for absent parameters (their null locals are placeholders), and
            // then null for the marker parameter. Reflection errors from newInstance are not
            // caught here.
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
                    source ?: throw Util.missingProperty("source", "source", reader),
                    dimensions,
                    darkModeSource,
                    resolution ?: throw Util.missingProperty("resolution", "resolution", reader),
                    resizingMode ?: throw Util.missingProperty("resizingMode", "resizingMode", reader),
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all twenty-two properties in options order and rejects a null Image; the message
     * points callers that need nulls to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written even when its value is null; Moshi's JsonWriter drops such pairs
        // unless serializeNulls is on.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value.metadata)
        writer.name("opacity")
        nullableFloatAdapter.toJson(writer, value.opacity)
        writer.name("aspectRatio")
        nullableFloatAdapter.toJson(writer, value.aspectRatio)
        writer.name("frame")
        nullableFrameAdapter.toJson(writer, value.frame)
        writer.name("padding")
        nullablePaddingAdapter.toJson(writer, value.padding)
        writer.name("layoutPriority")
        nullableIntAdapter.toJson(writer, value.layoutPriority)
        writer.name("offset")
        nullablePointAdapter.toJson(writer, value.offset)
        writer.name("shadow")
        nullableShadowAdapter.toJson(writer, value.shadow)
        writer.name("mask")
        nullableNodeAdapter.toJson(writer, value.mask)
        writer.name("accessibility")
        nullableAccessibilityAdapter.toJson(writer, value.accessibility)
        writer.name("overlay")
        nullableOverlayAdapter.toJson(writer, value.overlay)
        writer.name("background")
        nullableBackgroundAdapter.toJson(writer, value.background)
        writer.name("action")
        nullableActionAdapter.toJson(writer, value.action)
        writer.name("children")
        // children and childIDs are written as two separate arrays, and nothing here checks that
        // they agree.
        listOfNodeAdapter.toJson(writer, value.children)
        writer.name("childIDs")
        listOfStringAdapter.toJson(writer, value.childIDs)
        writer.name("source")
        assetSourceAdapter.toJson(writer, value.source)
        writer.name("dimensions")
        nullableDimensionsAdapter.toJson(writer, value.dimensions)
        writer.name("darkModeSource")
        nullableAssetSourceAdapter.toJson(writer, value.darkModeSource)
        writer.name("resolution")
        floatAdapter.toJson(writer, value.resolution)
        writer.name("resizingMode")
        resizingModeAdapter.toJson(writer, value.resizingMode)
        writer.endObject()
    }
}
