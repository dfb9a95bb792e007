package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** Media card A2I: the A2 card in its variant layout (card_media_a2i_variant): image, label and inline video or audio playback; binding and playback are those of MediaA2ViewHolder. */
class MediaA2IViewHolder(itemView: View, provider: MiscDataProvider?) : MediaA2ViewHolder(itemView, provider)
