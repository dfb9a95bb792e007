/*
 * Fills a game-notes stats card from its game's box score. bind runs the base binding, then calls
 * bindStatsCard only when the card holds game stats; that method writes the venue, a one-line
 * result of the previous game and a click target for it. getPreviousGameInfo builds the result
 * line, putting the winning score first followed by the winner's name. The color overrides send
 * the card style's colors to these views, and both border hooks also paint the divider.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardStatsG30ViewHolder(itemView: View, loader: RecyclerViewDataLoader?) :
    BaseStatsViewHolder(itemView, loader) {

    // Layout properties
    private val cardDivider: View = itemView.findViewById(R.id.card_stats_divider)
    private val cardHeader: FontTextView = itemView.findViewById(R.id.card_stats_title)
    private val venueText: FontTextView = itemView.findViewById(R.id.card_stats_venue)
    private val venueLabel: FontTextView = itemView.findViewById(R.id.card_stats_venue_location)
    private val prevMatchInfo: FontTextView = itemView.findViewById(R.id.card_stats_prev_match_info)
    private val prevMatchLabel: FontTextView = itemView.findViewById(R.id.card_stats_prev_match_label)
    private val prevMatchInfoContainer: ViewGroup = itemView.findViewById(R.id.card_stats_prev_match_info_container)

    /**
     * When the card has no game stats only the base binding runs, and this method clears none of
     * the fields that bindStatsCard sets.
     */
    override fun bind(card: ShadowCard) {

        super.bind(card)

        Card.getGameStatsItem(card)?.let { gameStatsItem ->
            bindStatsCard(gameStatsItem, card)
        }

    }

    /**
     * Reports analytics under this game's id, then fills the views from boxScore.
     */
    fun bindStatsCard(boxScore : BoxScoreData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId)
        )

        cardHeader.text = context.resources.getString(R.string.card_stats_game_notes)

        venueText.text = boxScore.venue

        // Name of this team, taken from the home or away side
        val venueLabelText : String = if (boxScore.isHome){
            boxScore.homeTeam.name
        } else {
            boxScore.awayTeam.name
        }

        // previousGame.home tells whether this team hosted that game, so this team's name goes
        // into the home or away slot and the opponent takes the other one. The date is appended
        // after a comma even when the result is empty, so the text can start with the comma.
        if (boxScore.previousGame.home) {
            prevMatchInfo.text = getPreviousGameInfo(boxScore.previousGame.home_score, boxScore.previousGame.away_score, venueLabelText, boxScore.previousGame.opponent.name) + ", " + boxScore.previousGame.dateText;
        } else {
            prevMatchInfo.text = getPreviousGameInfo(boxScore.previousGame.home_score, boxScore.previousGame.away_score, boxScore.previousGame.opponent.name, venueLabelText) + ", " + boxScore.previousGame.dateText;
        }

        // The listener captures this boxScore, and each bind replaces it, so a recycled holder
        // opens the game it now shows. A clickthrough URL takes priority, and nothing happens if
        // no resolver is returned; without a URL, the game stats screen opens for the previous
        // game's id.
        prevMatchInfoContainer.setOnClickListener { view ->
            if (!TextUtils.isEmpty(boxScore.previousGame.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(boxScore.previousGame.cardData.clickthroughURL, context)
            }
            else {
                val intent = Intent(context, GameStatsTabActivity::class.java)
                // Extras are read back by key, so the receiving screen has to use these same
                // literal strings.
                intent.putExtra("YinzMenuActivity id param", boxScore.previousGame.id).putExtra("Game stats tab activity extra selected type", 3)
                context.startActivity(intent)
            }
        }

    }

    /**
     * Labels take the secondary text color, while the values they label take the primary tint
     * below.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        venueLabel.setTextColor(color)
        prevMatchLabel.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        venueText.setTextColor(color)
        prevMatchInfo.setTextColor(color)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        cardHeader.setTextColor(color)
    }

    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ){
        // The divider is painted after the base update, using the border color, so it matches the
        // card's border.
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        cardDivider.setBackgroundColor(cardBorderColor)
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
        // This repeats the step above for image backgrounds, so the divider keeps the border color
        // in both paths.
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        cardDivider.setBackgroundColor(cardBorderColor)
    }

    /**
     * Returns the winner's score first, then the winner's name. For example, "110", "98", "Home",
     * "Away" gives "110-98 Home". A tie falls to the else branch and names the away team. An empty
     * score gives an empty string. A non-empty score that isn't an integer makes parseInt throw
     * NumberFormatException, which is not caught here.
     */
    fun getPreviousGameInfo(homeScore: String, awayScore: String, homeTeamName: String, awayTeamName: String): String {
        if (homeScore.isNotEmpty() && awayScore.isNotEmpty()) {
            if(Integer.parseInt(homeScore) > Integer.parseInt(awayScore)) {
                return "$homeScore-$awayScore $homeTeamName"
            } else {
                return "$awayScore-$homeScore $awayTeamName"
            }
        }else{
            return ""
        }

    }

}
