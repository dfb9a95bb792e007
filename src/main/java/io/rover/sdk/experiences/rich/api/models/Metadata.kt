package io.rover.sdk.experiences.rich.api.models

/**
 * Tags and key-value properties attached to an experience or screen.
 */
data class Metadata(
    val tags: Set<String> = emptySet(),
    val properties: Map<String, String> = emptyMap()
)
