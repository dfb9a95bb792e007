package com.belravel.nba.mobile.home.recycler.mediaviewholders

import android.view.View
import android.widget.ImageView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.mediaviewholders.c7.WaveformView
import com.belravel.nba.mobileapp.R

/**
 * Audio card C7: a play button beside a waveform of the clip. With inline audio enabled the button
 * plays the clip in the card and the waveform moves while it plays; otherwise the card opens the item.
 */
class MediaC7ViewHolder(itemView: View, provider: MiscDataProvider?) : BaseMediaViewHolder(itemView, provider) {

    private val playButton: ImageView? = itemView.findViewById(R.id.card_media_play_button)
    private val waveform: WaveformView? = itemView.findViewById(R.id.card_media_waveform)

    override fun bind(card: ShadowCard) {
        setInlineMediaPlaybackPreAction {
            inlineMediaViewContainer?.show()
            waveform?.startAnimation()
        }
        setInlineMediaPlaybackPauseAction {
            inlineMediaViewContainer?.hide()
            waveform?.stopAnimation()
        }
        super.bind(card)
        val item = Card.getMediaItem(card) ?: return
        if (item.type == MediaItem.Type.AUDIO && card.style.inlineAudioEnabled) {
            playButton?.setOnClickListener(inlineAudioAction)
        } else {
            playButton?.setOnClickListener { cardView.callOnClick() }
        }
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        playButton?.setColorFilter(color)
        waveform?.tint = color
    }
}
