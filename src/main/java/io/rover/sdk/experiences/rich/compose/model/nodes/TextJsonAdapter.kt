/*
 * Converts Text nodes to and from JSON with Moshi, delegating each property to a per-type adapter
 * that is looked up once when this adapter is built. Reading matches each key against a fixed
 * option table, stores the value in a local, and records in a bitmask which defaulted properties
 * appeared. If every defaulted property was present it calls Text's constructor directly.
 * Otherwise it reflectively calls the defaults-aware constructor, cached after first use, and
 * passes the bitmask so that absent properties take their declared defaults. Writing emits every
 * property in the same fixed order.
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
import io.rover.sdk.experiences.rich.compose.model.values.ColorReference
import io.rover.sdk.experiences.rich.compose.model.values.Font
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import io.rover.sdk.experiences.rich.compose.model.values.TextAlignment
import io.rover.sdk.experiences.rich.compose.model.values.TextTransform

import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per property type, so one instance serves every Text read or written;
 * the cached constructor is its only mutable state.
 */
class TextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Text>() {
  /**
   * Key order here defines the integers selectName returns, and both the when branches in fromJson
   * and the bit positions in mask0 follow it, so reordering or inserting a key means updating all
   * three; for example "transform" is index 22 and clears bit 22.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "metadata", "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset",
      "shadow", "mask", "accessibility", "overlay", "background", "action", "children", "childIDs",
      "text", "font", "textColor", "textAlignment", "lineLimit", "transform")

  /**
   * Typed nullable though id and text are required; non-null is enforced by the elvis throws in
   * fromJson, not by this adapter, and the one instance serves both properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Same type as stringAdapter but used for name, where a JSON null is kept as the value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  /**
   * Shared by opacity and aspectRatio; the boxed Float type lets a JSON null come back as Kotlin
   * null instead of failing as a primitive would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "opacity")

  private val nullableFrameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java,
      emptySet(), "frame")

  private val nullablePaddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java,
      emptySet(), "padding")

  /**
   * Shared by layoutPriority and lineLimit, both boxed so either may be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "layoutPriority")

  private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
      emptySet(), "offset")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java,
      emptySet(), "shadow")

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
   * Built with Types.newParameterizedType so Moshi resolves an element adapter for Node; a null
   * list is rejected in fromJson, not here.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Node::class.java), emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "childIDs")

  /**
   * Font, textColor and textAlignment adapters are declared nullable, but their properties are
   * required and the non-null check lives in fromJson.
   */
  private val fontAdapter: JsonAdapter<Font?> = moshi.adapter(Font::class.java,
      emptySet(), "font")

  private val colorReferenceAdapter: JsonAdapter<ColorReference?> =
      moshi.adapter(ColorReference::class.java, emptySet(), "textColor")

  private val textAlignmentAdapter: JsonAdapter<TextAlignment?> =
      moshi.adapter(TextAlignment::class.java, emptySet(), "textAlignment")

  private val nullableTextTransformAdapter: JsonAdapter<TextTransform?> =
      moshi.adapter(TextTransform::class.java, emptySet(), "transform")

  /**
   * Defaults-aware constructor found by reflection on the first read that lacks a defaulted key,
   * then reused. Volatile so other threads see the stored reference; if two threads race on the
   * first lookup, each finds an equivalent constructor and either write may remain.
   */
  @Volatile
  private var constructorRef: Constructor<Text>? = null

  /**
   * The result is exactly 26 characters, matching the capacity passed to buildString.
   */
  override fun toString(): String {
    return buildString(26) {
      append("GeneratedJsonAdapter(").append("Text").append(')')
    }
  }

