package com.belravel.nba.mobile.home.recycler.customviewholders.g42

import android.view.LayoutInflater
import android.view.ViewGroup

import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.customviewholders.CardPushToggleG55ViewHolder
import com.belravel.nba.mobileapp.R

/** The G42 notification card: a push notification tag switch in the G55 layout. */
class CardPushG42ViewHolder(
    parent: ViewGroup,
    miscDataProvider: MiscDataProvider?
) : CardPushToggleG55ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_push_toggle_g55, parent, false),
    miscDataProvider
)
