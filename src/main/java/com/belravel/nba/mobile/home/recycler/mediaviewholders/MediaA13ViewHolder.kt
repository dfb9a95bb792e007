package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card A13: media card with an image, title, description and action, all bound by BaseMediaViewHolder. */
class MediaA13ViewHolder(itemView: View, provider: MiscDataProvider? = null) : BaseMediaViewHolder(itemView, provider)
