package com.alletec.livenotifications.viewbuilder

import android.widget.RemoteViews
import com.alletec.livenotifications.LiveActivity

/** Builds the collapsed and expanded notification views of the live activities it supports. */
interface NotificationViewBuilder {
    fun isSupported(act: LiveActivity): Boolean
    suspend fun buildExpandedView(act: LiveActivity): RemoteViews
    suspend fun buildCollapsedView(act: LiveActivity): RemoteViews
}
