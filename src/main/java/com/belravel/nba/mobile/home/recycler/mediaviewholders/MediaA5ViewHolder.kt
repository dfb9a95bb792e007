package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card A5: media card: image, title, date, duration and live indicator, all bound by BaseMediaViewHolder. */
class MediaA5ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider)
