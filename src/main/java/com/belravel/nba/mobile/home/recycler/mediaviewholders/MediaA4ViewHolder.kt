package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card A4: rounded-image media card with a label, sponsor logo and inline video or audio playback; binding and playback are those of MediaA2ViewHolder. */
class MediaA4ViewHolder(itemView: View, provider: MiscDataProvider?) : MediaA2ViewHolder(itemView, provider)
