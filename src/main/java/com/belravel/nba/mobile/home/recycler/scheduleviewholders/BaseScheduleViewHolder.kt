/*
 * Binds a schedule card's game to a recycled item view. bind returns early when the card has no
 * data or no schedule item. Otherwise it tags analytics with the game id, fills the logos through
 * populateGameData, builds a spoken description through addAccessibility, installs a click
 * listener and then applies the card style. Both populateGameData overloads place the followed
 * team and the opponent into the home and away slots using the game's home flag before resolving
 * logo URLs. Subclasses may override either overload.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

/**
 * Loads a non-blank logo URL, trimmed and without placeholder, into this view. A null or blank URL
 * cancels any pending load and clears the view, so a recycled holder keeps no earlier logo.
 */
internal fun ImageView.loadLogoOrClear(url: String?) {
    if (!url.isNullOrBlank()) {
        Picasso.get().load(url.trim()).noPlaceholder().into(this)
    } else {
        Picasso.get().cancelRequest(this)
        setImageDrawable(null)
    }
}

/**
 * Base Schedule viewholder containing common functionality and properties for all schedule card types
 */
open class BaseScheduleViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Both logo lookups are nullable because findViewById returns null when the inflated layout
     * lacks the id. Every later use goes through a safe call, so layouts without logos still bind.
     */
    private val homeTeamLogo: ImageView? = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo: ImageView? = itemView.findViewById(R.id.card_schedule_new_away_team_logo)

    /**
     * When data is absent or Card.getScheduleItem yields null, no view is touched, so a recycled
     * holder keeps whatever it showed before.
     */
    override fun bind(card: ShadowCard) {
        if (card.data == null) {
            // No data
            return
        }
        val gameItem = Card.getScheduleItem(card) ?: return
        overrideAnalyticsTypeMinor(
            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            card.contentType,
            card.analyticsId,
            card.carouselPosition,
            gameItem.id
        ))

        // The listener captures gameItem. A non-empty clickthrough URL goes to YCUrlResolver, and
        // nothing happens if get() returns null. Otherwise GameStatsTabActivity opens with the
        // game id under "YinzMenuActivity id param" and a selected-type extra of 3.
        val clickAction = View.OnClickListener {
            if (!TextUtils.isEmpty(gameItem.cardData.clickthroughURL)) {
                YCUrlResolver.get()?.resolveUrl(gameItem.cardData.clickthroughURL, context)
            } else {
                val intent = Intent(context, GameStatsTabActivity::class.java)
                intent.putExtra("YinzMenuActivity id param", gameItem.id)
                intent.putExtra("Game stats tab activity extra selected type", 3)
                context.startActivity(intent)
            }
        }
        populateGameData(gameItem, card.style)
        // An empty title is passed, so the title argument of each template is blank for this card.
        addAccessibility(gameItem, itemView, "")
        setCardOnClickAction(clickAction)
        updateStyling(card.style)
    }

    /**
     * Builds a content description from the home/away text, the opponent's full name and either
     * the date and time or a score, chosen by game type. TBA games use the TBA string for both
     * date and time. A formatting exception falls back to the game's preformatted strings instead
     * of failing the bind.
     */
    protected fun addAccessibility(game: ScheduleGame, view: View, viewTitleText: String) {
        val homeAwayText = game.getHomeAwayText(context)
        val date = if (game.isTBA) context.getString(R.string.acc_sched_tba) else {
            try {
                DateFormatter.formatDate(game.dateObject, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY)
            } catch (e: Exception) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                game.date_formatted
            }
        }
        val time = if (game.isTBA) context.getString(R.string.acc_sched_tba) else {
            try {
                DateFormatter.formatDate(game.dateObject, DateFormatter.TIME_FORMATTER)
            } catch (e: Exception) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                game.dateTime
            }
        }
        // Scores read from the followed team's side. With home_score 102 and away_score 99, a home
        // game gives the WLT text followed by "102-99", while an away game gives "99-102".
        val teamScore = if (game.home) game.home_score else game.away_score
        val opponentScore = if (game.home) game.away_score else game.home_score
        val score = "${game.getWLTText(context)} $teamScore-$opponentScore"
        // Uses the same team-first order as above. The result has no
        // WLT prefix.
        val liveTeamScore = if (game.home) game.home_score else game.away_score
        val liveOpponentScore = if (game.home) game.away_score else game.home_score
        val liveScoreString = "$liveTeamScore-$liveOpponentScore"
        when (game.type) {
            ScheduleGame.Type.SCHEDULED -> {
                view.contentDescription = context.getString(R.string.acc_base_sched_scheduled_template, homeAwayText, game.opponent.full_name, date, time, viewTitleText)
            }
            ScheduleGame.Type.FINAL -> {
                view.contentDescription = context.getString(R.string.acc_base_sched_final_template, homeAwayText, game.opponent.full_name, date, score, viewTitleText)
            }
            // BYE passes its text to setUpContentDescription instead of writing to view. Its
            // template gets no time, score or title.
            ScheduleGame.Type.BYE -> {
                val a11yText = context.getString(R.string.acc_base_sched_bye_template, homeAwayText, game.opponent.full_name, date)
                this.setUpContentDescription(a11yText)
            }
            // CURRENT uses the live score with the game clock and quarter text.
            ScheduleGame.Type.CURRENT -> {
                view.contentDescription = context.getString(R.string.acc_base_sched_current_template, homeAwayText, game.opponent.full_name, liveScoreString, game.clock, game.getQuarterText(context), viewTitleText)
            }
        }
        // The open-action hint is attached to itemView itself, whichever view received the
        // description.
        AccessibilityHelper.setCustomAccessibilityNodeInfo(this.itemView, null, context.getString(R.string.acc_open_action), false)
    }

    /**
     * When home is true the followed team's tricode fills the home slot and the opponent's fills
     * the away slot. When home is false the two are swapped.
     */
    open fun populateGameData(data: ScheduleGame, style: Style?) {
        val homeTriCode = if(data.home){
            data.team.tricode
        }else{
            data.opponent.tricode
        }
        val awayTriCode = if(data.home){
            data.opponent.tricode
        }else{
            data.team.tricode
        }
        val homeLogoUrl = LogoFactory.logoUrl(homeTriCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoUrl = LogoFactory.logoUrl(awayTriCode, LogoFactory.BackgroundType.LIGHT)
        // Loading is skipped when the URL is blank or the view is absent; a blank URL clears the
        // logo a recycled holder showed. The URL is trimmed before Picasso sees it.
        homeTeamLogo?.loadLogoOrClear(homeLogoUrl)

        awayTeamLogo?.loadLogoOrClear(awayLogoUrl)
    }

    /**
     * Uses the same slot mapping for ScheduleGameStats, which exposes the opponent only as
     * opponentTriCode.
     */
    open fun populateGameData(data: ScheduleGameStats, style: Style?) {
        val homeTriCode = if(data.home){
            data.team.triCode
        }else{
            data.opponentTriCode
        }
        val awayTriCode = if(data.home){
            data.opponentTriCode
        }else{
            data.team.triCode
        }
        val homeLogoUrl = LogoFactory.logoUrl(homeTriCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoUrl = LogoFactory.logoUrl(awayTriCode, LogoFactory.BackgroundType.LIGHT)
        homeTeamLogo?.loadLogoOrClear(homeLogoUrl)

        awayTeamLogo?.loadLogoOrClear(awayLogoUrl)
    }
}
