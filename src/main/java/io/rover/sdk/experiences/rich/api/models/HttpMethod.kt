/*
 * Enumerates three HTTP request methods, GET, PUT and POST, visible only inside this module.
 */
package io.rover.sdk.experiences.rich.api.models

internal enum class HttpMethod {
    GET,
    PUT,
    POST
}
