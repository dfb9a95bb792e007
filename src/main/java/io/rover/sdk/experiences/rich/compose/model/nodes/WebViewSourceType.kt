/*
 * Names the two web view source kinds with their string codes.
 */
package io.rover.sdk.experiences.rich.compose.model.nodes

enum class WebViewSourceType(
  val code: String
) {
  URL("url"),
  HTML("html"),
}
