/*
 * Typed Parcelable readers for Bundle and Intent, where the reified T supplies the Class that
 * BundleCompat and IntentCompat need, and a missing key yields null.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    return BundleCompat.getParcelable(this, key, T::class.java)
}

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    return IntentCompat.getParcelableExtra(this, key, T::class.java)
}
