/*
 * Converts VStack nodes to and from JSON objects with Moshi, passing each property to an adapter
 * resolved once from the Moshi instance given to the constructor. Reading walks the object's keys,
 * stores each recognized value in a local, and records in a bitmask which defaulted constructor
 * parameters were actually present. When every defaulted parameter appeared, VStack is built
 * through its normal constructor. Otherwise a reflectively looked-up defaults constructor is
 * called with the mask so Kotlin fills in the absent ones. Writing emits every property under the
 * same key names in a fixed order.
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
 * All property adapters are fetched while this adapter is being initialized, so a Moshi instance
 * that cannot supply one of these types fails here rather than on the first read.
 */
class VStackJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VStack>() {
  /**
   * The position of each name is the index selectName returns, so this order must stay in step
   * with the when branches in fromJson; a new key needs a branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs", "alignment",
      "spacing", "border")

  /**
   * The third argument is only the property name Moshi uses in its error messages; it does not
   * bind the adapter to that one property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  /**
   * Boxed Float type so JSON null comes back as null; this one adapter reads and writes both
   * opacity and aspectRatio.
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

  private val listOfNodeAdapter: JsonAdapter<List<Node>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(),
      "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  private val alignmentAdapter: JsonAdapter<Alignment> =
      moshi.adapter(Alignment::class.java, emptySet(), "alignment")

  /**
   * Primitive float type, unlike nullableFloatAdapter, because spacing is a non-null parameter
   * without a default.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "spacing")

  private val nullableBorderAdapter: JsonAdapter<Border?> =
      moshi.adapter(Border::class.java, emptySet(), "border")

  /**
   * The synthetic defaults constructor is cached here after the first read that needs it; volatile
   * makes the stored reference visible across threads, and a race only repeats the lookup of the
   * same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<VStack>? = null

  /**
   * The capacity 28 is exactly the length of GeneratedJsonAdapter(VStack): 21 characters for the
   * prefix and opening parenthesis, 6 for VStack and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("VStack").append(')') }

  override fun fromJson(reader: JsonReader): VStack {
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
    // Starts with all 32 bits set, and bit n stands for constructor parameter n; reading a key
    // whose parameter has a default clears its bit, e.g. name is parameter 1 so 0xfffffffd clears
    // bit 1, and border is parameter 19 so 0xfff7ffff clears bit 19. id, alignment and spacing
    // have no default and never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not listed there; a repeated
      // key simply overwrites the earlier local.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null reaches the
          // constructor instead of the parameter's default.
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
          // children and childIDs may be left out and fall back to their defaults, but an explicit
          // JSON null for either throws here.
          children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childIDs", "childIDs", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        // Required with no default: a JSON null fails here at once, while a missing alignment is
        // only reported after the object closes.
        17 -> alignment = alignmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alignment",
            "alignment", reader)
        18 -> spacing = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spacing",
            "spacing", reader)
        19 -> {
          border = nullableBorderAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // properties are ignored instead of failing the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff60001 is the starting mask with bits 1 through 16 and bit 19 cleared, leaving bit 0,
    // bits 17 and 18, and bits 20 to 31 set, so it matches only when every defaulted key was read.
    // The casts of children and childIDs below hold on this path because their bits are cleared
    // only after a non-null read.
    if (mask0 == 0xfff60001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return VStack(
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
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef
        ?: VStack::class.java.getDeclaredConstructor(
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
    // mask0 makes each parameter whose bit is still set take its Kotlin default, and the local
    // passed in that position is ignored; id, alignment and spacing are still checked here and
    // throw if their keys never appeared.
    return localConstructor.newInstance(
        id ?: throw
            Util.missingProperty("id", "id", reader),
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
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Every property is written, null ones included; whether those null values appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VStack?) {
    // A null VStack is refused; wrapping this adapter with nullSafe() handles null before this
    // method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, using the shared adapters, so output
    // read back by fromJson hits the fast constructor path whenever the writer emits nulls.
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
