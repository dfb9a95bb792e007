/*
 * Converts MenuItem objects to and from JSON with Moshi, using property adapters that are looked
 * up from the Moshi instance once, when the adapter is built. fromJson accepts names in any order
 * and matches them against a fixed option list. It keeps each value in a local variable and
 * records in a bitmask which defaulted properties appeared. The mask then decides between calling
 * MenuItem's constructor directly and calling, by reflection, a constructor that fills in defaults
 * for the absent ones. toJson writes all twenty-two properties in one fixed order.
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
import io.rover.sdk.experiences.rich.compose.model.values.MenuItemVisibility
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow

import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for the [MenuItem] class.
 */
@Suppress(
    "unused",
    "DefaultLocale"
)
class MenuItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuItem>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the numbered
     * branches in fromJson and the mask bits: index n clears bit 1 shl n, for example index 10
     * (mask) clears 0x400 and index 20 clears 0x100000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
            "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
            "accessibility", "overlay", "background", "action", "children", "childIDs", "title",
            "showAsAction", "iconMaterialName", "contentDescription", "actionDescription")

    /**
     * This one adapter also reads and writes title and iconMaterialName; a JSON null read through
     * it comes back as null, which fromJson then rejects for these required properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Shared by name, contentDescription and actionDescription, all of which may hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
            moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    /**
     * The boxed Float type is needed because the properties are nullable; opacity and aspectRatio
     * both use this adapter.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "opacity")

    private val nullableFrameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java,
            emptySet(), "frame")

    private val nullablePaddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java,
            emptySet(), "padding")

    /**
     * Boxed Int for the nullable layoutPriority.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "layoutPriority")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
            emptySet(), "offset")

    private val nullableShadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java,
            emptySet(), "shadow")

    /**
     * The mask property is itself a Node and is read with the general Node adapter.
     */
    private val nullableNodeAdapter: JsonAdapter<Node?> = moshi.adapter(Node::class.java,
            emptySet(), "mask")

    private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
            moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

    private val nullableOverlayAdapter: JsonAdapter<Overlay?> = moshi.adapter(Overlay::class.java,
            emptySet(), "overlay")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
            moshi.adapter(Background::class.java, emptySet(), "background")

    private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
            emptySet(), "action")

    /**
     * newParameterizedType builds the List<Node> type so that Moshi sees the element type rather
     * than a raw List.
     */
    private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Node::class.java), emptySet(), "children")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "childIDs")

    private val menuItemVisibilityAdapter: JsonAdapter<MenuItemVisibility> =
            moshi.adapter(MenuItemVisibility::class.java, emptySet(), "showAsAction")

    @Volatile
    private var constructorRef: Constructor<MenuItem>? = null

    /**
     * The capacity of 30 is the exact length of "GeneratedJsonAdapter(" (21) plus "MenuItem" (8)
     * plus ")" (1).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MenuItem").append(')')
    }

    /**
     * Every local starts as null, so "absent" and "explicit null" can only be told apart through
     * mask0 for the defaulted properties, or through the unexpectedNull checks for the non-null
     * ones.
     */
    override fun fromJson(reader: JsonReader): MenuItem {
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
        var title: String? = null
        var showAsAction: MenuItemVisibility? = null
        var iconMaterialName: String? = null
        var contentDescription: String? = null
        var actionDescription: String? = null
        // Each cleared bit marks a defaulted property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that repeats simply overwrites the earlier value, and its mask bit is cleared
            // again with no effect.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id throws at once; a missing id is only detected after
                // endObject, when the constructor arguments are built.
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 1 marks name as supplied even when its value is null, so the
                    // constructor receives that null instead of the default.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    opacity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    aspectRatio = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    frame = nullableFrameAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    padding = nullablePaddingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    layoutPriority = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    offset = nullablePointAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    shadow = nullableShadowAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    mask = nullableNodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    accessibility = nullableAccessibilityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    overlay = nullableOverlayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    background = nullableBackgroundAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    action = nullableActionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    // children may be absent and get its default, but an explicit null is rejected
                    // here.
                    children = listOfNodeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("children", "children", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    childIDs = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("childIDs", "childIDs", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                // The required title, showAsAction and iconMaterialName clear no mask bit, so bits
                // 17 to 19 always stay set.
                17 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                18 -> showAsAction = menuItemVisibilityAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("showAsAction", "showAsAction", reader)
                19 -> iconMaterialName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("iconMaterialName", "iconMaterialName", reader)
                20 -> {
                    contentDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    actionDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
            }
        }
        reader.endObject()
        // The target keeps set only bit 0 (id), bits 17 to 19 (title, showAsAction,
        // iconMaterialName) and bits 22 to 31, which no property uses. If, say, only name is
        // absent, bit 1 stays set, mask0 becomes 0xffce0003 and the reflective path runs instead.
        if (mask0 == 0xffce0001.toInt()) {
            // All defaulted properties were present, so the primary constructor can be used.
            return MenuItem(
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
                title = title ?: throw Util.missingProperty("title", "title", reader),
                showAsAction = showAsAction ?: throw Util.missingProperty("showAsAction",
                        "showAsAction", reader),
                iconMaterialName = iconMaterialName ?: throw
                Util.missingProperty("iconMaterialName", "iconMaterialName", reader),
                contentDescription = contentDescription,
                actionDescription = actionDescription
            )
        } else {
            // The parameter list is MenuItem's twenty-two property types in declaration order,
            // followed by the int bitmask and the marker type that Kotlin appends to its
            // default-argument constructor. Any change to MenuItem's parameters must be mirrored
            // here, or getDeclaredConstructor will throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MenuItem> = this.constructorRef ?:
            MenuItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
                    Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
                    Shadow::class.java, Node::class.java, Accessibility::class.java,
                    Overlay::class.java, Background::class.java, Action::class.java,
                    List::class.java, List::class.java, String::class.java, MenuItemVisibility::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the found constructor so later calls skip the reflective lookup.
                this.constructorRef = it
            }
            // Set bits in mask0 tell the Kotlin default-argument constructor which arguments to
            // replace with their declared defaults. Absent children or childIDs are therefore
            // passed as null and replaced, while the required properties are checked before the
            // call.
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
                title ?: throw Util.missingProperty("title", "title", reader),
                showAsAction ?: throw Util.missingProperty("showAsAction", "showAsAction", reader),
                iconMaterialName ?: throw Util.missingProperty("iconMaterialName", "iconMaterialName",
                        reader),
                contentDescription,
                actionDescription,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is refused here rather than written as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MenuItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null-valued properties are passed to their adapters as well; whether their names appear
        // in the output depends on the writer's serializeNulls setting.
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
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("showAsAction")
        menuItemVisibilityAdapter.toJson(writer, value_.showAsAction)
        writer.name("iconMaterialName")
        stringAdapter.toJson(writer, value_.iconMaterialName)
        writer.name("contentDescription")
        nullableStringAdapter.toJson(writer, value_.contentDescription)
        writer.name("actionDescription")
        nullableStringAdapter.toJson(writer, value_.actionDescription)
        writer.endObject()
    }
}
