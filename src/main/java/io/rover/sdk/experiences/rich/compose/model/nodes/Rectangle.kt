package io.rover.sdk.experiences.rich.compose.model.nodes

import com.squareup.moshi.JsonClass
import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Action
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Border
import io.rover.sdk.experiences.rich.compose.model.values.Fill
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow

/**
 * A filled rectangle with rounded corners and an optional border.
 */
@AnyNodeSubclass
@JsonClass(generateAdapter = true)
data class Rectangle(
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
  val fill: Fill,
  val cornerRadius: Float,
  val border: Border? = null
) : Node
