/*
 * Replaces a null Long with the given default.
 */
package com.dranotix.purchase.internal.extension

fun Long?.valueOrDefault(defaultValue: Long) = this ?: defaultValue
