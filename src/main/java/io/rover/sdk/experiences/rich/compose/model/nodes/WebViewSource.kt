package io.rover.sdk.experiences.rich.compose.model.nodes

/** What a [WebView] loads: a page by its URL, or an HTML string. */
sealed class WebViewSource {
  data class URL(val value: String) : WebViewSource()

  data class HTML(val value: String) : WebViewSource()
}