  /**
   * Required properties (id, text, font, textColor, textAlignment) throw as soon as a JSON null is
   * read, and again after the object ends if the key never appeared. Defaulted properties may be
   * absent, and most may also be null.
   */
  override fun fromJson(reader: JsonReader): Text {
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
    var text: String? = null
    var font: Font? = null
    var textColor: ColorReference? = null
    var textAlignment: TextAlignment? = null
    var lineLimit: Int? = null
    var transform: TextTransform? = null
    // One bit per constructor parameter, bit i for parameter i; starting at all ones marks every
    // parameter as absent, and each defaulted branch clears its bit after reading. Required
    // parameters never clear theirs, since the synthetic constructor only consults bits of
    // parameters that have defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for keys outside the table; a
      // repeated key overwrites the earlier value, and its bit is already cleared.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too leaves the reader at the next name, so unknown keys are
          // tolerated instead of failing the read.
          reader.skipValue()
        }
        // Unlike defaulted keys, a JSON null here throws JsonDataException immediately, and no
        // mask bit is touched.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Clears bit 1 even when the value was JSON null, so an explicit null overrides name's
          // default instead of letting the constructor apply it.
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
          // children and childIDs have defaults yet reject a present null: an absent key means the
          // default, while null throws with the reader's path.
          children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs",
              "childIDs", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        // text, font, textColor and textAlignment are indices 17 to 20; their bits stay set in
        // mask0, which is why the fast-path constant keeps those bits on.
        17 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        18 -> font = fontAdapter.fromJson(reader) ?: throw Util.unexpectedNull("font", "font",
            reader)
        19 -> textColor = colorReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "textColor", "textColor", reader)
        20 -> textAlignment = textAlignmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "textAlignment", "textAlignment", reader)
        21 -> {
          lineLimit = nullableIntAdapter.fromJson(reader)
          // lineLimit is parameter 21, so it clears bit 21 (0xffdfffff), skipping bits 17 to 20
          // held by the required properties.
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          transform = nullableTextTransformAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
      }
    }
    // Absence of a key can be judged only here, after the closing brace is consumed.
    reader.endObject()
    // The constant keeps bit 0, bits 17 to 20, and bits 23 and up set, since no branch touches
    // them, so it matches only when bits 1 to 16, 21 and 22 were all cleared. Example: without
    // "transform", bit 22 stays set, mask0 is 0xffde0001, and the read falls through to the masked
    // constructor. Here children!! and childIDs!! cannot fail, because their bits clear only after
    // a non-null value is stored.
    if (mask0 == 0xff9e0001.toInt()) {
      // All parameters with defaults were present, we can take the fast path.
      return Text(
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
        text = text ?: throw Util.missingProperty("text", "text", reader),
        font = font ?: throw Util.missingProperty("font", "font", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
        textAlignment = textAlignment ?: throw Util.missingProperty("textAlignment",
            "textAlignment", reader),
        lineLimit = lineLimit,
        transform = transform
      )
    }
    // We have parameters with default values, call the constructor with masking.
    val localConstructorRef = this.constructorRef ?:  Text::class.java.getDeclaredConstructor(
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
        String::class.java,
        Font::class.java,
        ColorReference::class.java,
        TextAlignment::class.java,
        Int::class.javaObjectType,
        TextTransform::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow declared parameter order; mask0 then tells the synthetic constructor which
    // parameters to replace with defaults, and the trailing null fills the marker slot that sets
    // it apart from the plain constructor. Required-key checks run as arguments are evaluated,
    // before the reflective call.
    return localConstructorRef.newInstance(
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
        text ?: throw Util.missingProperty("text", "text", reader),
        font ?: throw Util.missingProperty("font", "font", reader),
        textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
        textAlignment ?: throw Util.missingProperty("textAlignment", "textAlignment", reader),
        lineLimit,
        transform,
        mask0,
        null
    )
  }

  /**
   * Writes every property in options order with no mask logic, so a value equal to its default is
   * still written. Nulls go through the nullable adapters as JSON nulls, which the writer may omit
   * depending on its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Text?) {
    if (value_ == null) {
      // Only a non-null Text is accepted; wrapping this adapter with nullSafe() handles a null
      // before this method is reached.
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
    // Each child Node goes through the Node adapter Moshi supplies, so a deep tree is written by
    // recursing through nested adapters.
    listOfNodeAdapter.toJson(writer, value_.children)
    writer.name("childIDs")
    listOfStringAdapter.toJson(writer, value_.childIDs)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("font")
    fontAdapter.toJson(writer, value_.font)
    writer.name("textColor")
    colorReferenceAdapter.toJson(writer, value_.textColor)
    writer.name("textAlignment")
    textAlignmentAdapter.toJson(writer, value_.textAlignment)
    writer.name("lineLimit")
    nullableIntAdapter.toJson(writer, value_.lineLimit)
    writer.name("transform")
    nullableTextTransformAdapter.toJson(writer, value_.transform)
    writer.endObject()
  }
}
