/*
 * Converts ZStack values to and from JSON objects with Moshi. Each property is handed to a
 * per-type adapter, which is looked up from the supplied Moshi instance when this adapter is
 * constructed. Reading walks the object's names through a fixed options table and keeps each value
 * in a local. It also records in a bit mask which properties that have defaults were present. That
 * mask decides whether ZStack's constructor is called directly or the defaults-aware constructor
 * is called reflectively, and that constructor is cached after its first lookup. Writing emits
 * every property under the same names in a fixed order.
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

public class ZStackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ZStack>() {
  /**
   * Positions in this list are the indices that selectName returns and that the when branches in
   * fromJson match, so reordering or inserting a name here shifts every branch. They also line up
   * with the bit numbers cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs", "alignment",
      "border")

  /**
   * The third argument of each lookup only labels the property in Moshi's error if no adapter can
   * be found for the type. Adapters for the same type are shared by several properties, as the
   * Float one is by opacity and aspectRatio.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  /**
   * Boxed Float, so a JSON null gives a null opacity or aspectRatio instead of failing as a
   * primitive float would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "opacity")

  private val nullableFrameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java,
      emptySet(), "frame")

  private val nullablePaddingAdapter: JsonAdapter<Padding?> =
      moshi.adapter(Padding::class.java, emptySet(), "padding")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "layoutPriority")

  private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
      emptySet(), "offset")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java,
      emptySet(), "shadow")

  /**
   * The mask property is itself a Node, so nested content is read through the Node adapter.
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
   * Although these list adapters are nullable at the Java level, fromJson rejects a JSON null for
   * children and childIDs.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Node::class.java), emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  /**
   * Non-null adapter: alignment is required and has no default bit, so a missing or null value
   * fails the read.
   */
  private val alignmentAdapter: JsonAdapter<Alignment> = moshi.adapter(Alignment::class.java,
      emptySet(), "alignment")

  private val nullableBorderAdapter: JsonAdapter<Border?> = moshi.adapter(Border::class.java,
      emptySet(), "border")

  /**
   * Cache for the reflective defaults constructor. It is volatile so a lookup made on one thread
   * becomes visible to others, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ZStack>? = null

  /**
   * The builder capacity of 28 equals the length of the resulting label.
   */
  public override fun toString(): kotlin.String = buildString(28) {
      append("GeneratedJsonAdapter").append('(').append("ZStack").append(')')
  }

  /**
   * Returns a ZStack or throws. A JSON null for id, children, childIDs or alignment fails at once
   * with unexpectedNull, while an absent id or alignment fails with missingProperty after the
   * object is closed; the remaining properties may be absent or null.
   */
  public override fun fromJson(reader: JsonReader): ZStack? {
    // Locals start as null so that an absent property can be told apart from one that was read,
    // and they are later passed to the constructor as they stand.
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
    var border: Border? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
          // id clears no bit because it has no default, so it is only checked for presence after
          // the loop.
          0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // An explicit JSON null still clears the bit, so the constructor receives null rather
          // than the property's default.
          1 -> {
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
            // The bit is cleared only after a non-null list is stored, which is what lets the
            // later children!! succeed on the direct constructor path.
            children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children"
                , "children", reader)
            mask0 = mask0 and (1 shl 15).inv()
          }

          16 -> {
            // Same rule as children: a null is rejected before the bit is cleared, so childIDs!!
            // holds whenever bit 16 is clear.
            childIDs = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("childIDs", "childIDs", reader)
            mask0 = mask0 and (1 shl 16).inv()
          }

          // No mask bit is cleared for alignment, matching its lack of a default, so presence is
          // checked only after the loop.
          17 -> alignment = alignmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alignment"
              , "alignment", reader)

          18 -> {
            border = nullableBorderAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 18).inv()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Skipping the value as well as the name keeps the reader positioned on the next name.
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // 0xfffa0001 is -1 with bits 1 through 16 and bit 18 cleared, which happens only when every
    // defaulted property was read. Bits 0 and 17, the positions of id and alignment, are never
    // cleared. For example, if border is absent, bit 18 stays set, the comparison fails, and the
    // reflective path fills in border's default.
    if (mask0 == 0xfffa0001.toInt()) {
      // Every parameter with a default was present, so the primary constructor is used.
      return ZStack(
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
          children = children!!,
          childIDs = childIDs!!,
          alignment = alignment ?: throw Util.missingProperty("alignment", "alignment", reader),
          border = border
          )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is invoked reflectively.
      val localConstructor: Constructor<ZStack> = this.constructorRef
          ?: ZStack::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
              Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
              Shadow::class.java, Node::class.java, Accessibility::class.java, Overlay::class.java,
              Background::class.java, Action::class.java, List::class.java, List::class.java,
              Alignment::class.java, Border::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask, whose set bits tell the constructor which parameters
      // to replace with their defaults, and a null for the marker parameter that distinguishes
      // this constructor's signature. A null children or childIDs is only passed when its bit is
      // still set, so it is replaced by the default.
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
          border,
          mask0,
          null
          )
    }
  }

  /**
   * Writes every property in the same order as the options table and calls name for each one.
   * Whether a null value appears as JSON null or has its name dropped depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: ZStack?) {
    // Only non-null values are accepted, and nullSafe wraps this adapter for nullable use.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("border")
    nullableBorderAdapter.toJson(writer, value_.border)
    writer.endObject()
  }
}
