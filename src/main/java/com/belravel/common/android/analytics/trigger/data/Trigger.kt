/*
 * Immutable trigger record: id, its rules and an optional deeplink.
 */
package com.belravel.common.android.analytics.trigger.data

internal data class Trigger(
    val id : String,
    val rules : List<Rule>,
    val deeplink : String?
)
