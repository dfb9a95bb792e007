package io.rover.sdk.experiences.rich.compose.ui.data

/**
 * Fills the {{key.path}} placeholders of a string from the data that a data source hands down
 * (JSON maps and lists); a list item is named by its index.
 */
class Interpolator(private val data: Any?) {
    /** The string with each placeholder replaced, or null when a placeholder names no value. */
    fun interpolate(value: String): String? {
        var missing = false
        val result = PLACEHOLDER.replace(value) { match ->
            val found = match.groupValues[1].trim().split('.').fold(data) { node, key ->
                when (node) {
                    is Map<*, *> -> node[key]
                    is List<*> -> key.toIntOrNull()?.let { node.getOrNull(it) }
                    else -> null
                }
            }
            if (found == null) missing = true
            found?.toString().orEmpty()
        }
        return if (missing) null else result
    }

    private companion object {
        val PLACEHOLDER = Regex("\\{\\{([^}]*)\\}\\}")
    }
}
