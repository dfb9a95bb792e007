package com.belravel.nba.mobile.media

import com.belravel.common.android.model.MediaItem

/** Posted on the "VIDEO_Q_BUS" bus when a row of the up-next list is tapped. */
class VideoClickedEvent(@JvmField val item: MediaItem, @JvmField val index: Int)
