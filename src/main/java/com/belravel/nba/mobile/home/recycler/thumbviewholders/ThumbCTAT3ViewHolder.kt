package com.belravel.nba.mobile.home.recycler.thumbviewholders

import android.view.View

/** The T3 call-to-action card: a thumbnail card whose tap opens the item's link, in the T3 layout. */
class ThumbCTAT3ViewHolder(itemView: View) : ThumbT2ViewHolder(itemView)
