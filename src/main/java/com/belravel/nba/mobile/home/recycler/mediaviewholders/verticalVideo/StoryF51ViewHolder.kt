/*
 * Binds a story card into a vertical video card layout, reports its analytics attributes, and
 * tints the layers of a read-state overlay from the card's style. Each bind cancels the previous
 * read-state lookup and starts a new one. The lookup runs on the IO dispatcher, then shows or
 * hides the overlay on the main thread. The overlay layer fields set in bind are also used by that
 * lookup's main-thread block.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobileapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoryF51ViewHolder(private val parent: ViewGroup) :
    BaseStoriesViewHolder(
        parent,
        R.layout.vertical_video_f51_card
    ) {

    private var readOverlayJob: Job? = null

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // Cancelling first stops a lookup for a previously bound card from changing the overlay
        // after this holder is reused.
        readOverlayJob?.cancel()
        readOverlayJob = refreshReadOverlay()
        data!!.let {
            // With no resourceMajor or resourceMinor, the card reports "F51Card" and its id. The
            // item id is "UUID:" followed by its uuid.
            val resourceMajor = it.resourceMajor ?: "F51Card"
            val resourceMinor = it.resourceMinor ?: it.id
            val itemId = "UUID:" + it.uuid
            setAnalyticsAttributes(
                resourceMajor,
                resourceMinor,
                itemId
            )
        }

        // Mutating keeps the color changes below from reaching other views that share this
        // drawable's state.
        readOverlay.drawable.mutate()
        overlayBackgroundLayer =
            (readOverlay.drawable as LayerDrawable).findDrawableByLayerId(androidx.leanback.R.id.background)
        overlayArrowLayer = (readOverlay.drawable as LayerDrawable).findDrawableByLayerId(com.example.verticalvideo.R.id.arrow)

        (overlayBackgroundLayer as ColorDrawable)
            .apply {
                color = card.style?.getCardPrimaryTintColor(parent.context)
                    ?: parent.context.getColor(R.color.cards_tint_primary_color)
            }
        overlayArrowLayer
            .apply {
                // When the style disables the arrow, it is tinted transparent, so only the
                // background layer stays visible.
                setTint(if (card.style.readOverlayArrowEnabled) {
                    card.style?.getCardPrimaryTintTextColor(parent.context)
                        ?: parent.context.getColor(R.color.cards_primary_tint_text_color)
                } else {
                    Color.TRANSPARENT
                })
            }
        readOverlay.setImageDrawable(readOverlay.drawable)

    }

    // Looks up the read state off the main thread, then updates the overlay on the main thread.
    private fun refreshReadOverlay(): Job = GlobalScope.launch(Dispatchers.IO) {
        // A holder with no data counts as unread, so the overlay is hidden.
        val isRead = data?.getItemIsRead(context) ?: false
        launch(Dispatchers.Main) {
            if (isRead) {
                // moveToEndOfList is called only while the overlay is not yet visible.
                if (readOverlay.visibility != View.VISIBLE) {
                    moveToEndOfList()
                }
                // When readOverlayEnabled is false, the overlay is still shown, but its background
                // is made transparent and only the arrow remains.
                if (card?.style?.readOverlayEnabled == false) {
                    readOverlay.show()
                    (overlayBackgroundLayer as ColorDrawable).color = Color.TRANSPARENT
                } else {
                    readOverlay.show()
                }
            } else {
                readOverlay.hide()
            }
        }
    }
}
