/*
 * Shows a team's next upcoming game inside a stats card. bind runs the stats base binding first.
 * When Card.getGameStatsItem returns box score data, bindStatsCard then sets the title, tags
 * analytics with the box score's game id, and fills the logos, date, time and click target from
 * boxScore.upcomingGame. The followed team's tricode is taken from the box score's home or away
 * team according to isHome. The upcoming game's own home flag then decides which logo slot that
 * tricode occupies.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.PresetItemViewResolver
import com.belravel.nba.mobile.home.recycler.statsviewholders.BaseStatsViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Item view presented in the Game Schedule card
 */
class CardScheduleD10ViewHolder(itemView: View, loader: RecyclerViewDataLoader?) : BaseStatsViewHolder(itemView, loader) {

    /**
     * These are non-null properties. If the layout lacks any of these ids, the null from
     * findViewById throws when the holder is constructed.
     */
    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_away_team_logo)
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val dateView: FontTextView = itemView.findViewById(R.id.card_schedule_date)
    private val timeView: FontTextView = itemView.findViewById(R.id.card_schedule_time)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // Without a stats item only the base binding applies, and the fields below keep their
        // previous content.
        Card.getGameStatsItem(card)
            ?.let {
                bindStatsCard(it, card)
            }
    }

    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType,
            card.analyticsId,
            card.carouselPosition,
            boxScore.gameId
        ))
        cardStatTitle.text = context.resources.getString(
            R.string.card_schedule_next_game
        )
        // Example: isHome is true, so homeTeam.triCode is the followed team. If upcomingGame.home
        // is false, that tricode goes to the away slot and the opponent's goes to the home slot.
        val teamTriCode = if (boxScore.isHome) {
            boxScore.homeTeam.triCode
        } else {
            boxScore.awayTeam.triCode
        }
        val homeTriCode = if(boxScore.upcomingGame.home){
            teamTriCode
        }else{
            boxScore.upcomingGame.opponent.tricode
        }
        val awayTriCode = if(boxScore.upcomingGame.home){
            boxScore.upcomingGame.opponent.tricode
        }else{
            teamTriCode
        }
        val homeLogoUrl = LogoFactory.logoUrl(homeTriCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoUrl = LogoFactory.logoUrl(awayTriCode, LogoFactory.BackgroundType.LIGHT)
        // A blank URL clears the logo view.
        homeTeamLogo.loadLogoOrClear(homeLogoUrl)

        awayTeamLogo.loadLogoOrClear(awayLogoUrl)
        // If formatting throws, the game's raw dateText is shown instead.
        try {
            dateView.text = DateFormatter.formatDateToString(context, boxScore.upcomingGame.dateObject.time)
        } catch (e: Exception) {
            DLog.e("Invalid date format in Media Card. Using default format", e)
            dateView.text = boxScore.upcomingGame.dateText
        }

        // Appends the league word. For other leagues this leaves a trailing space after dateTime.
        timeView.text = boxScore.upcomingGame.dateTime + " " + getLeagueSpecificKickOffText()

        // Follows the same routing as the base holder, but uses upcomingGame's clickthrough URL
        // and id.
        val clickAction = View.OnClickListener {
            if (!TextUtils.isEmpty(boxScore.upcomingGame.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(boxScore.upcomingGame.cardData.clickthroughURL, context)
            } else {
                val intent = Intent(context, GameStatsTabActivity::class.java)
                intent.putExtra("YinzMenuActivity id param", boxScore.upcomingGame.id)
                intent.putExtra("Game stats tab activity extra selected type", 3)
                context.startActivity(intent)
            }
        }

        setCardOnClickAction(clickAction)
    }

    /**
     * Recolors the title, date and time together. The logos are left untouched.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardStatTitle.setTextColor(color)
        dateView.setTextColor(color)
        timeView.setTextColor(color)
    }

    /**
     * Returns "KICKOFF" for NFL and "TIPOFF" for NBA. Any other league gives an empty string.
     */
    fun getLeagueSpecificKickOffText() : String{
        return when (PresetItemViewResolver.League.getLeague()){
            PresetItemViewResolver.League.NFL -> "KICKOFF"
            PresetItemViewResolver.League.NBA -> "TIPOFF"
            else -> ""
        }
    }
}
