package io.rover.sdk.experiences.rich.compose.model.values

/** Tags and properties attached to a node; the same as the API's metadata. */
typealias Metadata = io.rover.sdk.experiences.rich.api.models.Metadata
