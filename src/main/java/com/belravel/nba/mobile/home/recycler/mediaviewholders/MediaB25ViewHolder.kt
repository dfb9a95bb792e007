package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card B25: full-width media card with inline video or audio playback; binding and playback are those of MediaA2ViewHolder. */
class MediaB25ViewHolder(itemView: View, provider: MiscDataProvider?) : MediaA2ViewHolder(itemView, provider)
