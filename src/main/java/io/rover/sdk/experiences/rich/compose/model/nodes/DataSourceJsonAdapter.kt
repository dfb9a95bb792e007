/*
 * Reads and writes a DataSource as a JSON object with Moshi, using one delegate adapter per
 * property type. fromJson walks the object's keys through a fixed Options table and hands each
 * value to its delegate. It records which defaultable properties appeared by clearing one bit per
 * property in a mask. Once the object is closed, that mask decides between calling the DataSource
 * constructor directly and calling, through reflection, the constructor Kotlin uses to apply
 * default argument values. toJson writes the same 22 keys in the order the Options table lists
 * them, and the only state kept between calls is the cached reflective constructor.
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
import io.rover.sdk.experiences.rich.compose.model.values.Header
import io.rover.sdk.experiences.rich.compose.model.values.HttpMethod
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import java.lang.reflect.Constructor

class DataSourceJsonAdapter(moshi: Moshi) : JsonAdapter<DataSource>() {
  /**
   * Key position here is the index selectName returns, and that index is also the property's bit
   * position in mask0 (name is 1, pollInterval is 21), so reordering keys must be matched in
   * fromJson and in the final mask check.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "metadata", "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset",
      "shadow", "mask", "accessibility", "overlay", "background", "action", "children", "childIDs",
      "url", "headers", "httpBody", "httpMethod", "pollInterval")

  /**
   * The last argument of each moshi.adapter call names the property for Moshi's error messages;
   * this non-null String delegate is reused for url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by name and httpBody, both of which accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  /**
   * Uses the boxed Float type so a JSON null maps to null; shared by opacity and aspectRatio.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "opacity")

  private val nullableFrameAdapter: JsonAdapter<Frame?> = moshi.adapter(Frame::class.java,
      emptySet(), "frame")

  private val nullablePaddingAdapter: JsonAdapter<Padding?> = moshi.adapter(Padding::class.java,
      emptySet(), "padding")

  /**
   * Boxed Int so layoutPriority can be null, unlike pollInterval, which uses the primitive
   * intAdapter below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "layoutPriority")

  private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
      emptySet(), "offset")

  private val nullableShadowAdapter: JsonAdapter<Shadow?> = moshi.adapter(Shadow::class.java,
      emptySet(), "shadow")

  /**
   * mask is itself a Node, so decoding it goes through whatever adapter Moshi supplies for Node,
   * which lets nodes nest.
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
   * The list type is built with Types.newParameterizedType so Moshi sees the element type, which a
   * plain List class literal does not carry at runtime.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(List::
      class.java, Node::class.java), emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  private val listOfHeaderAdapter: JsonAdapter<List<Header>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Header::class.java), emptySet(),
      "headers")

  /**
   * httpMethod must be present and non-null; how its values map to HttpMethod is left to Moshi's
   * adapter for that type.
   */
  private val httpMethodAdapter: JsonAdapter<HttpMethod> = moshi.adapter(HttpMethod::class.java,
      emptySet(), "httpMethod")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pollInterval")

  @Volatile
  private var constructorRef: Constructor<DataSource>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DataSource").append(')')
  }

  /**
   * Each local starts null, except pollInterval, which starts at 0, and is filled only when its
   * key appears.
   */
  override fun fromJson(reader: JsonReader): DataSource {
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
    var url: String? = null
    var headers: List<Header>? = null
    var httpBody: String? = null
    var httpMethod: HttpMethod? = null
    var pollInterval: Int? = 0
    // Starts with every bit set; bits 0, 17, 18 and 20 (id, url, headers, httpMethod) are never
    // cleared because those properties have no default and are checked separately.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed name and value so the reader stays on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for id throws here; an absent id is reported later by missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so an explicit null replaces the
          // default rather than falling back to it.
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
          // children and childIDs reject JSON null but still have defaults, so their bits are
          // cleared and the keys may be omitted.
          children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs",
              "childIDs", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        // url, like id, is required and non-null, so it clears no bit.
        17 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        18 -> headers = listOfHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headers",
            "headers", reader)
        19 -> {
          httpBody = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> httpMethod = httpMethodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("httpMethod",
            "httpMethod", reader)
        21 -> {
          // pollInterval clears bit 21 only after a non-null number is read.
          pollInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pollInterval",
              "pollInterval", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        else -> { }
      }
    }
    reader.endObject()
    // The expected value keeps bits 0, 17, 18 and 20 set, plus the unused bits 22 to 31, with
    // every other bit clear: 0xffc00000 + 0x160000 + 0x1 = 0xffd60001. Equality means all 18
    // defaultable keys appeared, so the plain constructor runs without reflection.
    if (mask0 == 0xffd60001.toInt()) {
      // The !! on children, childIDs and pollInterval cannot fail on this path, because their bits
      // are cleared only after a non-null assignment.
      return DataSource(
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
          url = url ?: throw Util.missingProperty("url", "url", reader),
          headers = headers ?: throw Util.missingProperty("headers", "headers", reader),
          httpBody = httpBody,
          httpMethod = httpMethod ?: throw Util.missingProperty("httpMethod", "httpMethod", reader),
          pollInterval = pollInterval!!
      )
    } else {
      // Any absent defaultable key leads here. For example, omitting only name leaves bit 1 set
      // and mask0 is 0xffd60003, so the constructor taking the mask and a marker uses name's
      // default and the passed values for the rest. Its two trailing Int primitives are
      // pollInterval and then the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DataSource> = this.constructorRef ?:
          DataSource::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
              Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
              Shadow::class.java, Node::class.java, Accessibility::class.java, Overlay::class.java,
              Background::class.java, Action::class.java, List::class.java, List::class.java,
              String::class.java, List::class.java, String::class.java, HttpMethod::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Stored only after a successful lookup, so a failed getDeclaredConstructor is retried
          // on the next call.
          this.constructorRef = it
        }
      // Required properties are still checked before the call; arguments whose mask bit is set,
      // such as the starting null or 0, are replaced by defaults, and the trailing null fills the
      // marker parameter.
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
          url ?: throw Util.missingProperty("url", "url", reader),
          headers ?: throw Util.missingProperty("headers", "headers", reader),
          httpBody,
          httpMethod ?: throw Util.missingProperty("httpMethod", "httpMethod", reader),
          pollInterval,
          mask0,
          null
      )
    }
  }

  /**
   * Rejects null instead of writing a JSON null; nullable use has to go through nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: DataSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written whether or not it was read, so a value built with defaults is
    // written out with those defaults spelled out. Whether null-valued keys appear depends on the
    // writer's serializeNulls setting.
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
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("headers")
    listOfHeaderAdapter.toJson(writer, value_.headers)
    writer.name("httpBody")
    nullableStringAdapter.toJson(writer, value_.httpBody)
    writer.name("httpMethod")
    httpMethodAdapter.toJson(writer, value_.httpMethod)
    writer.name("pollInterval")
    intAdapter.toJson(writer, value_.pollInterval)
    writer.endObject()
  }
}
