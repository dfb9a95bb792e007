/*
 * Describes a node that shows web content inside an experience tree, as an immutable record that
 * Moshi can build from JSON, and resolves its content source through an Interpolator. The node
 * carries the shared Node properties, which default to null or empty lists, plus a required source
 * and a scroll flag. interpolatedSource rebuilds a source of the same kind from the interpolated
 * text.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonClass
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Action
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow
import io.rover.sdk.experiences.rich.compose.ui.data.Interpolator

/**
 * Only id, source and isScrollEnabled have no defaults, so JSON that omits any of them fails in
 * WebViewJsonAdapter, while every other property falls back to null or an empty list.
 */
@AnyNodeSubclass
@JsonClass(generateAdapter = true)
data class WebView(
  override val id: String,
  override val name: String? = null,
  override val metadata: Metadata? = null,
  override val opacity: Float? = null,
  override val aspectRatio: Float? = null,
  override val frame: Frame? = null,
  override val padding: Padding? = null,
  override val layoutPriority: Int? = null,
  override val offset: Point? = null,
  override val shadow: Shadow? = null,
  override val mask: Node? = null,
  override val accessibility: Accessibility? = null,
  override val overlay: Overlay? = null,
  override val background: Background? = null,
  override val action: Action? = null,
  override val children: List<Node> = emptyList(),
  override val childIDs: List<String> = emptyList(),
  val source: WebViewSource,
  val isScrollEnabled: Boolean
) : Node

/**
 * Return an interpolated version of the content source.
 *
 * Returns null if the interpolation yields no value.
 */
fun WebViewSource.interpolatedSource(interpolator: Interpolator): WebViewSource? {
  // A URL source stays a URL and an HTML source stays HTML; if interpolate returns null for either
  // one, the whole result is null rather than the uninterpolated text.
  return when (this) {
    is WebViewSource.URL -> {
      interpolator.interpolate(value)?.let { WebViewSource.URL(it) }
    }
    is WebViewSource.HTML -> {
      interpolator.interpolate(value)?.let { WebViewSource.HTML(it) }
    }
  }
}
