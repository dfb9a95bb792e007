package io.rover.sdk.experiences.rich.compose.model.values

import io.rover.sdk.experiences.rich.compose.model.nodes.Node

/** A node drawn over another, aligned inside its bounds. */
data class Overlay(val node: Node, val alignment: Alignment)
