/*
 * Carries token and yCUrl, both nullable; isHostToken defaults to false and featureId to null.
 */
package com.belravel.common.android.bus.events

import com.belravel.common.android.util.YCUrl

class TMSSOLoginEvent(
    val token: String?,
    val yCUrl: YCUrl?,
    val isEmbeddedMode: Boolean,
    val isHostToken: Boolean = false,
    val featureId: String? = null
)
