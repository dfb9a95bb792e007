/*
 * Converts an AppBar node to and from a JSON object with Moshi. Delegate adapters are resolved
 * once from the supplied Moshi and shared across calls. fromJson matches each key against a fixed
 * list of names, stores the decoded value in a local, and records which parameters that have
 * defaults were present in a bitmask. Then it either calls the plain constructor or the synthetic
 * defaults constructor, which it finds by reflection and caches. toJson writes every property
 * under the same key names, in a fixed order.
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
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to look up delegate adapters in the field initializers below; the
 * instance itself is not kept.
 */
class AppBarJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppBar>() {
  /**
   * selectName returns a position in this list, and fromJson's branches depend on it: index 0 is
   * "id" and index 22 is "backgroundColor". Reordering or inserting a name means renumbering those
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs", "hideUpIcon",
      "buttonColor", "title", "titleFont", "titleColor", "backgroundColor")

  /**
   * Shared by the required "id" and "title" keys; a JSON null for either is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  /**
   * Uses the boxed Float type so a null can reach the property. One instance serves both "opacity"
   * and "aspectRatio".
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
   * The mask is itself a Node, so decoding it goes back through whatever adapter Moshi has
   * registered for Node.
   */
  private val nullableNodeAdapter: JsonAdapter<Node?> = moshi.adapter(
      io.rover.sdk.experiences.rich.compose.model.nodes.Node::class.java, emptySet(), "mask")

  private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
      moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

  private val nullableOverlayAdapter: JsonAdapter<Overlay?> =
      moshi.adapter(Overlay::class.java, emptySet(), "overlay")

  private val nullableBackgroundAdapter: JsonAdapter<Background?> =
      moshi.adapter(Background::class.java, emptySet(), "background")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter(Action::class.java, emptySet(), "action")

  /**
   * A null for "children" or "childIDs" is rejected in fromJson, although each key may be left out
   * and take its default.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java), emptySet(),
      "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  /**
   * Looked up with the primitive boolean type; fromJson still receives a nullable result and
   * rejects null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hideUpIcon")

  /**
   * One instance serves "buttonColor", "titleColor" and "backgroundColor", and all three are
   * required.
   */
  private val colorReferenceAdapter: JsonAdapter<ColorReference> =
      moshi.adapter(ColorReference::class.java, emptySet(), "buttonColor")

  private val fontAdapter: JsonAdapter<Font> = moshi.adapter(Font::class.java, emptySet(),
      "titleFont")

