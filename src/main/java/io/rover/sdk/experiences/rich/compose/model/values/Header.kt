package io.rover.sdk.experiences.rich.compose.model.values

/** One HTTP request header. */
data class Header(val key: String, val value: String)
