/*
 * Converts PageControl objects to and from JSON objects through Moshi, handing each property to a
 * per-type adapter fetched once from the Moshi instance. fromJson matches each key against a fixed
 * option list and stores the value in a local variable. It also records in a bitmask which
 * defaultable properties appeared. If all of them did, it calls the primary constructor directly;
 * otherwise it calls a reflectively found constructor that fills in the missing defaults. The id,
 * hidesForSinglePage and style properties are required, and toJson writes all twenty keys in the
 * same fixed order.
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
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.PageControlStyle
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

public class PageControlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PageControl>() {

  /**
   * The position of each name here is the index selectName returns in fromJson, and for
   * defaultable properties it is also the bit that key clears, so reordering or inserting a name
   * means updating both the when branches and every mask constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs",
      "hidesForSinglePage", "carouselID", "style")

  /**
   * Non-nullable adapter used only for id, so fromJson reads an explicit null there as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by name and carouselID.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  /**
   * Uses the boxed Float class so that null can be represented; shared by opacity and aspectRatio.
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
   * Non-null list adapters back children and childIDs, which fromJson rejects when null even
   * though both have defaults.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Node::class.java), emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  /**
   * Non-null adapters for hidesForSinglePage and style, the two required properties besides id.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hidesForSinglePage")

  private val pageControlStyleAdapter: JsonAdapter<PageControlStyle> =
      moshi.adapter(PageControlStyle::class.java, emptySet(), "style")

  @Volatile
  private var constructorRef: Constructor<PageControl>? = null

  /**
   * The capacity 33 is exactly the length of the built string "GeneratedJsonAdapter(PageControl)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter").append('(').append("PageControl").append(')')
    }

  override fun fromJson(reader: JsonReader): PageControl {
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
    var hidesForSinglePage: Boolean? = null
    var carouselID: String? = null
    var style: PageControlStyle? = null
    // Starts with all 32 bits set. Each defaultable property clears its own bit when its key is
    // read, even if the value is null, so an explicit null replaces the default. Bits 0, 17 and 19
    // (id, hidesForSinglePage, style) are never cleared because those properties have no default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and its bit is already clear, so the mask is
      // unaffected.
      when (reader.selectName(options)) {
        // A JSON null throws here at once; a missing key is only detected after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Clears bit 1, matching this key's index in options. Every branch below follows the
          // same pattern, for example metadata at index 2 clears bit 2 with 0xfffffffb.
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
          // A present children key therefore always yields a non-null list and clears bit 15;
          // childIDs does the same with bit 16.
          children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("childIDs", "childIDs", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        // No bit is cleared because this property is required and has no default to fall back on.
        17 -> hidesForSinglePage = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hidesForSinglePage", "hidesForSinglePage", reader)
        18 -> {
          carouselID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> style = pageControlStyleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("style", "style", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so extra
          // properties never make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffa0001 is the mask with bits 1 through 16 and bit 18 cleared, meaning every defaultable
    // key appeared, so no defaults are needed and the plain constructor can be called. The casts
    // on children and childIDs hold because bits 15 and 16 clear only after a non-null read.
    if (mask0 == 0xfffa0001.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return PageControl(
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
        hidesForSinglePage = hidesForSinglePage ?: throw
            Util.missingProperty("hidesForSinglePage", "hidesForSinglePage", reader),
        carouselID = carouselID,
        style = style ?: throw Util.missingProperty("style", "style", reader)
      )
    } else {
      // Example: JSON with only id, children, childIDs, hidesForSinglePage and style leaves bits 1
      // through 14 and bit 18 set, so this branch runs and PageControl's own defaults fill name
      // through action and carouselID. The looked-up constructor takes all twenty properties, then
      // the int mask, then a marker. Kotlin provides it for classes with default parameter values
      // and replaces each argument whose bit is set with its default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PageControl> = this.constructorRef ?:
          PageControl::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
          Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
          Shadow::class.java, Node::class.java,
          Accessibility::class.java, Overlay::class.java, Background::class.java, Action::class.java,
          List::class.java, List::class.java, Boolean::class.java, String::class.java,
          PageControlStyle::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The required properties are still checked here: a missing id, hidesForSinglePage or style
      // throws Util.missingProperty naming the JSON key. The trailing null fills the marker
      // parameter.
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
        hidesForSinglePage ?: throw Util.missingProperty("hidesForSinglePage", "hidesForSinglePage",
            reader),
        carouselID,
        style ?: throw Util.missingProperty("style", "style", reader),
        mask0,
        null
      )
    }
  }

  /**
   * Writes the keys in the same order as options, each through the adapter that reads it in
   * fromJson, so the two directions share one set of per-type conversions.
   */
  override fun toJson(writer: JsonWriter, value_: PageControl?) {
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
    writer.name("hidesForSinglePage")
    // hidesForSinglePage and style are non-null on PageControl, so their non-null adapters always
    // receive a value.
    booleanAdapter.toJson(writer, value_.hidesForSinglePage)
    writer.name("carouselID")
    nullableStringAdapter.toJson(writer, value_.carouselID)
    writer.name("style")
    pageControlStyleAdapter.toJson(writer, value_.style)
    writer.endObject()
  }
}
