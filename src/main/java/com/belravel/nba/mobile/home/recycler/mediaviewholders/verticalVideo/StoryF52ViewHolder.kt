/*
 * Binds a vertical-video story card by setting its title, analytics tags and read-overlay colors
 * from the card style. It then checks read state on a background thread and, back on the main
 * thread, shows or hides the overlay and paints a two-color gradient behind borderCard. The async
 * part uses overlayBackgroundLayer, which bind assigns after launching the job, so the job relies
 * on the rest of bind running first. Styling overrides recolor the title and turn the background
 * card into a filled oval.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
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

class StoryF52ViewHolder(
    private val parent: ViewGroup
) : BaseStoriesViewHolder(parent) {

    /**
     * Handle to the pending read-state update, kept so the next bind can cancel it.
     */
    private var readOverlayJob: Job? = null

    override fun bind(card: ShadowCard) {
        super.bind(card)
        title?.text = data?.title

        if (title != null) {
            title!!.visibility =
                if (data?.title.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        // Cancelling the outer job also cancels its main-thread child, so a recycled holder does
        // not apply the previous card's read state.
        readOverlayJob?.cancel()
        readOverlayJob = refreshReadOverlay()

        // Falls back to "F52Card" and the card id when major or minor is null. The typed minor is
        // the uuid prefixed with "UUID:".
        setAnalyticsAttributes(
            major = data!!.resourceMajor ?: "F52Card",
            minor = data!!.resourceMinor ?: data!!.id,
            typeMinor = "UUID:" + data!!.uuid
        )
        updateStyling(card.style)
        //For read Images
        readOverlay.drawable.mutate()
        // The drawable is mutated first so these layer color changes do not reach other views
        // sharing its state.
        overlayBackgroundLayer =
            (readOverlay.drawable as LayerDrawable).findDrawableByLayerId(androidx.leanback.R.id.background)
        overlayArrowLayer =
            (readOverlay.drawable as LayerDrawable).findDrawableByLayerId(com.example.verticalvideo.R.id.arrow)
        (overlayBackgroundLayer as GradientDrawable).setColor(
            ColorStateList.valueOf(
                card.style?.getCardTertiaryTintColor(parent.context)
                    ?: parent.context.getColor(R.color.cards_tint_tertiary_color)
            )
        )
        // A tint of 0 is fully transparent, which hides the arrow when it is disabled.
        overlayArrowLayer.setTint(
            if (card.style.readOverlayArrowEnabled) {
                card.style?.getCardTertiaryTintTextColor(parent.context) ?: parent.context.getColor(
                    R.color.cards_tertiary_tint_text_color
                )
            } else {
                0
            }
        )
        readOverlay.setImageDrawable(readOverlay.drawable)
    }

    private fun refreshReadOverlay(): Job {
        return GlobalScope.launch(Dispatchers.IO) {
            // The read check runs on IO, and null data counts as unread.
            val isRead: Boolean = data?.getItemIsRead(context) ?: false
            launch(Dispatchers.Main) {
                //Updating read overlay
                if (isRead) {
                    // The item is moved to the list end only when the overlay turns visible, not
                    // on every bind of an already-read item.
                    if (readOverlay.visibility != View.VISIBLE) {
                        moveToEndOfList()
                    }
                    // With readOverlayEnabled false, the overlay still shows, but its background
                    // becomes transparent, so only the arrow layer can appear.
                    if (card?.style?.readOverlayEnabled == false) {
                        show(readOverlay)
                        (overlayBackgroundLayer as GradientDrawable).setColor(
                            ColorStateList.valueOf(0)
                        )
                    } else {
                        show(readOverlay)
                    }
                } else {
                    hide(readOverlay)
                }

                val colorStart: Int = if (isRead) {
                    card?.style?.getCardTertiaryTextColor(parent.context) ?: parent.context.getColor(
                        R.color.cards_tertiary_text_color
                    )
                } else {
                    //Use Primary as Start for unread stories
                    card?.style?.getCardPrimaryTintColor(parent.context) ?: parent.context.getColor(
                        R.color.cards_tint_primary_color
                    )

                }

                // For read stories, start and end are both the tertiary text color, giving a flat
                // fill. Unread stories fade from primary tint to secondary tint.
                val colorEnd: Int = if (isRead) {
                    //Use Tertiary as End for read stories
                    colorStart
                } else {
                    card?.style?.getCardSecondaryTintColor(parent.context)
                        ?: parent.context.getColor(R.color.cards_tint_secondary_color)
                }

                (borderCard)?.let { cardView ->
                    // Create the GradientDrawable using the card style colors
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        intArrayOf(colorStart, colorEnd)
                    ).apply {
                        cornerRadius = 0f
                    }
                    cardView.background = gradientDrawable

                }
            }
        }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        title?.setTextColor(color)
    }

    /**
     * Does not call super. It replaces the background with an oval filled with the given color.
     */
    override fun updateCardSecondaryTintTextColor(color: Int) {
        val gradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
        backgroundCard?.background = gradientDrawable
    }
}
