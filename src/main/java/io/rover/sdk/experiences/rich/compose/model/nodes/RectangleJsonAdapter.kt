/*
 * Converts Rectangle nodes to and from JSON with Moshi, handing each property to a typed adapter
 * looked up once from the Moshi instance at construction. fromJson reads names through a fixed
 * options table and records which defaulted properties appeared in an int bit mask. When all of
 * them appeared, it calls Rectangle's normal constructor; otherwise it calls a reflectively found
 * synthetic constructor that fills in defaults for the missing ones. That constructor is found
 * lazily and cached in a volatile field shared by all later calls. toJson writes all twenty names
 * in the same order as the options table.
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
import io.rover.sdk.experiences.rich.compose.model.values.Border
import io.rover.sdk.experiences.rich.compose.model.values.Fill
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [Rectangle].
 */
public class RectangleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rectangle>() {
  /**
   * The position of each name here is the index selectName returns, and the bit cleared in
   * fromJson is 1 shifted by that index, so reordering or inserting a name shifts both the when
   * branches and the mask bits after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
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
      "fill",
      "cornerRadius",
      "border")

  /**
   * Used only for the required id; a null result from it is turned into an unexpectedNull error
   * right after the read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter<Metadata?>(Metadata::class.java, emptySet(), "metadata")

  /**
   * Shared by opacity and aspectRatio; the boxed javaObjectType lets a JSON null map to a null
   * Float.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "opacity")

  private val nullableFrameAdapter: JsonAdapter<Frame?> =
      moshi.adapter<Frame?>(Frame::class.java, emptySet(), "frame")

  private val nullablePaddingAdapter: JsonAdapter<Padding?> =
      moshi.adapter<Padding?>(Padding::class.java, emptySet(), "padding")

  /**
   * Boxed Int so that layoutPriority can be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "layoutPriority")

  private val nullablePointAdapter: JsonAdapter<Point?> =
      moshi.adapter<Point?>(Point::class.java, emptySet(), "offset")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> =
      moshi.adapter<Shadow?>(Shadow::class.java, emptySet(), "shadow")

  /**
   * A mask is itself a Node, so a rectangle can nest another node of any kind through the Node
   * adapter.
   */
  private val nullableNodeAdapter: JsonAdapter<Node?> =
      moshi.adapter<Node?>(Node::class.java, emptySet(), "mask")

  private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
      moshi.adapter<Accessibility?>(Accessibility::class.java, emptySet(), "accessibility")

  private val nullableOverlayAdapter: JsonAdapter<Overlay?> =
      moshi.adapter<Overlay?>(Overlay::class.java, emptySet(), "overlay")

  private val nullableBackgroundAdapter: JsonAdapter<Background?> =
      moshi.adapter<Background?>(Background::class.java, emptySet(), "background")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter<Action?>(Action::class.java, emptySet(), "action")

  /**
   * Children are Nodes too, so reading a rectangle can recurse into the whole subtree below it.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>> =
      moshi.adapter<List<Node>>(Types.newParameterizedType(List::class.java, Node::class.java),
      emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "childIDs")

  private val fillAdapter: JsonAdapter<Fill> = moshi.adapter<Fill>(Fill::class.java, emptySet(),
      "fill")

  /**
   * Primitive float for the required cornerRadius, matching the primitive parameter expected by
   * the synthetic constructor below.
   */
  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter<Float>(Float::class.javaPrimitiveType!!, emptySet(), "cornerRadius")

  private val nullableBorderAdapter: JsonAdapter<Border?> =
      moshi.adapter<Border?>(Border::class.java, emptySet(), "border")

