/*
 * Holds one log record with an optional message, level and throwable.
 */
package com.melrarex.lavasdk.internal.core

import com.melrarex.lavasdk.LavaLogLevel

internal class LogEntry(
    val message: String? = null,
    val level: LavaLogLevel? = null,
    val error: Throwable? = null
) {
}
