/*
 * Builds a medal table card from the card's game sport item. For each medalist it inflates a table
 * row and fills the athlete, event, medal icon and games cells. It records each label that got
 * text and each row divider, and the styling overrides later paint exactly those views. Bind
 * therefore rebuilds both lists before it calls updateStyling at its end. The fixed header labels
 * take the secondary text colour and the header container takes the primary tint.
 */
package com.belravel.nba.mobile.home.recycler.gamesportviewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

class CardGameSportE25ViewHolder(itemView: View): BaseViewHolder(itemView) {

    /**
     * Holds only the labels that received non-blank text. Blank cells are left out, so primary
     * text colouring skips them.
     */
    val primaryTextViewList = arrayListOf<FontTextView>()
    /**
     * Holds one divider per row inflated in the current bind, recoloured later with the card
     * border colour.
     */
    val borderViewList = arrayListOf<View>()

    val headerContainer = itemView.findViewById<LinearLayout>(R.id.card_header_container)
    val athleteHeaderLabel = itemView.findViewById<FontTextView>(R.id.card_athlete_header_label)
    val eventHeaderLabel = itemView.findViewById<FontTextView>(R.id.card_event_header_label)
    val finishHeaderLabel = itemView.findViewById<FontTextView>(R.id.card_finish_header_label)
    val gamesHeaderLabel = itemView.findViewById<FontTextView>(R.id.card_games_header_label)
    val rowContainer = itemView.findViewById<LinearLayout>(R.id.card_medalist_row_container)

    //*****************************************************
    // BaseViewHolder required functions
    //*****************************************************
    override fun bind(card: ShadowCard) {

        val gameSportSDKItem = Card.getGameSportItem(card)
        gameSportSDKItem?.let {
            // Clearing the container and both lists keeps a recycled holder from stacking rows or
            // recolouring views from an earlier bind. This happens only when the card yields an
            // item.
            rowContainer.removeAllViews()
            primaryTextViewList.clear()
            borderViewList.clear()

            it.medalists.medalists.forEach {
                // Passing false for attach keeps the row out of the container until addView at the
                // end of the loop, while rowContainer still supplies its layout params.
                val row = LayoutInflater.from(context).inflate(R.layout.medalist_table_row, rowContainer, false)
                val athleteLabel = row.findViewById<FontTextView>(R.id.card_athlete_label)
                val eventLabel = row.findViewById<FontTextView>(R.id.card_event_label)
                val medalImage = row.findViewById<ImageView>(R.id.card_medal_image)
                val gamesLabel = row.findViewById<FontTextView>(R.id.card_games_label)

                it.participantName?.takeIf { name -> name.isNotBlank() }?.let { athlete ->
                    athleteLabel.text = athlete
                    primaryTextViewList.add(athleteLabel)
                } ?: run {
                    athleteLabel.text = ""
                }

                it.eventname?.takeIf { name -> name.isNotBlank() }?.let { event ->
                    eventLabel.text = event
                    primaryTextViewList.add(eventLabel)
                } ?: run {
                    eventLabel.text = ""
                }

                // The medal is matched case-insensitively, so "Gold" lowers to "gold" and shows
                // the gold icon. A non-blank value outside the three cases leaves the freshly
                // inflated image untouched, and a null or blank value hides it.
                it.medal?.takeIf { name -> name.isNotBlank() }?.let { medal ->
                    when (medal.lowercase()) {
                        "gold" -> {
                            medalImage.setImageResource(R.drawable.icon_gold_medal)
                        }
                        "silver" -> {
                            medalImage.setImageResource(R.drawable.icon_silver_medal)
                        }
                        "bronze" -> {
                            medalImage.setImageResource(R.drawable.icon_bronze_medal)
                        }
                    }
                } ?: run {
                    medalImage.hide()
                }


                it.olympicGames?.takeIf { name -> name.isNotBlank() }?.let { games ->
                    gamesLabel.text = games
                    primaryTextViewList.add(gamesLabel)
                } ?: run {
                    gamesLabel.text = ""
                }

                rowContainer.addView(row)
                // The divider is looked up in the row just added, giving exactly one divider entry
                // per medalist.
                borderViewList.add(row.findViewById(R.id.card_medalist_row_divider))
            }
        }

        // Styling runs even when the card has no item, so the header colours and background are
        // still applied.
        val style = card.getStyle()
        updateStyling(style)
    }

    //*****************************************************
    // Card styling
    //*****************************************************
    override fun updateCardPrimaryTextColor(color: Int) {
        // Only labels recorded in the last bind are coloured, which is why bind must fill the list
        // before it calls updateStyling.
        primaryTextViewList.forEach { it.setTextColor(color) }
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        athleteHeaderLabel.setTextColor(color)
        eventHeaderLabel.setTextColor(color)
        finishHeaderLabel.setTextColor(color)
        gamesHeaderLabel.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        // The base tint is applied first, then the header strip takes the same colour as its
        // background.
        super.updateCardPrimaryTintColor(color)
        headerContainer.setBackgroundColor(color)
    }

    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        // Row dividers use the border colour rather than the background, so they match the card
        // outline.
        borderViewList.forEach { it.setBackgroundColor(cardBorderColor) }
    }
}
