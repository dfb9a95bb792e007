/*
 * Reads a typed Serializable from a Bundle or Intent, using the class-checked getter from Android
 * 13 (TIRAMISU) onward.
 */
package com.dranotix.purchase.internal.util

import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.io.Serializable

internal inline fun <reified T: Serializable> Bundle.serializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else @Suppress("DEPRECATION") {
        // On older versions a value of another type yields null through the safe cast instead of
        // throwing.
        getSerializable(key) as? T
    }
}

internal inline fun <reified T: Serializable> Intent.serializable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else @Suppress("DEPRECATION") {
        getSerializableExtra(key) as? T
    }
}
