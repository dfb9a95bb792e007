package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card C6: media card with details text, a label and inline video or audio playback; binding and playback are those of MediaA2ViewHolder. */
class MediaC6ViewHolder(itemView: View, provider: MiscDataProvider?) : MediaA2ViewHolder(itemView, provider)
