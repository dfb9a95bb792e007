/*
 * Actions an argument dependency can take; fromKey ignores case and defaults to UNKNOWN.
 */
package com.melrarex.lavasdk.internal.notification

enum class ArgDepOperation {
    OPEN_URL, ENLARGE, DO_NOTHING, VIEW, ANALYTICS, SAVE_ON_DRIVE, HIDE, UNKNOWN;
    companion object {
        fun fromKey(key: String?) = entries.find { it.name.equals(key, true) } ?: UNKNOWN
    }
}
