/*
 * Shows a story as a round card whose overlay and border reflect whether the story has been read.
 * The init block ties a broadcast receiver to the read overlay's attach state, so each read
 * broadcast triggers refreshReadOverlay. bind runs the base bind first, which sets data and card,
 * then starts a read refresh, sets analytics and styling and tints the overlay's layers.
 * refreshReadOverlay reads the read state on the IO dispatcher and applies visibility, list
 * position and border color on the main dispatcher.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat

import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.getStyledCircleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobileapp.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import verticalVideo.carousel.VerticalVideoPageModel

open class StoryF50ViewHolder(val parent: ViewGroup) : BaseStoriesViewHolder(parent, R.layout.vertical_video_f50_carousal_item_layout)  {

    /**
     * While its view is attached, each holder listens for the read broadcast and re-checks its own
     * story's read state when it arrives.
     */
    init {
        val readReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshReadOverlay()
            }
        }
        readOverlay.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Registered as not exported, so only broadcasts from this app reach it; each
                // attach is paired with the unregister below.
                ContextCompat.registerReceiver(
                    parent.context,
                    readReceiver,
                    IntentFilter(VerticalVideoPageModel.isReadBroadcastAction()),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }

            override fun onViewDetachedFromWindow(v: View) {
                parent.context.unregisterReceiver(readReceiver)
            }
        })
    }

    @CallSuper
    override fun bind(card: ShadowCard) {
        super.bind(card)
        title?.hide()
        refreshReadOverlay()


        // Analytics fall back to "F50Card" and the story id; a uuid of abc gives the report
        // UUID:abc.
        val resourceMajor = data!!.resourceMajor ?: "F50Card"
        val resourceMinor = data!!.resourceMinor ?: data!!.id
        val report = "UUID:" + data!!.uuid

        setAnalyticsAttributes(resourceMajor, resourceMinor, report)
        val cardStyle=card.style
        updateStyling(cardStyle)

        // Mutates the drawable so the color changes below stay on this overlay instead of reaching
        // other views that share the same drawable state.
        readOverlay.drawable.mutate()
        // Requires the overlay drawable to be a layer list with these layer ids, whose background
        // layer is a GradientDrawable; otherwise the casts throw.
        overlayBackgroundLayer = (readOverlay.drawable as LayerDrawable).findDrawableByLayerId(androidx.leanback.R.id.background)
        overlayArrowLayer = (readOverlay.drawable as LayerDrawable).findDrawableByLayerId(com.example.verticalvideo.R.id.arrow)
        (overlayBackgroundLayer as GradientDrawable).setColor(ColorStateList.valueOf(
            card.style?.getCardTertiaryTintColor(parent.context) ?: parent.context.getColor(
                    R.color.cards_tint_tertiary_color
                )
        ))
        // A disabled arrow is tinted transparent, which hides it while the layer stays in place.
        overlayArrowLayer.setTint(if(card.style.readOverlayArrowEnabled){
            card.style?.getCardTertiaryTintTextColor(parent.context)?:parent.context.getColor(R.color.cards_tertiary_tint_text_color)
        } else Color.TRANSPARENT)
        readOverlay.setImageDrawable(readOverlay.drawable)
    }

  private fun refreshReadOverlay() = GlobalScope.launch(Dispatchers.IO) {
    // Captures the story being checked so a late result can be matched against the current one.
    val requested = data
    val isRead = requested?.getItemIsRead(context) ?: false
        launch(Dispatchers.Main) {
            // Drops the result when the holder was rebound to another story while the IO read ran.
            if (data !== requested) return@launch
            if (isRead) {
                // Moves the card only when it turns read, so a card already showing the overlay is
                // not moved again on each refresh.
                if(readOverlay.visibility != View.VISIBLE){
                    moveToEndOfList()
                }
                // With the overlay disabled it is still shown, but its background layer is cleared
                // so only the arrow remains, if tinted; the next bind restores the background
                // color.
                if(card?.style?.readOverlayEnabled == false) {
                    readOverlay.show()
                    (overlayBackgroundLayer as GradientDrawable).setColor(ColorStateList.valueOf(Color.TRANSPARENT))

                }else {
                    readOverlay.show()
                }
            } else {
                readOverlay.hide()
            }
            // Read stories get the secondary tint border and unread ones the primary tint, each
            // falling back to a color resource when the style is absent.
            val borderColor: Int = if (isRead) {
               card?.style?.getCardSecondaryTintColor(parent.context) ?: parent.context.getColor(
                    R.color.cards_tint_secondary_color
                )
            } else card?.style?.getCardPrimaryTintColor(parent.context) ?: parent.context.getColor(
                R.color.cards_tint_primary_color
            )

            borderCard?.background =
                getStyledCircleDrawable(
                    background = GradientDrawable(),
                    backgroundColor = Color.TRANSPARENT,
                    borderColor = borderColor,
                    borderDrawableWidth = UiUtils.dpToPixels(1f)
                )
        }


    }
    /**
     * Ignores the given radii and border color: every corner gets half of story_card_dimension
     * passed through dpToPixels, and the border is transparent. For a dimension of 80, each radius
     * is dpToPixels(40).
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int, cardBorderColor: Int,
        topLeftBorderRadius: Int, topRightBorderRadius: Int,
        bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int
    ) {
        val halfWidth = parent.resources.getDimension(R.dimen.story_card_dimension)/2f
        val topLeftBorderRadius=UiUtils.dpToPixels(halfWidth)
        val topRightBorderRadius=UiUtils.dpToPixels(parent.resources.getDimension(R.dimen.story_card_dimension)/2f)
        val bottomRightBorderRadius=UiUtils.dpToPixels(parent.resources.getDimension(R.dimen.story_card_dimension)/2f)
        val bottomLeftBorderRadius=UiUtils.dpToPixels(parent.resources.getDimension(R.dimen.story_card_dimension)/2f)
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            Color.TRANSPARENT,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
    }
    /**
     * Background images get the same override: the incoming radii and border color are replaced
     * the same way before delegating.
     */
    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int,
        topLeftRadius: Int, topRightRadius: Int,
        bottomRightRadius: Int, bottomLeftRadius: Int
    ) {
        val halfWidth = parent.resources.getDimension(R.dimen.story_card_dimension)/2f
        val topLeftBorderRadius=UiUtils.dpToPixels(halfWidth)
        val topRightBorderRadius=UiUtils.dpToPixels(parent.resources.getDimension(R.dimen.story_card_dimension)/2f)
        val bottomRightBorderRadius=UiUtils.dpToPixels(parent.resources.getDimension(R.dimen.story_card_dimension)/2f)
        val bottomLeftBorderRadius=UiUtils.dpToPixels(parent.resources.getDimension(R.dimen.story_card_dimension)/2f)
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            Color.TRANSPARENT,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
    }

}
