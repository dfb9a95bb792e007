package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View

import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider

/** The team injury report card: the G51 report in the F40 layout. */
class CardInjuryReportF40ViewHolder(
    itemView: View,
    cacheProvider: ViewHolderCacheProvider?,
    actionProvider: CardsActionProvider?
) : CardInjuryReportG51ViewHolder(itemView)
