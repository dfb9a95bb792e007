package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.view.View
import com.belravel.nba.mobile.home.recycler.MiscDataProvider

/**
 * Event card H6: the plain event card (image, title, date and share button), bound by the base event
 * holder.
 */
class EventH6ViewHolder(itemView: View, miscDataProvider: MiscDataProvider?) : BaseEventViewHolder(itemView, miscDataProvider)
