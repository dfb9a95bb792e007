package com.alletec.livenotifications.viewbuilder

import android.content.Context
import android.widget.RemoteViews
import com.alletec.livenotifications.ImageProvider.Companion.getUri
import kotlinx.coroutines.CoroutineScope

/** Shows the day or night image (whichever the system mode needs) through ImageProvider. */
suspend fun CoroutineScope.loadImage(rv: RemoteViews, view: Int, c: Context, dayUrl: String, nightUrl: String) {
    rv.setImageViewUri(view, getUri(c, dayUrl, nightUrl))
}
