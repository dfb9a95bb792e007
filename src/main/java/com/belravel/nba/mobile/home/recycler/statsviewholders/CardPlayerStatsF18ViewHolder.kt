/*
 * Fills a player-info card with height, weight, age and college text, and restyles its title,
 * labels, values and separator when the card's style is applied. bind first applies the card's
 * style. If the card carries no player stats yet, bind hands the card to the loader. Otherwise it
 * passes those stats to bindPlayerStatsData, which sets the analytics minor type, the title and
 * the four values. The colour and background overrides call the base class first and then restyle
 * only the views this card adds.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.statistics.player.data.PlayerData
import com.belravel.nba.mobileapp.R

class CardPlayerStatsF18ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {

    /**
     * Each view is looked up once, when the holder is built, and assigned to a non-null type, so
     * the layout must contain every one of these ids or construction throws.
     */
    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_player_stats_title)
    private val statsSeparator: View = itemView.findViewById(R.id.card_player_stats_separator)
    private val playerHeightLabel: FontTextView =
        itemView.findViewById(R.id.card_player_stats_height_label)
    private val playerHeightValue: FontTextView =
        itemView.findViewById(R.id.card_player_stats_height_value)
    private val playerWeightLabel: FontTextView =
        itemView.findViewById(R.id.card_player_stats_weight_label)
    private val playerWeightValue: FontTextView =
        itemView.findViewById(R.id.card_player_stats_weight_value)
    private val playerAgeLabel: FontTextView = itemView.findViewById(R.id.card_player_stats_age_label)
    private val playerAgeValue: FontTextView = itemView.findViewById(R.id.card_player_stats_age_value)
    private val playerCollegeLabel: FontTextView =
        itemView.findViewById(R.id.card_player_stats_college_label)
    private val playerCollegeValue: FontTextView =
        itemView.findViewById(R.id.card_player_stats_college_value)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)

        val playerStatsItem = Card.getPlayerStatsItem(card)

        if (playerStatsItem == null) {
            // With no stats on the card, the loader is asked to fetch data for this card at its
            // current adapter position. With no loader, nothing is bound here.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getPlayerStatsItem(card)?.run { bindPlayerStatsData(this, card) }
        }
    }

    fun bindPlayerStatsData(playerData: PlayerData, card: ShadowCard) {
        // The analytics minor type is rebuilt on every bind from the card's content type,
        // analytics id and carousel position plus this player's id, so a recycled holder reports
        // the player it now shows.
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                playerData.id
            )
        )

        //Topic
        val innerTitle = card.additionalCardData["innerTitle"] as CharSequence?
        if (card.additionalCardData.containsKey("innerTitle") && innerTitle != null && !innerTitle.isEmpty()) {
            // The title comes from additionalCardData only when the key is present and its value
            // is a non-empty CharSequence. For example, a value of "" falls through to the default
            // string. A value of any other type makes the cast above throw ClassCastException.
            cardTitle.text = card.additionalCardData["innerTitle"] as CharSequence?
        } else {
            cardTitle.text = context.resources.getString(R.string.card_player_player_info)
        }

        //info
        playerHeightValue.text = playerData.player_card.height
        // Height, weight, age and college are copied from player_card as given, with no units or
        // formatting added here.
        playerWeightValue.text = playerData.player_card.weight
        playerAgeValue.text = playerData.player_card.age
        playerCollegeValue.text = playerData.player_card.college

    }

    /**
     * The title and the four values take the primary text colour, while their labels take the
     * tertiary colour set below, so labels and values can differ in tone.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        cardTitle.setTextColor(color)
        playerHeightValue.setTextColor(color)
        playerWeightValue.setTextColor(color)
        playerAgeValue.setTextColor(color)
        playerCollegeValue.setTextColor(color)
    }

    override fun updateCardTertiaryTextColor(color: Int) {
        super.updateCardTertiaryTextColor(color)
        playerHeightLabel.setTextColor(color)
        playerWeightLabel.setTextColor(color)
        playerAgeLabel.setTextColor(color)
        playerCollegeLabel.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(
            cardBGColor,
            cardBorderColor,
            topLeftBorderRadius,
            topRightBorderRadius,
            bottomRightBorderRadius,
            bottomLeftBorderRadius
        )
        // The separator is filled with the border colour so it matches the card's edge.
        statsSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            cardBorderColor,
            topLeftRadius,
            topRightRadius,
            bottomRightRadius,
            bottomLeftRadius
        )
        // The separator colouring is repeated on the background-image path, so the separator keeps
        // the border colour whichever background the style uses.
        statsSeparator.setBackgroundColor(cardBorderColor)
    }
}
