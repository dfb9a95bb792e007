/*
 * Converts ScrollContainer objects to and from JSON objects with Moshi. At construction it fetches
 * one delegate adapter per property type from the given Moshi, and fromJson and toJson pass each
 * property through its delegate. While reading, fromJson records in a bit mask which optional
 * properties appeared. If all of them appeared it calls the constructor directly; otherwise it
 * looks up the Kotlin default-argument constructor once by reflection, caches it in
 * constructorRef, and lets the mask choose which parameters take their defaults. The properties
 * id, axis and disableScrollBar are required and are never tracked in the mask.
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
import io.rover.sdk.experiences.rich.compose.model.values.Axis
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

public class ScrollContainerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScrollContainer>() {
  /**
   * selectName returns each name's position in this list, so the when branches in fromJson and the
   * bit each branch clears depend on this order. Adding or moving a name means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs", "axis",
      "disableScrollBar")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  /**
   * One nullable Float adapter is used for both opacity and aspectRatio.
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

  private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Node::class.java), emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  private val axisAdapter: JsonAdapter<Axis> = moshi.adapter(Axis::class.java, emptySet(), "axis")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "disableScrollBar")

  @Volatile
  private var constructorRef: Constructor<ScrollContainer>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ScrollContainer").append(')')
    }

  override fun fromJson(reader: JsonReader): ScrollContainer {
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
    var axis: Axis? = null
    var disableScrollBar: Boolean? = null
    // Starts with every bit set (-1). Reading option index k, from 1 (name) to 16 (childIDs),
    // clears bit k. Any bit still set when the constructor runs makes it use that parameter's
    // default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for a key that is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the reader
          // stops at the next name.
          reader.skipValue()
        }
        // An explicit JSON null for a required property fails here through unexpectedNull instead
        // of being reported later as missing.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null replaces the
          // default. For example, "name": null alone leaves mask0 at -1 and 0xfffffffd, which is
          // 0xfffffffd, and name is passed as null.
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
          // This local mask is the node-valued property. It has nothing to do with the mask0 bit
          // mask.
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
          // children may be absent, in which case its bit stays set and the default applies, but a
          // present JSON null is rejected.
          children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs",
              "childIDs", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        // axis and disableScrollBar clear no bit, so a missing key is only detected when the
        // object is built.
        17 -> axis = axisAdapter.fromJson(reader) ?: throw Util.unexpectedNull("axis", "axis",
            reader)
        18 -> disableScrollBar = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("disableScrollBar", "disableScrollBar", reader)
      }
    }
    reader.endObject()
    // 0xfffe0001 is -1 with bits 1 through 16 cleared, meaning all sixteen optional keys were
    // seen. A duplicate key clears the same bit again, so only distinct keys count. If only
    // childIDs is omitted, mask0 ends at 0xffff0001 and the else branch runs.
    if (mask0 == 0xfffe0001.toInt()) {
      // The non-null assertions on children and childIDs hold here because their bits are cleared
      // only after a non-null value is assigned.
      return ScrollContainer(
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
        axis = axis ?: throw Util.missingProperty("axis", "axis", reader),
        disableScrollBar = disableScrollBar ?: throw Util.missingProperty("disableScrollBar",
            "disableScrollBar", reader)
      )
    } else {
      // The parameter list is the property list in declaration order followed by an Int mask and
      // the marker type, following Kotlin's convention for constructors with default arguments. If
      // ScrollContainer's parameters change, getDeclaredConstructor throws NoSuchMethodException.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<ScrollContainer> = this.constructorRef ?:
          ScrollContainer::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
          Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
          Shadow::class.java, Node::class.java, Accessibility::class.java, Overlay::class.java,
          Background::class.java, Action::class.java, List::class.java, List::class.java,
          Axis::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent optional values are passed as null and rely on their set bits in mask0 to get
      // defaults. The final null fills the marker parameter. Missing required values still throw
      // before the call.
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
          axis ?: throw Util.missingProperty("axis", "axis", reader),
          disableScrollBar ?: throw Util.missingProperty("disableScrollBar", "disableScrollBar",
              reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, always in the same order as options. A null top-level value throws
   * instead of writing JSON null; nullSafe() wraps the adapter to handle null.
   */
  override fun toJson(writer: JsonWriter, value_: ScrollContainer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    // Nullable properties are still written with their name. The JsonWriter's serializeNulls
    // setting decides whether a null value is emitted or the name is dropped.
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
    // children and childIDs are written even when they are empty lists.
    listOfNodeAdapter.toJson(writer, value_.children)
    writer.name("childIDs")
    listOfStringAdapter.toJson(writer, value_.childIDs)
    writer.name("axis")
    axisAdapter.toJson(writer, value_.axis)
    writer.name("disableScrollBar")
    booleanAdapter.toJson(writer, value_.disableScrollBar)
    writer.endObject()
  }
}
