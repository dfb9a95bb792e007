/*
 * Binds a cheerleader card in the home recycler. Styling is applied first on every bind. If the
 * card carries no cheerleader item yet, the loader is asked to fetch data for this adapter
 * position. Otherwise the headshot, name, analytics minor type and click action are filled from
 * that item.
 */
package com.belravel.nba.mobile.home.recycler.cheerleaderviewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.cheerleaders.calendar.data.Cheerleader
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardCheerleaderG10ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {

    private val cheerleaderImage: ImageView = itemView.findViewById(R.id.card_cheerleader_image)
    private val cheerleaderName: FontTextView = itemView.findViewById(R.id.card_cheerleader_name)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)

        // With a null loader, a card without an item gets only its styling and no data request.
        if (Card.getCheerleaderItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getCheerleaderItem(card)?.let {
                bindPlayerStatsData(it, card)
            }
        }
    }

    fun bindPlayerStatsData(cheerleaderData: Cheerleader, card: ShadowCard) {
        // The analytics minor type is built from the card's content type, analytics id and
        // carousel position plus the cheerleader id.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType, card.analyticsId, card.carouselPosition, cheerleaderData.id
            )
        )
        // Setting cheerleader headshot
        if (cheerleaderData.headShotUrl.isNotEmpty()) {
            // With an empty URL the load is skipped and the previous headshot is cleared.
            Picasso.get().load(cheerleaderData.headShotUrl).into(cheerleaderImage)
        } else {
            // Cancelling first keeps an earlier load for this recycled view from setting its image
            // after the clear.
            Picasso.get().cancelRequest(cheerleaderImage)
            cheerleaderImage.setImageDrawable(null)
        }

        // Setting the cheerleader name
        cheerleaderName.text = cheerleaderData.name

        // Setting the card on click listeners
        setCardOnClickAction {
            // An empty or null clickthrough URL makes the click a no-op, and so does a null
            // resolver because of the safe call.
            if (!TextUtils.isEmpty(cheerleaderData.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(cheerleaderData.cardData.clickthroughURL, context)
            }
        }
    }

    /**
     * Passes the color to the base class, then also applies it to the name text.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        cheerleaderName.setTextColor(color)
    }
}
