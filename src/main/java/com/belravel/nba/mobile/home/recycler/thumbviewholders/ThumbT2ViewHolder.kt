/*
 * Binds a thumbnail card from the card's media item. The image is loaded with Picasso, the title
 * is set, and a click resolves the item's URL through YCUrlResolver. Each view is hidden when its
 * value is null or empty. Both views are looked up as nullable, so a layout may lack either one
 * and the matching steps are skipped.
 */
package com.belravel.nba.mobile.home.recycler.thumbviewholders

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * A thumbnail card: the card's media item as an image with its title; a tap opens the item's link.
 * Without an image or a title, that view is hidden.
 */
open class ThumbT2ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val image: ImageView? = itemView.findViewById(R.id.card_thumb_image)
    private val title: FontTextView? = itemView.findViewById(R.id.card_thumb_title)

    override fun bind(card: ShadowCard) {
        val item = Card.getMediaItem(card)
        val imageUrl = item?.imageUrl
        // A null item, a null URL and an empty URL all hide the image. Only a non-empty URL shows
        // it and starts a load.
        if (imageUrl.isNullOrEmpty()) {
            image?.hide()
        } else {
            image?.show()
            image?.let { Picasso.get().load(imageUrl).into(it) }
        }
        // A null item or a null or empty title hides the title. Otherwise the text is set before
        // the view is shown.
        if (item?.title.isNullOrEmpty()) {
            title?.hide()
        } else {
            title?.text = item?.title
            title?.show()
        }
        // With no item, or an empty URL, null is passed to setCardOnClickAction and no listener is
        // built. Otherwise the listener captures the URL and resolves it with the holder's
        // context.
        setCardOnClickAction(item?.url?.takeIf { it.isNotEmpty() }?.let { url ->
            View.OnClickListener { YCUrlResolver.get()?.resolveUrl(url, context) }
        })
        // styling runs last, after the content is bound.
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        // super is not called, so in this override the title is the only view given the primary
        // text colour.
        title?.setTextColor(color)
    }
}
