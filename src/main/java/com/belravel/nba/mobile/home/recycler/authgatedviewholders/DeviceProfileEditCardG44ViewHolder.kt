/*
 * Inflates the G44 device profile layout into the given parent. Each bind puts the card's "title"
 * entry from its additional data into the one text view, or an empty string when there is none,
 * and then applies the card's style, whose primary text color goes to that view.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobileapp.R

/**
 * The device profile card: shows the card's "title" (from its additional data) over the device
 * profile value input, styled as its feed says.
 */
class DeviceProfileEditCardG44ViewHolder(
    parent: ViewGroup,
    private val viewHolderCacheProvider: ViewHolderCacheProvider?,
    private val miscDataProvider: MiscDataProvider?,
    val actionProvider: CardsActionProvider?,
) : BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.card_device_profile_g44, parent, false)
) {

    /**
     * This is nullable, and every use goes through a safe call, so a layout without this view
     * simply skips the text and the color.
     */
    private val text: TextView? = itemView.findViewById(R.id.device_profile_text)

    override fun bind(card: ShadowCard) {
        // An empty string is set instead of leaving the view alone, so a recycled row never keeps
        // the previous card's title.
        text?.text = card.additionalCardData?.get("title") ?: ""
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        text?.setTextColor(color)
    }
}
