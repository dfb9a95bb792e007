/*
 * Argument kinds; fromKey matches names ignoring case and falls back to UNKNOWN.
 */
package com.melrarex.lavasdk.internal.notification

enum class AppArgType {
    BUTTON, IMAGE, VIDEO, TEXT, GIF, HTML, UNKNOWN;
    companion object {
        fun fromKey(key: String?) = entries.find { it.name.equals(key, true) } ?: UNKNOWN
    }
}
