package com.dranotix.tickets.newarchitecture.assign.common.ui

/**
 * Whether two contact values (email or phone) name the same contact: both present and equal,
 * ignoring case. Two missing values do not match.
 */
fun String?.isEqualsTo(other: String?): Boolean =
    !this.isNullOrEmpty() && !other.isNullOrEmpty() && this.equals(other, ignoreCase = true)

@JvmName("isEqualsToPair")
fun isEqualsTo(first: String?, second: String?): Boolean = first.isEqualsTo(second)
