/*
 * Converts WebView nodes to and from JSON through Moshi, handing each property to a per-type
 * adapter resolved once from the Moshi instance when the adapter is built. fromJson reads the keys
 * in any order into local variables, matches names against options by index, and records in a
 * bitmask which defaulted constructor parameters were present. That mask decides whether it calls
 * the primary constructor or a reflected Kotlin default-argument constructor cached in
 * constructorRef, so absent keys receive their declared defaults. toJson writes each property back
 * under the same names.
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
import java.lang.reflect.Constructor

/**
 * JSON adapter for [WebView].
 */
class WebViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebView>() {
  /**
   * The index of each name here is the branch number in fromJson's when and, for defaulted
   * parameters, the bit position in the defaults mask, so inserting or reordering a name must be
   * mirrored in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "metadata",
      "opacity", "aspectRatio", "frame", "padding", "layoutPriority", "offset", "shadow", "mask",
      "accessibility", "overlay", "background", "action", "children", "childIDs", "source",
      "isScrollEnabled")

  /**
   * A JSON null for id is not accepted: fromJson turns a null result from this adapter into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Same String type as stringAdapter, but the result may stay null because name is optional.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> =
      moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  /**
   * Uses the boxed Float type so a JSON null can be read as null; opacity and aspectRatio both
   * share it.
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
   * Node is resolved from Moshi like the other types, so the mask can hold a further nested node
   * decoded by whatever adapter Moshi has for Node.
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
   * The parameterized List<Node> type makes Moshi decode each child with its Node adapter;
   * fromJson rejects a null list.
   */
  private val listOfNodeAdapter: JsonAdapter<List<Node>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Node::class.java), emptySet(), "children")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "childIDs")

  private val webViewSourceAdapter: JsonAdapter<WebViewSource> =
      moshi.adapter(WebViewSource::class.java, emptySet(), "source")

  /**
   * Primitive boolean type, though fromJson still guards against a null result.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isScrollEnabled")

  /**
   * Caches the reflected default-argument constructor so the lookup runs only until one call
   * stores it; Volatile makes the stored reference visible to other threads, and concurrent first
   * calls may each do the lookup, keeping whichever write comes last.
   */
  @Volatile
  private var constructorRef: Constructor<WebView>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"WebView"})"

  @Suppress("NestedBlockDepth", "ComplexMethod")
  override fun fromJson(reader: JsonReader): WebView {
    // Every property starts as null, so a key that never appears can be told apart from one that
    // was read, even for fields that are non-null in WebView.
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
    var source: WebViewSource? = null
    var isScrollEnabled: Boolean? = null
    // A cleared bit marks a defaulted constructor parameter that was present in the JSON.
    var defaultsMask = -1

    reader.beginObject()
    // A key that appears twice overwrites the earlier value, since each branch simply reassigns
    // its local.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any name not listed there.
      when (reader.selectName(options)) {
        // id has no default, so no mask bit is cleared for it and bit 0 always stays set.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Bit n is cleared for option n even when the JSON value is null, so an explicit null is
          // passed instead of the default; for example, reading only name and opacity gives -1
          // with bits 1 and 3 cleared, which is 0xfffffff5.
          defaultsMask = defaultsMask and (1 shl 1).inv()
        }
        2 -> {
          metadata = nullableMetadataAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 2).inv()
        }
        3 -> {
          opacity = nullableFloatAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 3).inv()
        }
        4 -> {
          aspectRatio = nullableFloatAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 4).inv()
        }
        5 -> {
          frame = nullableFrameAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 5).inv()
        }
        6 -> {
          padding = nullablePaddingAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 6).inv()
        }
        7 -> {
          layoutPriority = nullableIntAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 7).inv()
        }
        8 -> {
          offset = nullablePointAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 8).inv()
        }
        9 -> {
          shadow = nullableShadowAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 9).inv()
        }
        10 -> {
          mask = nullableNodeAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 10).inv()
        }
        11 -> {
          accessibility = nullableAccessibilityAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 11).inv()
        }
        12 -> {
          overlay = nullableOverlayAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 12).inv()
        }
        13 -> {
          background = nullableBackgroundAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 13).inv()
        }
        14 -> {
          action = nullableActionAdapter.fromJson(reader)
          defaultsMask = defaultsMask and (1 shl 14).inv()
        }
        15 -> {
          // Unlike the other defaulted fields, children may not be null: a JSON null throws, while
          // a missing key leaves the empty-list default.
          children = listOfNodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
              "children", reader)
          defaultsMask = defaultsMask and (1 shl 15).inv()
        }
        16 -> {
          childIDs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childIDs",
              "childIDs", reader)
          defaultsMask = defaultsMask and (1 shl 16).inv()
        }
        // source and isScrollEnabled have no defaults, so they clear no mask bit, and their
        // absence is only reported after the object has been read.
        17 -> source = webViewSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        18 -> isScrollEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isScrollEnabled", "isScrollEnabled", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key, so unknown
          // keys do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffe0001 is -1 with bits 1 through 16 cleared, meaning all sixteen defaulted parameters
    // from name to childIDs were present, while bit 0 and bits 17 and above never change; if only
    // childIDs were absent, bit 16 would stay set, giving 0xffff0001 and taking the else branch.
    if (defaultsMask == 0xfffe0001.toInt()) {
      // Every defaulted parameter was present, so the primary constructor can be used.
      @Suppress("UNCHECKED_CAST")
      return WebView(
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
          source = source
              ?: throw Util.missingProperty("source", "source", reader),
          isScrollEnabled = isScrollEnabled ?: throw Util.missingProperty("isScrollEnabled",
              "isScrollEnabled", reader)
      )
    } else {
      // Some defaulted parameters are missing; the synthetic constructor fills them in.
      val localConstructor: Constructor<WebView> = this.constructorRef
          ?: WebView::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Metadata::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
              Frame::class.java, Padding::class.java, Int::class.javaObjectType, Point::class.java,
              Shadow::class.java, Node::class.java, Accessibility::class.java, Overlay::class.java,
              Background::class.java, Action::class.java, List::class.java, List::class.java,
              WebViewSource::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The last two arguments are the mask, whose set bits tell the Kotlin default-argument
      // constructor which parameters to replace with their declared defaults, and the null marker
      // that the constructor's signature requires; the null locals for absent keys are ignored
      // because their bits are set.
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
          source ?: throw Util.missingProperty("source", "source", reader),
          isScrollEnabled ?: throw Util.missingProperty("isScrollEnabled", "isScrollEnabled",
              reader),
          defaultsMask,
          null
      )
    }
  }

  /**
   * Writes the keys in the same order as options, using the same adapters that fromJson reads
   * with.
   */
  override fun toJson(writer: JsonWriter, value_: WebView?) {
    if (value_ == null) {
      // Rejects a null value instead of writing JSON null; wrapping the adapter with nullSafe is
      // what permits null.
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
    writer.name("source")
    webViewSourceAdapter.toJson(writer, value_.source)
    writer.name("isScrollEnabled")
    booleanAdapter.toJson(writer, value_.isScrollEnabled)
    writer.endObject()
  }
}
