/*
 * Shows a row of trade team logos loaded with Glide. The owner assigns tradeImageUrls, and a
 * permanent observer refreshes the whole list. Each item after the first shows a chevron tinted
 * with tertiaryTextColor.
 */
package com.belravel.nba.mobile.home.recycler.draftViewHolders

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belravel.nba.mobileapp.R

class TradeAdapter: RecyclerView.Adapter<TradeAdapter.TradeVH>() {
    val tradeImageUrls = MutableLiveData<List<String>>()
    var tertiaryTextColor = 0

    init {
        // The observer stays registered for the adapter's whole life; every new URL list triggers
        // a full rebind.
        tradeImageUrls.observeForever {
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeVH {
        return TradeVH(parent)
    }

    /**
     * Before any list is set there are zero items.
     */
    override fun getItemCount(): Int = tradeImageUrls.value?.size ?: 0

    override fun onBindViewHolder(holder: TradeVH, position: Int) {
        // The chevron separates consecutive logos, so the first logo has none.
        holder.chevron.isGone = position==0
        holder.chevron.imageTintList = ColorStateList.valueOf(tertiaryTextColor)
        Glide.with(holder.teamIcon).load(tradeImageUrls.value!![position]).into(holder.teamIcon)
    }

    class TradeVH(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.card_draft_d34_trade, parent, false)
    ) {
        val chevron by lazy { itemView.findViewById<ImageView>(R.id.chevron) }
        val teamIcon by lazy { itemView.findViewById<ImageView>(R.id.team_icon) }
    }
}