  /**
   * Holds the synthetic constructor after its first lookup; two threads racing may each look it
   * up, but both store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Rectangle>? = null

  /**
   * Capacity 31 is the exact length of the built string.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Rectangle").append(')') }

  override fun fromJson(reader: JsonReader): Rectangle {
    // Every slot starts null so that an absent property can be told apart after the loop.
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
    var fill: Fill? = null
    var cornerRadius: Float? = null
    var border: Border? = null
    // Each bit is cleared once its defaulted property was read; the unset bits tell the
    // synthetic constructor which parameters should fall back to their defaults.
    var mask0 = -1
    // Names may arrive in any order; each branch only stores a value, and nothing is checked until
    // the object is closed.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the index into options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // id is required and has no default, so it clears no bit and bit 0 stays set.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // name is option 1, so it clears bit 1 (0x2); each defaulted property clears the bit
          // matching its index.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          metadata = nullableMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          opacity = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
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
          // children may not be null when present, yet it has a default, so it still clears its
          // bit 15 (0x8000).
          children = listOfNodeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("children", "children", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childIDs", "childIDs", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        // fill and cornerRadius are required like id, so bits 17 and 18 are never cleared.
        17 -> fill = fillAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fill", "fill",
            reader)
        18 -> cornerRadius = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cornerRadius", "cornerRadius", reader)
        19 -> {
          border = nullableBorderAdapter.fromJson(reader)
          // border is option 19, so it clears 0x80000.
          mask0 = mask0 and 0x80000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name or at the end of the
          // object.
          reader.skipValue()
        }
      }
    }
    // Throws if the object is not properly closed, before any Rectangle is built.
    reader.endObject()
     // 0xfff60001 keeps bits 0, 17, 18 and 20–31 set and has bits 1–16 and 19 cleared, so it
     // matches only when every defaulted property was read. For example, JSON that lacks only
     // border leaves bit 19 set, giving 0xfffe0001, and takes the reflective branch.
     if (mask0 == 0xfff60001.toInt()) {
      // The casts on children and childIDs hold here because cleared bits 15 and 16 mean both were
      // read, and their reads reject null; id, fill and cornerRadius still throw missingProperty
      // if absent.
      return Rectangle(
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
          fill = fill ?: throw Util.missingProperty("fill", "fill", reader),
          cornerRadius = cornerRadius ?: throw Util.missingProperty("cornerRadius", "cornerRadius",
              reader),
          border = border
      )
    } else {
      // The parameter list must match the synthetic default-arguments constructor exactly: the
      // twenty property types, then an int mask and the marker type. Any mismatch makes
      // getDeclaredConstructor throw instead of returning.
      val localConstructor: Constructor<Rectangle>? = this.constructorRef
          ?: Rectangle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
          Frame::class.java, Padding::class.java, Int::class.javaObjectType,
          Point::class.java, Shadow::class.java, Node::class.java, Accessibility::class.java,
          Overlay::class.java, Background::class.java, Action::class.java,
          List::class.java, List::class.java, Fill::class.java, Float::class.javaPrimitiveType,
          Border::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Stores the constructor so later objects with missing properties skip the
              // reflective lookup.
              this.constructorRef = it }
      // Properties still marked in mask0 are passed as null and replaced by their defaults inside
      // the constructor; the final null fills the marker slot. Required properties still throw
      // missingProperty before the call.
      return localConstructor!!.newInstance(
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
          fill ?: throw Util.missingProperty("fill", "fill",
          reader),
          cornerRadius ?: throw Util.missingProperty("cornerRadius", "cornerRadius",
          reader),
          border,
          mask0,
          null
      )
    }
  }

  /**
   * Writes one Rectangle as a JSON object, with each value delegated to the same adapters fromJson
   * uses.
   */
  override fun toJson(writer: JsonWriter, value_: Rectangle?) {
    if (value_ == null) {
      // This adapter does not accept null itself; callers needing null support wrap it with
      // nullSafe, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written, whether or not its value is null; nullable values go through
    // their nullable adapters.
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
    writer.name("fill")
    fillAdapter.toJson(writer, value_.fill)
    writer.name("cornerRadius")
    // The primitive float adapter unboxes the non-null cornerRadius.
    floatAdapter.toJson(writer, value_.cornerRadius)
    writer.name("border")
    nullableBorderAdapter.toJson(writer, value_.border)
    writer.endObject()
  }
}
