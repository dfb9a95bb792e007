/*
 * Reads and writes a Conditional node as a JSON object through Moshi, with one sub-adapter per
 * property obtained from the Moshi instance at construction. fromJson matches each key by its
 * index in options, stores the value in a local variable and clears a bit in mask0 for every
 * property after id that was present. After the object closes, that bitmask picks the path. If
 * every such property was seen, the adapter calls the Conditional constructor directly; otherwise
 * it calls Conditional's defaults constructor by reflection, caching it in constructorRef. toJson
 * writes all eighteen properties in a fixed order.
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
import io.rover.sdk.experiences.rich.compose.model.values.Condition
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

class ConditionalJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Conditional>() {
  /**
   * The position of each name here is the index selectName returns, so this order must match the
   * numbered branches in fromJson and the bit each branch clears; inserting a name shifts every
   * later index and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name", "metadata", "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset",
      "shadow", "mask", "accessibility", "overlay", "background", "action", "children", "childIDs",
      "conditions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter<Metadata?>(Metadata::class.java, emptySet(), "metadata")

  /**
   * Shared by opacity and aspectRatio, both nullable Float values, so one adapter serves both
   * keys.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
      emptySet(), "opacity")

  private val nullableFrameAdapter: JsonAdapter<Frame?> =
      moshi.adapter<Frame?>(Frame::class.java, emptySet(), "frame")

  private val nullablePaddingAdapter: JsonAdapter<Padding?> =
      moshi.adapter<Padding?>(Padding::class.java, emptySet(), "padding")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "layoutPriority")

  private val nullablePointAdapter: JsonAdapter<Point?> =
      moshi.adapter<Point?>(Point::class.java, emptySet(), "offset")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> =
      moshi.adapter<Shadow?>(Shadow::class.java, emptySet(), "shadow")

  /**
   * Reads the mask property as a full Node, so a mask can itself be any node type the Node adapter
   * resolves.
   */
  private val nullableNodeAdapter: JsonAdapter<Node?> = moshi.adapter<Node?>(Node::class.java,
      emptySet(), "mask")

  private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
      moshi.adapter<Accessibility?>(Accessibility::class.java, emptySet(), "accessibility")

  private val nullableOverlayAdapter: JsonAdapter<Overlay?> =
      moshi.adapter<Overlay?>(Overlay::class.java, emptySet(), "overlay")

  private val nullableBackgroundAdapter: JsonAdapter<Background?> =
      moshi.adapter<Background?>(Background::class.java, emptySet(), "background")

  private val nullableActionAdapter: JsonAdapter<Action?> =
      moshi.adapter<Action?>(Action::class.java, emptySet(), "action")

  private val listOfNodeAdapter: JsonAdapter<List<Node>> =
      moshi.adapter<List<Node>>(Types.newParameterizedType(List::class.java, Node::class.java),
      emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "childIDs")

  private val listOfConditionAdapter: JsonAdapter<List<Condition>> =
      moshi.adapter<List<Condition>>(Types.newParameterizedType(List::class.java,
      Condition::class.java), emptySet(), "conditions")

  /**
   * Filled lazily on the first decode that lacks a defaultable property. Volatile makes the cached
   * constructor visible across threads; two threads racing may both look it up, which only repeats
   * the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Conditional>? = null

  /**
   * Capacity 33 is the exact length of "GeneratedJsonAdapter(Conditional)": 21 + 11 + 1
   * characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Conditional").append(')')
    }

  override fun fromJson(reader: JsonReader): Conditional {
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
    var conditions: List<Condition>? = null
    // Starts with all bits set. Bit n stands for the n-th options entry, and a set bit means the
    // key was absent. Bit 0 (id) is never cleared here, because id is checked separately.
    var mask0 = -1
    // The reader must be positioned at the start of a JSON object, or beginObject throws.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside options are skipped together with their values, so extra fields in the
          // payload do not fail decoding.
          reader.skipValue()
        }
        0 -> {
          // An explicit null for id is rejected at once, unlike the nullable properties, which
          // accept null.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // An explicit "name": null still clears bit 1, so null is passed on rather than the
          // constructor's default; only an absent key leaves the bit set.
          name = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          metadata = nullableMetadataAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          opacity = nullableFloatAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          aspectRatio = nullableFloatAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          frame = nullableFrameAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          padding = nullablePaddingAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          layoutPriority = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          offset = nullablePointAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          shadow = nullableShadowAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          mask = nullableNodeAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          accessibility = nullableAccessibilityAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          overlay = nullableOverlayAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          background = nullableBackgroundAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          action = nullableActionAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          // children, childIDs and conditions are non-null lists: a JSON null for any of them
          // throws unexpectedNull, though leaving the key out is allowed and falls to the defaults
          // path.
          children = listOfNodeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("children", "children", reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("childIDs", "childIDs", reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          conditions = listOfConditionAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("conditions", "conditions", reader)
          // $mask = $mask and (1 shl 17).inv()
          mask0 = mask0 and 131072.inv()
        }
      }
    }
    // Consumes the closing brace so the reader is left after this object for any enclosing
    // adapter.
    reader.endObject()
    // -262143 is -1 with bits 1 through 17 cleared (-1 - 262142), meaning every property from name
    // to conditions was present. In that case children, childIDs and conditions were set to
    // non-null values, which makes the !! below hold. Example: a payload with only id, children,
    // childIDs and conditions gives -1 - 229376 = -229377, so it takes the reflective path.
    if (mask0 == -262143) {
      // All parameters with defaults are set, invoke the constructor directly
      return Conditional(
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
          conditions = conditions!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Conditional::class.java.getDeclaredConstructor(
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
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The defaults constructor takes the eighteen values, then mask0 as an int, then a null
      // marker. In the -229377 example, bits 1 through 14 are still set, so name through action
      // take Conditional's declared defaults instead of the null locals. A missing id still throws
      // missingProperty here before any reflection happens.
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
          conditions,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Conditional?) {
    // Null is refused rather than written, so callers that may hold null must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property gets a name and value in the same order as options. Whether a null value
    // actually appears in the output depends on the writer's serializeNulls setting, since a Moshi
    // JsonWriter drops null name/value pairs by default.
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
    // The mask node goes through the full Node adapter, so nested node trees are written
    // recursively.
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
    writer.name("conditions")
    // The three lists are always non-null on a Conditional, so they are always written, as empty
    // arrays when there are no items.
    listOfConditionAdapter.toJson(writer, value_.conditions)
    writer.endObject()
  }
}
