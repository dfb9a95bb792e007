/*
 * Reads a typed Parcelable from a Bundle, using the typed getter on API 33 and newer.
 */
package com.dranotix.purchase.internal.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

@Suppress("UNCHECKED_CAST")
internal inline fun <reified T : Parcelable?> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> {
        // Older APIs use the untyped getter, and a value of another type becomes null.
        @Suppress("DEPRECATION")
        getParcelable(key) as? T?
    }
}
