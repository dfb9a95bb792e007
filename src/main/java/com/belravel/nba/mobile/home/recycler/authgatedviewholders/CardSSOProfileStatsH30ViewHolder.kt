package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.LayoutInflater
import android.view.View

import com.google.gson.JsonParser
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.databinding.CardProfileStatsH30Binding
import com.belravel.nba.mobileapp.databinding.CardProfileStatsItemBinding

/**
 * Key for card data holding the stats to show: a JSON array of {"label", "key", "url"}, where key names
 * the profile field that holds the stat's value and url is opened when the stat is tapped.
 */
private const val STATS = "stats"

/**
 * The signed-in user's profile statistics card. Until the card has its data the loader is asked
 * for it; each stat its feed names then shows its profile value under its label, and the card is
 * styled as its feed says.
 */
class CardSSOProfileStatsH30ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    val actionProvider: CardsActionProvider?
) : BaseViewHolder(itemView) {

    private val binding = CardProfileStatsH30Binding.bind(itemView)
    private val items = mutableListOf<CardProfileStatsItemBinding>()

    override fun bind(card: ShadowCard) {
        if (card.data == null) loader?.loadDataFor(card, adapterPosition)
        binding.profileStatsContainer.removeAllViews()
        items.clear()
        val profile = Card.getProfileDataItem(card)
        val stats = card.additionalCardData?.get(STATS)
        if (profile != null && !stats.isNullOrBlank()) {
            // A stat whose field the profile lacks is left out.
            for (stat in JsonParser.parseString(stats).asJsonArray.map { it.asJsonObject }) {
                val value = profile[stat.get("key")?.asString]?.value ?: continue
                val item = CardProfileStatsItemBinding.inflate(
                    LayoutInflater.from(context), binding.profileStatsContainer, true
                )
                item.statKey.text = stat.get("label")?.asString ?: ""
                item.statValue.text = value
                stat.get("url")?.asString?.let { url ->
                    item.profileStatContainer.setOnClickListener { YCUrlResolver.get().resolveUrl(url, context) }
                }
                items.add(item)
            }
        }
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        items.forEach { it.statValue.setTextColor(color) }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        items.forEach { it.statKey.setTextColor(color) }
    }
}