  /**
   * Caches the reflective defaults constructor after its first lookup. Volatile makes a stored
   * value visible to other threads. Two threads racing may each look it up, and each stores an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<AppBar>? = null

  /**
   * A capacity of 28 is exactly the length of "GeneratedJsonAdapter(AppBar)".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("AppBar").append(')')
    }

  /**
   * Required keys without defaults are checked only after the whole object has been read. The
   * error therefore comes from missingProperty when a key is absent, and from unexpectedNull as
   * soon as a required value is an explicit null.
   */
  override fun fromJson(reader: JsonReader): AppBar {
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
    var hideUpIcon: Boolean? = null
    var buttonColor: ColorReference? = null
    var title: String? = null
    var titleFont: Font? = null
    var titleColor: ColorReference? = null
    var backgroundColor: ColorReference? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    // Expects the reader to be at the start of an object; any other token makes Moshi throw.
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys (-1) have both their name and value skipped, so extra JSON fields are ignored
      // instead of failing. A key that appears twice simply overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> { reader.skipName()
            reader.skipValue() }
        // id has no default, so it clears no bit; bit 1 (value 1) of mask0 stays set in every
        // case.
        0 -> { id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader) }
        1 -> { name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv() }
        2 -> { metadata = nullableMetadataAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv() }
        3 -> { opacity = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv() }
        4 -> { aspectRatio = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv() }
        5 -> { frame = nullableFrameAdapter.fromJson(reader)
            mask0 = mask0 and 32.inv() }
        6 -> { padding = nullablePaddingAdapter.fromJson(reader)
            mask0 = mask0 and 64.inv() }
        7 -> { layoutPriority = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 128.inv() }
        8 -> { offset = nullablePointAdapter.fromJson(reader)
            mask0 = mask0 and 256.inv() }
        9 -> { shadow = nullableShadowAdapter.fromJson(reader)
            mask0 = mask0 and 512.inv() }
        10 -> { mask = nullableNodeAdapter.fromJson(reader)
            mask0 = mask0 and 1024.inv() }
        11 -> { accessibility = nullableAccessibilityAdapter.fromJson(reader)
            mask0 = mask0 and 2048.inv() }
        12 -> { overlay = nullableOverlayAdapter.fromJson(reader)
            mask0 = mask0 and 4096.inv() }
        13 -> { background = nullableBackgroundAdapter.fromJson(reader)
            mask0 = mask0 and 8192.inv() }
        14 -> { action = nullableActionAdapter.fromJson(reader)
            mask0 = mask0 and 16384.inv() }
        // The bit is cleared only after the null check passes, so a cleared bit guarantees
        // children holds a non-null list.
        15 -> { children = listOfNodeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("children", "children", reader)
            mask0 = mask0 and 32768.inv() }
        16 -> { childIDs = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("childIDs", "childIDs", reader)
            mask0 = mask0 and 65536.inv() }
        // From here on every property is required with no default, so these branches leave mask0
        // alone.
        17 -> { hideUpIcon = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hideUpIcon", "hideUpIcon", reader) }
        18 -> { buttonColor = colorReferenceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("buttonColor", "buttonColor", reader) }
        19 -> { title = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("title", "title", reader) }
        20 -> { titleFont = fontAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleFont", "titleFont", reader) }
        21 -> { titleColor = colorReferenceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titleColor", "titleColor", reader) }
        22 -> { backgroundColor = colorReferenceAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader) }
        else -> { }
      }
    }
    reader.endObject()
    // All 16 defaulted parameters (bits 2 through 65536, summing to 131070) present gives -1 -
    // 131070 = -131071. If only "name" is absent, bit 2 stays set and mask0 is -131069, which
    // takes the reflective path so that name gets its default.
    if (mask0 == -131071) {
      @Suppress("UNCHECKED_CAST")
      return AppBar(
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
        hideUpIcon = hideUpIcon ?: throw Util.missingProperty("hideUpIcon", "hideUpIcon", reader),
        buttonColor = buttonColor ?: throw Util.missingProperty("buttonColor", "buttonColor",
            reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titleFont = titleFont ?: throw Util.missingProperty("titleFont", "titleFont", reader),
        titleColor = titleColor ?: throw Util.missingProperty("titleColor", "titleColor", reader),
        backgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
            "backgroundColor", reader)
      )
    } else {
      // The parameter list mirrors AppBar's 23 properties, then an int bitmask and the marker
      // type, which is the shape of the constructor Kotlin generates for default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          AppBar::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
          Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
          Shadow::class.java, Node::class.java, Accessibility::class.java, Overlay::class.java,
          Background::class.java, Action::class.java, List::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, ColorReference::class.java, String::class.java,
          Font::class.java, ColorReference::class.java, ColorReference::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stored only after a successful lookup; if getDeclaredConstructor throws, nothing is
          // cached and the next call tries again.
          this.constructorRef = it }
      // These required values are unwrapped before the call because the defaults constructor
      // receives them unchecked.
      val localId = id ?: throw Util.missingProperty("id", "id", reader)
      val localHideUpIcon = hideUpIcon ?: throw Util.missingProperty("hideUpIcon", "hideUpIcon",
          reader)
      val localButtonColor = buttonColor ?: throw Util.missingProperty("buttonColor", "buttonColor",
          reader)
      val localTitle = title ?: throw Util.missingProperty("title", "title", reader)
      val localTitleFont = titleFont ?: throw Util.missingProperty("titleFont", "titleFont", reader)
      val localTitleColor = titleColor ?: throw Util.missingProperty("titleColor", "titleColor",
          reader)
      val localBackgroundColor = backgroundColor ?: throw Util.missingProperty("backgroundColor",
          "backgroundColor", reader)
      // Absent optional parameters are passed as null, and the constructor replaces each one whose
      // mask0 bit is still set with its default. A key sent explicitly as null has its bit
      // cleared, so it stays null instead of taking the default.
      return localConstructor.newInstance(
          /* id = */ localId,
          /* name = */ name,
          /* metadata = */ metadata,
          /* opacity = */ opacity,
          /* aspectRatio = */ aspectRatio,
          /* frame = */ frame,
          /* padding = */ padding,
          /* layoutPriority = */ layoutPriority,
          /* offset = */ offset,
          /* shadow = */ shadow,
          /* mask = */ mask,
          /* accessibility = */ accessibility,
          /* overlay = */ overlay,
          /* background = */ background,
          /* action = */ action,
          /* children = */ children,
          /* childIDs = */ childIDs,
          /* hideUpIcon = */ localHideUpIcon,
          /* buttonColor = */ localButtonColor,
          /* title = */ localTitle,
          /* titleFont = */ localTitleFont,
          /* titleColor = */ localTitleColor,
          /* backgroundColor = */ localBackgroundColor,
          /* mask0 = */ mask0,
          /* constructorMarker = */ null
      )
    }
  }

  /**
   * Rejects a null AppBar outright; a nullable slot needs this adapter wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: AppBar?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All 23 names are written in the same order as the options list. Null-valued optional
    // properties are passed to their adapters as they are, with no skipping here.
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
    writer.name("hideUpIcon")
    // Writes the primitive hideUpIcon flag. Unlike the nullable fields above, it always has a
    // value.
    booleanAdapter.toJson(writer, value_.hideUpIcon)
    writer.name("buttonColor")
    colorReferenceAdapter.toJson(writer, value_.buttonColor)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("titleFont")
    fontAdapter.toJson(writer, value_.titleFont)
    writer.name("titleColor")
    colorReferenceAdapter.toJson(writer, value_.titleColor)
    writer.name("backgroundColor")
    colorReferenceAdapter.toJson(writer, value_.backgroundColor)
    // Closes the object opened above; together with beginObject, this keeps the writer's nesting
    // balanced for whatever encloses this node.
    writer.endObject()
  }
}
