package io.rover.sdk.experiences.rich.api.models

/** One node of an experience document as the API sends it: its id, name, metadata and child ids. */
interface Node {
    val id: String
    val name: String?
    val metadata: Metadata?
    val childIDs: List<String>
}
