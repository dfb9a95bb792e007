/*
 * Converts Carousel nodes to and from JSON with Moshi, handing each property to an adapter that is
 * looked up once from the supplied Moshi instance. Reading walks the object's keys and matches
 * them against a fixed name table. It records in a bit mask which properties that have defaults
 * were seen, and that mask decides whether Carousel is built through its ordinary constructor or
 * through a defaults constructor found by reflection and cached. Writing emits every property in a
 * fixed order. The name table, the mask bit positions and the constructor's parameter order must
 * stay aligned.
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
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow

import java.io.IOException
import java.lang.reflect.Constructor

public class CarouselJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Carousel>() {
  /**
   * Each name's position in this list is the index that selectName returns in fromJson, so
   * inserting or reordering a name shifts every branch of the when there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs",
      "isLoopEnabled", "isStoryStyleEnabled", "storyAutoAdvanceDuration")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  /**
   * Shared by opacity and aspectRatio; javaObjectType asks for the boxed Float, so a JSON null can
   * be returned as null instead of failing.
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
   * The mask is read as a whole Node, so reading it can recurse into the adapter for whatever node
   * type it holds.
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

  /**
   * Children are full Node values, so reading a carousel recurses through this adapter into every
   * nested node.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Node::class.java),
      emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "childIDs")

  /**
   * Shared by isLoopEnabled and isStoryStyleEnabled; it is the non-null Boolean adapter, so
   * fromJson throws if either key holds null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLoopEnabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "storyAutoAdvanceDuration")

  @Volatile
  private var constructorRef: Constructor<Carousel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Carousel)"

  override fun fromJson(reader: JsonReader): Carousel {
    // Starts with all bits set; each property that has a default clears the bit at its parameter
    // position in Carousel when it is read, and any bit still set later means "use the default".
    var mask2 = -1
    @Suppress("UNCHECKED_CAST")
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
    var isLoopEnabled: Boolean? = null
    // Unlike the other locals these start non-null; if the key is absent the bit stays set, and
    // the defaults constructor ignores the value passed and uses Carousel's own default.
    var isStoryStyleEnabled: Boolean? = false
    var storyAutoAdvanceDuration: Int? = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id is required and has no mask bit; a JSON null throws at once, and an absent key is
          // caught after the loop.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null replaces any default Carousel
          // declares; a repeated key overwrites the earlier value.
          mask2 = mask2 and (1 shl 1).inv()
        }
        2 -> {
          metadata = nullableMetadataAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 2).inv()
        }
        3 -> {
          opacity = nullableFloatAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 3).inv()
        }
        4 -> {
          aspectRatio = nullableFloatAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 4).inv()
        }
        5 -> {
          frame = nullableFrameAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 5).inv()
        }
        6 -> {
          padding = nullablePaddingAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 6).inv()
        }
        7 -> {
          layoutPriority = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 7).inv()
        }
        8 -> {
          offset = nullablePointAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 8).inv()
        }
        9 -> {
          shadow = nullableShadowAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 9).inv()
        }
        10 -> {
          mask = nullableNodeAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 10).inv()
        }
        11 -> {
          accessibility = nullableAccessibilityAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 11).inv()
        }
        12 -> {
          overlay = nullableOverlayAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 12).inv()
        }
        13 -> {
          background = nullableBackgroundAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 13).inv()
        }
        14 -> {
          action = nullableActionAdapter.fromJson(reader)
          mask2 = mask2 and (1 shl 14).inv()
        }
        15 -> {
          // A null list throws here, so the bit is cleared only after a non-null value was stored.
          children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          mask2 = mask2 and (1 shl 15).inv()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs",
              "childIDs", reader)
          mask2 = mask2 and (1 shl 16).inv()
        }
        17 -> {
          // isLoopEnabled clears no bit (bit 17 stays set), so it counts as required and is
          // checked for presence after the loop.
          isLoopEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isLoopEnabled", "isLoopEnabled", reader)
        }
        18 -> {
            isStoryStyleEnabled = (booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull(
                    "isStoryStyleEnabled",
                    "isStoryStyleEnabled",
                    reader
                ))
            mask2 = mask2 and (1 shl 18).inv()
        }
        19 -> {
          storyAutoAdvanceDuration = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("storyAutoAdvanceDuration", "storyAutoAdvanceDuration", reader)
            mask2 = mask2 and (1 shl 19).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value must be consumed, or the next selectName would
          // land on the value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present: call the primary constructor directly.
    if (mask2 == -917503) {
      // The !! here cannot fail because children and childIDs clear their bits only after a
      // non-null value is assigned, and the last two locals were never null.
      @Suppress("UNCHECKED_CAST")
      return Carousel(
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
        isLoopEnabled = isLoopEnabled ?: throw Util.missingProperty("isLoopEnabled",
            "isLoopEnabled", reader),
        isStoryStyleEnabled = isStoryStyleEnabled!!,
        storyAutoAdvanceDuration = storyAutoAdvanceDuration!!
      )
    }

    // Reached when at least one property with a default was absent, so Carousel's defaults
    // constructor must fill it in.
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<Carousel>? = this.constructorRef
    if (localConstructor == null) {
      // The twenty property types in declaration order, with primitive Boolean and Int where
      // Carousel uses non-null values, then one more Int for the mask and the marker type; a
      // mismatch makes this lookup throw.
      localConstructor = Carousel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Metadata::class.java, Float::class.javaObjectType,
          Float::class.javaObjectType, Frame::class.java, Padding::class.java,
          Int::class.javaObjectType, Point::class.java, Shadow::class.java, Node::class.java,
          Accessibility::class.java, Overlay::class.java, Background::class.java, Action::class.java,
          List::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,  Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // mask2 is passed so the constructor uses Carousel's default for every set bit. For example,
    // JSON holding only id, isLoopEnabled and opacity gives mask2 = -1 with bit 3 cleared, which
    // is -9, and every property except those three takes its default.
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
        isLoopEnabled ?: throw Util.missingProperty("isLoopEnabled", "isLoopEnabled", reader),
        isStoryStyleEnabled,
        storyAutoAdvanceDuration,
        mask2,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Carousel?) {
    if (value_ == null) {
      // Only non-null values are accepted; nullSafe() on this adapter handles null before reaching
      // here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, though fromJson does not depend on
    // key order.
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
    // children and childIDs are non-null properties, so the non-null list adapters are used here.
    listOfNodeAdapter.toJson(writer, value_.children)
    writer.name("childIDs")
    listOfStringAdapter.toJson(writer, value_.childIDs)
    writer.name("isLoopEnabled")
    booleanAdapter.toJson(writer, value_.isLoopEnabled)
    writer.name("isStoryStyleEnabled")
    // isStoryStyleEnabled and storyAutoAdvanceDuration are always written, so output from this
    // method carries explicit values rather than relying on defaults when read back.
    booleanAdapter.toJson(writer, value_.isStoryStyleEnabled)
    writer.name("storyAutoAdvanceDuration")
    intAdapter.toJson(writer, value_.storyAutoAdvanceDuration)
    writer.endObject()
  }
}
