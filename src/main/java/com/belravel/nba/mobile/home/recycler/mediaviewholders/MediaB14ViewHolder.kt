package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card B14: thumbnail media row: image, overlay icon, title and date, all bound by BaseMediaViewHolder. */
class MediaB14ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider)
