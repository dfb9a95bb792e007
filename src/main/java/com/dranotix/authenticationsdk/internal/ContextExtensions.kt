package com.dranotix.authenticationsdk.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** The host application's label, sent with the SDK's requests. */
internal fun Context.appName(): String =
    applicationInfo.loadLabel(packageManager).toString()

/** Puts each entry of [map] into the intent's extras under its key. */
internal fun bundleFromMap(intent: Intent, map: Map<String, Any?>) {
    intent.putExtras(Bundle().apply { bundleFromMap(map) })
}

/** Puts each entry of [map] into this bundle; values of other types are stored as their text. */
internal fun Bundle.bundleFromMap(map: Map<String, *>) {
    map.forEach { (key, value) ->
        when (value) {
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Double -> putDouble(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> putString(key, value.toString())
        }
    }
}

/** The bundle's entries as a map. */
@Suppress("DEPRECATION")
internal fun Bundle.toMap(): Map<String, Any> = keySet().mapNotNull { key -> get(key)?.let { key to it } }.toMap()
