package io.rover.sdk.experiences.rich.compose.model.values

/** The HTTP method of a data source's request. */
enum class HttpMethod { GET, PUT, POST }
