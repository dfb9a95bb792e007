package com.belravel.nba.mobile.media

/** Posted on the "MEDIA_PLAYER_QUEUE_CLEAR" bus to empty the media queue. */
class MediaQueueCacheClearEvent
