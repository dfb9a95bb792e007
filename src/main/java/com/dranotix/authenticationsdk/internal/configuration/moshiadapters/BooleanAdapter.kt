/*
 * Maps booleans to JSON strings for Moshi, and only the exact string "true" reads back as true.
 */
package com.dranotix.authenticationsdk.internal.configuration.moshiadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BooleanAdapter {
    @ToJson
    internal fun toJson(v: Boolean?) = v.toString()

    @FromJson
    internal fun fromJson(v: String?) = (v == "true")
}
