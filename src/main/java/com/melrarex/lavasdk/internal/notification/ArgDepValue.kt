/*
 * Values an argument dependency can carry; fromKey matches names ignoring case, otherwise UNKNOWN.
 */
package com.melrarex.lavasdk.internal.notification

enum class ArgDepValue {
    CLICK,
    SAVE_ON_DEVICE,
    NOT_FOUND,
    FOUND,
    LAUNCH,
    RECEIVED,
    UNKNOWN;
    companion object {
        fun fromKey(key: String?) = entries.find { it.name.equals(key, true) } ?: UNKNOWN
    }
}
