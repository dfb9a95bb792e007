package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/**
 * Base [BaseViewHolder] for the stats cards.
 *
 * cardStatTitle: [FontTextView] used as the card title
 * cardStatsSponsorImage: [ImageView] used for displaying the sponsor image below the card title
 *
 * @param itemView: [View] for base stats view holder
 * @param loader: [RecyclerViewDataLoader] interface used to load the card's data, may be null.
 */
open class BaseStatsViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    val cardStatTitle : FontTextView = itemView.findViewById(R.id.card_stats_title)
    val cardStatsSponsorImage: ImageView? = itemView.findViewById(R.id.card_stats_sponsor_logo)

    /**
     * Loads the sponsor image into [cardStatsSponsorImage] when the card style has a sponsorLogoUrl, otherwise hides it.
     * Then applies the card styling and loads the data for our card if it is missing.
     *
     * @param card: 바인딩 중인 [ShadowCard] 객체
     */
    override fun bind(card: ShadowCard) {
        // The sponsor view is optional in the layout, so layouts without it skip this step.
        cardStatsSponsorImage?.let  { sponsorLogo ->
            if(card.style.sponsorLogoUrl.trim().isEmpty()) {
                sponsorLogo.hide()
            } else {
                Picasso.get().load(card.style.sponsorLogoUrl.trim()).into(sponsorLogo)
                sponsorLogo.show()
            }
        }

        // Styling runs on every bind, even when the data still has to be loaded.
        updateStyling(card.style)

        // If the card does not have GameStatsItem data, we should attempt to load it.
        if(Card.getGameStatsItem(card) == null && loader != null) {
            loader.loadDataFor(card, adapterPosition)
        }
    }
}
