package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card B12: media card with an overlay icon and inline video or audio playback; binding and playback are those of MediaA2ViewHolder. */
class MediaB12ViewHolder(itemView: View, provider: MiscDataProvider?) : MediaA2ViewHolder(itemView, provider)
