package com.belravel.nba.mobile.media

import com.belravel.common.android.model.MediaItem

/** Posted on the "MEDIA_PLAYER_OPTIONS" bus when a row's options button is tapped. */
class MediaOptionClickEvent(@JvmField val item: MediaItem)
