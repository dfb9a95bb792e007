package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/*
Event card H3.6 - event card with a ticket button
 */

class EventH36ViewHolder(root: View, miscDataProvider: MiscDataProvider?) : EventH5ViewHolder(root, miscDataProvider) {
    /**
     * Icon for the first event button, which acts as the ticket button on this card.
     */
    val ticketIcon: ImageView = root.findViewById(R.id.ticket_image_view)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        val eventItem = Card.getEventItem(card)
        if (eventItem != null) {
            val button = eventItem.buttons.firstOrNull()
            if (button == null) {
                // With no buttons the icon is hidden and the rest of the bind is skipped.
                ticketIcon.visibility = View.GONE
                return
            }
            ticketIcon.visibility = View.VISIBLE
            // A blank image URL clears whatever the icon already shows, which may be an image from
            // a recycled card.
            if (!button.imageUrl.isNullOrBlank()) {
                Picasso.get().load(button.imageUrl).into(ticketIcon)
            } else {
                Picasso.get().cancelRequest(ticketIcon)
                ticketIcon.setImageDrawable(null)
            }
            // A listener is only set when a link exists; otherwise the previous card's listener
            // is cleared.
            if(button.ycUrl != null) {
                ticketIcon.setOnClickListener {
                    YCUrlResolver.get().resolveUrl(button.ycUrl, it.context)
                }
            } else {
                ticketIcon.setOnClickListener(null)
            }
        }
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)
        ticketIcon.setColorFilter(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        // The tint fills the icon's background while updateCardPrimaryTintTextColor tints the
        // glyph itself.
        ticketIcon.setBackgroundColor(color)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        shareButton?.setColorFilter(color)
    }
}
