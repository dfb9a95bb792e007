/*
 * Reads a typed Parcelable from a Bundle. On Android 13 and newer it uses the class-checked
 * getter; on older versions it uses a safe cast.
 */
package com.dranotix.prepurchase.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getParcelable(key) as? T
}
