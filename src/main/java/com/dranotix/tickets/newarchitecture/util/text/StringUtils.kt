package com.dranotix.tickets.newarchitecture.util.text

inline fun <T : CharSequence?> T.ifNullOrEmpty(defaultValue: () -> T): T =
    if (this.isNullOrEmpty()) defaultValue() else this


/**
 * True only when this is non-empty and differs from value, so null or "" gives false even when
 * value is something else.
 */
fun String?.compareNotNullAndEquals(value: String?) : Boolean =
    !this.isNullOrEmpty() && !this.equals(value)

/** True when this has at least one character. */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
