/*
 * Builds the injury report as rows created in code, one horizontal LinearLayout per injured
 * player, inside the rows container. bind styles the card, clears the old rows, flattens the
 * card's data into InjuryPlayer entries and adds a row for each. row and text build the views,
 * reading colours from the card's style on every call.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.injury.InjuryData
import com.belravel.nba.mobile.injury.InjuryPlayer
import com.belravel.nba.mobileapp.R

/** The injury report: one row per injured player of the card (name and position, injury, status). */
open class CardInjuryReportG51ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val rows: LinearLayout = itemView.findViewById(R.id.card_injury_report_rows)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        // Rows are rebuilt on every bind, so clearing first keeps a recycled holder from showing
        // an earlier card's players.
        rows.removeAllViews()
        // A team report (Injuries, the F40 card) comes as one InjuryData: its teams' players are the rows.
        val players = (card.data as? List<*>)?.flatMap { (it as? InjuryData)?.flatten() ?: listOf(it) }
            ?.filterIsInstance<InjuryPlayer>() ?: emptyList()
        // players holds only InjuryPlayer values. For data [InjuryData, InjuryPlayer, "x"], the
        // InjuryData is flattened, the lone player is kept and "x" is dropped. Data that is not a
        // List gives no rows.
        for (player in players) {
            rows.addView(row(player, card))
        }
    }

    /**
     * The weights 2:1:1 split the width: name and position take half, and injury and status a
     * quarter each. A width of 0 lets the weights alone decide.
     */
    private fun row(player: InjuryPlayer, card: ShadowCard): View {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        // trim removes the joining space when position is empty, so name "X" with position ""
        // shows "X".
        row.addView(text("${player.name} ${player.position}".trim(), card.style.getCardPrimaryTextColor(context)),
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f))
        // The injury uses the secondary text colour; name and status use the primary one.
        row.addView(text(player.injury, card.style.getCardSecondaryTextColor(context)),
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(text(player.week_status, card.style.getCardPrimaryTextColor(context)),
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        return row
    }

    /**
     * Only the text and colour are set on this TextView; size and font stay at the TextView
     * defaults.
     */
    private fun text(value: String, color: Int) = TextView(context).apply {
        text = value
        setTextColor(color)
    }
}
