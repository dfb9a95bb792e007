package com.pelrero.ads

import com.belravel.common.android.model.MediaItem

object MediaItemExtension {
    /** The FreeWheel video asset id of a media item: its media id. */
    val MediaItem.adsAssetId: String?
        get() = id
}
