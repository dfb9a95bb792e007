/*
 * Holds nullable integer counts, total and filtered among them, and none has a default.
 */
package com.dranotix.discoveryapi.mfx.model

data class UpcomingEvents(
    val mfxNo: Int?,
    val total: Int?,
    val filtered: Int?,
)
