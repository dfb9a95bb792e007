package com.pelrero.ads

import android.content.Context

/** The app's FreeWheel settings (string resources freewheel_*): ad server, profile, site section, fallback asset. */
class Constants(context: Context) {
    val adserverUrl: String = context.getString(R.string.freewheel_adserver_url)
    val profile: String = context.getString(R.string.freewheel_profile)
    val siteSectionId: String = context.getString(R.string.freewheel_site_section_id)
    val defaultVideoAssetId: String = context.getString(R.string.freewheel_default_video_asset_id)
}
