/*
 * Converts Icon nodes to and from JSON objects through Moshi, with one JSON key per property.
 * Reading walks the object key by key and hands each value to a per-type adapter looked up once in
 * the constructor. It also records in a bitmask which optional keys appeared. If every optional
 * key appeared, the Icon is built through its normal constructor. Otherwise a reflective
 * constructor takes the bitmask so Kotlin fills in defaults for the absent ones. Writing emits all
 * twenty-one keys in a fixed order through the same adapters.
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
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.NamedIcon
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow

import java.lang.reflect.Constructor

class IconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Icon>() {
  /**
   * The order here fixes the index that selectName returns, so the numbered branches in fromJson
   * must be renumbered if a key is added, removed or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs", "icon", "color",
      "pointSize", "border")

  /**
   * Non-null adapter used for id, so a JSON null for id is rejected in fromJson instead of being
   * stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  /**
   * Shared by opacity and aspectRatio. The trailing name is only the first property it was looked
   * up for, and both fields read and write through it.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "opacity")

  private val nullableFrameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java,
      emptySet(), "frame")

  private val nullablePaddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java,
      emptySet(), "padding")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "layoutPriority")

  private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
      emptySet(), "offset")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java,
      emptySet(), "shadow")

  /**
   * Node values go through whatever adapter the Moshi instance has registered for Node, so mask
   * and children can nest further nodes.
   */
  private val nullableNodeAdapter: JsonAdapter<Node?> = moshi.adapter(Node::class.java, emptySet(),
      "mask")

  private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
      moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

  private val nullableOverlayAdapter: JsonAdapter<Overlay?> = moshi.adapter(Overlay::class.java,
      emptySet(), "overlay")

  private val nullableBackgroundAdapter: JsonAdapter<Background?> =
      moshi.adapter(Background::class.java, emptySet(), "background")

  private val nullableActionAdapter: JsonAdapter<Action?> = moshi.adapter(Action::class.java,
      emptySet(), "action")

  private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi
      .adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(),
      "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi
      .adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  private val namedIconAdapter: JsonAdapter<NamedIcon> =
      moshi.adapter(NamedIcon::class.java, emptySet(), "icon")

  private val colorReferenceAdapter: JsonAdapter<ColorReference> =
      moshi.adapter(ColorReference::class.java, emptySet(), "color")

  /**
   * Non-null Int for pointSize, unlike the nullable one used for layoutPriority, so a JSON null
   * here is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pointSize")

  private val nullableBorderAdapter: JsonAdapter<Border?> = moshi.adapter(Border::class.java,
      emptySet(), "border")

  @Volatile
  private var constructorRef: Constructor<Icon>? = null

  /**
   * A capacity of 26 equals the length of the fixed label, so the builder never needs to grow.
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Icon").append(')')
  }

  /**
   * Reads one JSON object into an Icon. Keys may come in any order, and a repeated key keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader): Icon {
    return reader.run {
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
      var icon: NamedIcon? = null
      var color: ColorReference? = null
      var pointSize: Int? = null
      var border: Border? = null
      // A set bit i means constructor parameter i still needs its default. Bit 0 (id) and bits 17
      // to 19 (icon, color, pointSize) are never cleared, because those parameters have no
      // default.
      var mask0: Int = -1
      beginObject()
      while (hasNext()) {
        @Suppress("LocalVariableName")
        when (selectName(options)) {
          0 -> {

            // A JSON null for id throws here at once. An absent id is caught only after the loop,
            // when the Icon is built.
            id = stringAdapter.fromJson(this) ?:
                throw Util.unexpectedNull("id", "id", this)
          }
          1 -> {

            name = nullableStringAdapter.fromJson(this)
            // -3 is ~2, so this clears bit 1 for name, and each later branch clears the bit at its
            // own position; for example, -9 is ~8 and clears bit 3 for opacity. The bit is cleared
            // even when the value read is null, so an explicit null replaces the default.
            mask0 = mask0 and -3
          }
          2 -> {

            metadata = nullableMetadataAdapter.fromJson(this)
            mask0 = mask0 and -5
          }
          3 -> {

            opacity = nullableFloatAdapter.fromJson(this)
            mask0 = mask0 and -9
          }
          4 -> {

            aspectRatio = nullableFloatAdapter.fromJson(this)
            mask0 = mask0 and -17
          }
          5 -> {

            frame = nullableFrameAdapter.fromJson(this)
            mask0 = mask0 and -33
          }
          6 -> {

            padding = nullablePaddingAdapter.fromJson(this)
            mask0 = mask0 and -65
          }
          7 -> {

            layoutPriority = nullableIntAdapter.fromJson(this)
            mask0 = mask0 and -129
          }
          8 -> {

            offset = nullablePointAdapter.fromJson(this)
            mask0 = mask0 and -257
          }
          9 -> {

            shadow = nullableShadowAdapter.fromJson(this)
            mask0 = mask0 and -513
          }
          10 -> {

            mask = nullableNodeAdapter.fromJson(this)
            mask0 = mask0 and -1025
          }
          11 -> {

            accessibility = nullableAccessibilityAdapter.fromJson(this)
            mask0 = mask0 and -2049
          }
          12 -> {

            overlay = nullableOverlayAdapter.fromJson(this)
            mask0 = mask0 and -4097
          }
          13 -> {

            background = nullableBackgroundAdapter.fromJson(this)
            mask0 = mask0 and -8193
          }
          14 -> {

            action = nullableActionAdapter.fromJson(this)
            mask0 = mask0 and -16385
          }
          15 -> {

            // children may be absent but not null. Absence leaves bit 15 set, so the constructor
            // default applies.
            children = listOfNodeAdapter.fromJson(this) ?:
                throw Util.unexpectedNull("children", "children", this)
            mask0 = mask0 and -32769
          }
          16 -> {

            childIDs = listOfStringAdapter.fromJson(this) ?:
                throw Util.unexpectedNull("childIDs", "childIDs", this)
            mask0 = mask0 and -65537
          }
          17 -> {

            // No mask bit is cleared for icon, color or pointSize. These are required, so they are
            // checked only by the null throws here and the missing-property throws after the loop.
            icon = namedIconAdapter.fromJson(this) ?:
                throw Util.unexpectedNull("icon", "icon", this)
          }
          18 -> {

            color = colorReferenceAdapter.fromJson(this) ?:
                throw Util.unexpectedNull("color", "color", this)
          }
          19 -> {

            pointSize = intAdapter.fromJson(this) ?:
                throw Util.unexpectedNull("pointSize", "pointSize", this)
          }
          20 -> {

            border = nullableBorderAdapter.fromJson(this)
            // Clears bit 20, which is border's position among the twenty-one parameters.
            mask0 = mask0 and -1048577
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // skipName discards the key and skipValue the whole value, including any nested object
            // or array, so reading resumes at the next key.
            skipValue()
          }
        }
      }
      endObject()
      // -1179647 is -1 with bits 1 through 16 and bit 20 cleared (0x1FFFE + 0x100000 = 1179646),
      // which means every optional key was seen. For example, JSON lacking only name leaves bit 1
      // set, so mask0 is -1179645 and the else branch runs.
      if (mask0 == -1179647) {

        // The casts of children and childIDs hold here, because reaching this branch means both
        // keys were read and a null for either would already have thrown.
        return@run Icon(
            id = id ?: throw Util.missingProperty("id", "id", this),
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
            icon = icon ?: throw Util.missingProperty("icon", "icon", this),
            color = color ?: throw Util.missingProperty("color", "color", this),
            pointSize = pointSize ?: throw Util.missingProperty("pointSize", "pointSize", this),
            border = border
        )
      } else {
        // The lookup below lists the twenty-one property types, then an Int for the mask and the
        // marker type, which together select Kotlin's synthetic default-arguments constructor.
        // mask0 and a null marker are passed as its last two arguments. The first call stores the
        // constructor, and later calls reuse it.
        val localConstructorRef = this@IconJsonAdapter.constructorRef
        @Suppress("unchecked_cast")
        return@run (localConstructorRef ?: Icon::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Metadata::class.java, Float::class.javaObjectType,
            Float::class.javaObjectType, Frame::class.java, Padding::class.java,
            Int::class.javaObjectType, Point::class.java, Shadow::class.java, Node::class.java,
            Accessibility::class.java, Overlay::class.java, Background::class.java, Action::class.java,
            List::class.java, List::class.java, NamedIcon::class.java, ColorReference::class.java,
            Int::class.javaPrimitiveType, Border::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@IconJsonAdapter.constructorRef = it }).newInstance(
            id ?: throw Util.missingProperty("id", "id", this), name, metadata, opacity, aspectRatio,
           frame, padding, layoutPriority, offset, shadow, mask, accessibility, overlay, background,
           action, children, childIDs, icon ?: throw Util.missingProperty("icon", "icon", this),
           color ?: throw Util.missingProperty("color", "color", this),
           pointSize ?: throw Util.missingProperty("pointSize", "pointSize", this), border, mask0,
            null)
      }
    }
  }

  /**
   * Writes every property key, including those whose value is null. Whether a null actually
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Icon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as options. Keys that fromJson skipped as unknown are not
    // kept in the Icon, so they never reappear here.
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
    writer.name("icon")
    namedIconAdapter.toJson(writer, value_.icon)
    writer.name("color")
    colorReferenceAdapter.toJson(writer, value_.color)
    writer.name("pointSize")
    intAdapter.toJson(writer, value_.pointSize)
    writer.name("border")
    nullableBorderAdapter.toJson(writer, value_.border)
    writer.endObject()
  }
}
