package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card C3I: the C3 card in its variant layout (card_media_c3i_variant); binding and playback are those of MediaC3ViewHolder. */
class MediaC3IViewHolder(itemView: View, provider: MiscDataProvider?) : MediaC3ViewHolder(itemView, provider)
