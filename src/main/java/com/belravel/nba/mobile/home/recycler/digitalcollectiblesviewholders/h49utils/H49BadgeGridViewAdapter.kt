/*
 * Lists every badge of the ticket as a cell with its image and a circle, where selected badges
 * show their 1-based position in the selections list. A tap toggles the badge's selected flag,
 * adds the badge to or removes it from that list, renumbers selectionOrder from 0 across the list,
 * and redraws every cell. The badges are changed in place, so the ticket passed in holds the new
 * selection state.
 */
package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledCircleDrawable
import com.belravel.nba.mobile.digitalcollectibles.model.Badge
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobileapp.R

/**
 * The badge step of the H49 edit popup: every badge of the ticket; a tap selects or unselects it,
 * and selected badges are numbered in the order they were picked (the order the card shows them in).
 */
class H49BadgeGridViewAdapter(val style: Style, val commemorativeTicket: CommemorativeTicket) :
    RecyclerView.Adapter<H49BadgeGridViewAdapter.H49BadgeViewHolder>() {

    /**
     * The list starts from the badges already selected, in Badge's natural order, and each new
     * pick is added at the end.
     */
    private val selections: MutableList<Badge> =
        commemorativeTicket.badges.filter { it.selected }.sorted().toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = H49BadgeViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.h49_badge_item, parent, false))

    override fun getItemCount(): Int = commemorativeTicket.badges.size

    override fun onBindViewHolder(holder: H49BadgeViewHolder, position: Int) =
        holder.bind(commemorativeTicket.badges[position])

    inner class H49BadgeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val badgeContainer = v.findViewById<ViewGroup>(R.id.badge_container)
        private val badgeImage = v.findViewById<ImageView>(R.id.badge_image)
        private val badgeSelection = v.findViewById<FontTextView>(R.id.badge_selection)

        fun bind(badge: Badge) {
            // An empty URL cancels any load still pending for this recycled view and clears the
            // image, so another badge's picture does not remain.
            if (badge.imageUrl.isNotEmpty()) Picasso.get().load(badge.imageUrl).into(badgeImage)
            else { Picasso.get().cancelRequest(badgeImage); badgeImage.setImageDrawable(null) }
            val context = badgeSelection.context
            if (badge.selected) {
                // indexOf counts from 0, so the first pick shows 1.
                badgeSelection.text = "${selections.indexOf(badge) + 1}"
                badgeSelection.setTextColor(style.getCardPrimaryTintTextColor(context))
                badgeSelection.background = GradientDrawable().getStyledCircleDrawable(
                    style.getCardPrimaryTintColor(context), style.getCardPrimaryTintColor(context), 1)
            } else {
                badgeSelection.text = ""
                badgeSelection.background = GradientDrawable().getStyledCircleDrawable(
                    style.getCardSecondaryTintColor(context), style.getCardSecondaryTintTextColor(context), 1)
            }
            badgeContainer.setOnClickListener {
                badge.selected = !badge.selected
                if (badge.selected) selections.add(badge) else selections.remove(badge)
                // For example, unselecting the first of three picks moves the other two from
                // orders 1 and 2 to 0 and 1.
                selections.forEachIndexed { index, it -> it.selectionOrder = index }
                // A full refresh is needed because one tap can change the number in every selected
                // cell.
                notifyDataSetChanged()
            }
        }
    }
}
