package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View

import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/** The G48 and G48D cards: a push notification tag switch, laid out and handled as the G55 card. */
class CardG48ViewHolder(
    itemView: View,
    val actionProvider: CardsActionProvider?,
    provider: MiscDataProvider?
) : CardPushToggleG55ViewHolder(itemView, provider)
