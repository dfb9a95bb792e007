/*
 * Inflates a story card layout, by default the carousel item layout, and binds a ShadowCard's
 * story to it. bind stores the card and its story, attaches the click listener and loads the story
 * thumbnail into the media image with Picasso. The stored story is read later by the click
 * listener and by subclasses, so bind must run before any click. moveToEndOfList lets subclasses
 * push the card to the end of its carousel container.
 */
package com.belravel.nba.mobile.home.recycler.mediaviewholders.verticalVideo

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes

import com.squareup.picasso.Picasso
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import verticalVideo.carousel.Stories

/**
 * ViewHolder for [R.layout.vertical_video_carousel_item_layout]. Display and styling of each story card
 */
open class BaseStoriesViewHolder(
    parent: ViewGroup,
    @LayoutRes layout: Int = R.layout.vertical_video_carousel_item_layout)
    : BaseViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {


    val mediaImage = itemView.findViewById<ImageView>(R.id.card_media_image)


    val readOverlay = itemView.findViewById<ImageView>(R.id.card_media_read_overlay)
    val borderCard = itemView.findViewById<View>(R.id.cardview_border)
    val backgroundCard=itemView.findViewById<FrameLayout>(R.id.cardview_background)

    val title: TextView? = itemView.findViewById(R.id.card_media_title)


    /**
     * Set by bind; null until the first bind.
     */
    protected var data: Stories.Story? = null
    /**
     * Never assigned here; reading either one before a subclass sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var overlayBackgroundLayer: Drawable
    lateinit var overlayArrowLayer: Drawable

    // Opens the card's clickthrough URL when set, otherwise the story itself
    private val clickListener = View.OnClickListener { view ->
        if (data?.cardData?.clickthroughURL.isNullOrBlank()) {
            YCUrlResolver.get().resolveUrl(YCUrl(data!!.storyUrl), view.context)
        } else {
            YCUrlResolver.get()?.resolveUrl(data?.cardData?.clickthroughURL, context)
        }
    }

    protected var card: ShadowCard? = null

    @CallSuper
    override fun bind(card: ShadowCard) {
        this.card = card
        // Throws if the card carries no story, so only story cards may be bound here.
        data = Card.getStory(card)!!

        //Click Actions
        setCardOnClickAction(clickListener)

        Picasso.get().load(Uri.parse(data!!.thumbnailUrl)).into(mediaImage)

        // Color int 0 is fully transparent.
        backgroundCard?.setBackgroundColor(0)
    }


    fun moveToEndOfList() {
        if (itemView.parent is LinearLayout) {
            val parent = itemView.parent as LinearLayout
            if (parent.id == R.id.card_new_carousel_scroll_view_container) {
                parent.removeView(itemView)
                // The view is re-added after removal, so childCount is now the last index: with
                // five children, the view comes back at index 4.
                parent.addView(itemView, parent.childCount)
            }
        }
    }


}
