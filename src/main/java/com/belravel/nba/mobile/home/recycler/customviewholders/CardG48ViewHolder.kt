package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View

import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.c2dm.NotificationTag
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * The G48 and G48D cards: a push notification tag switch, laid out and handled as the G55 card. Their data is the
 * user's profile, so the tag is the app's push tag whose id the card's "tag" data names.
 */
class CardG48ViewHolder(
    itemView: View,
    val actionProvider: CardsActionProvider?,
    provider: MiscDataProvider?
) : CardPushToggleG55ViewHolder(itemView, provider) {

    override fun pushTag(card: ShadowCard): NotificationTag? =
        BetterC2DMManager.getTagData()?.firstOrNull { it.tag_id == card.additionalCardData?.get("tag") }
}
