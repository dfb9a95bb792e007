package io.rover.sdk.experiences.rich.compose.model.nodes

import io.rover.sdk.experiences.rich.compose.model.values.Accessibility
import io.rover.sdk.experiences.rich.compose.model.values.Action
import io.rover.sdk.experiences.rich.compose.model.values.Background
import io.rover.sdk.experiences.rich.compose.model.values.Frame
import io.rover.sdk.experiences.rich.compose.model.values.Metadata
import io.rover.sdk.experiences.rich.compose.model.values.Overlay
import io.rover.sdk.experiences.rich.compose.model.values.Padding
import io.rover.sdk.experiences.rich.compose.model.values.Point
import io.rover.sdk.experiences.rich.compose.model.values.Shadow

/** Marks the classes that a JSON node may decode to. */
@Target(AnnotationTarget.CLASS)
annotation class AnyNodeSubclass

/**
 * One element of an experience's tree: the layout, look and action every kind of node shares.
 * children hold the nested nodes, childIDs their ids.
 */
interface Node {
  val id: String
  val name: String?
  val metadata: Metadata?
  val opacity: Float?
  val aspectRatio: Float?
  val frame: Frame?
  val padding: Padding?
  val layoutPriority: Int?
  val offset: Point?
  val shadow: Shadow?
  val mask: Node?
  val accessibility: Accessibility?
  val overlay: Overlay?
  val background: Background?
  val action: Action?
  val children: List<Node>
  val childIDs: List<String>
}
