/*
 * Fills one schedule card for a single game. bind takes the box-score item out of the shadow card,
 * replaces the minor analytics type, then calls populateGameData, then updateStyling.
 * populateGameData writes every text field whatever the game state, loads the team logos, and
 * rebuilds the footer buttons. It then calls showHideViewsForGameState to choose which of those
 * views are visible. The two text-color overrides split the views into a primary group and a
 * secondary group.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

class ScheduleH10BViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Each view is looked up once, when the holder is built. Each property has a non-null declared
     * type, so a layout missing any of these ids fails at construction rather than later during
     * bind.
     */
    private val homeTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_away_team_logo)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_state_info)
    private val gameQuarter: TextView = itemView.findViewById(R.id.card_schedule_new_live_state_quarter)
    private val gameClock: TextView = itemView.findViewById(R.id.card_schedule_new_live_state_clock)
    private val homeScore: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScore: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_record)
    private val liveIndicator: TextView = itemView.findViewById(R.id.card_schedule_new_live_indicator)
    private val finalStateIndicator: TextView = itemView.findViewById(R.id.card_schedule_new_final_indicator)
    private val teamsInfo: TextView = itemView.findViewById(R.id.card_schedule_new_team_names)
    private val gameDate: TextView = itemView.findViewById(R.id.card_schedule_new_date)
    private val gameTime: TextView = itemView.findViewById(R.id.card_schedule_new_pregame_time)
    private val radioInfo: TextView = itemView.findViewById(R.id.card_schedule_new_radio_info)
    private val tvInfo: TextView = itemView.findViewById(R.id.card_schedule_new_tv_info)
    private val gameVenue: TextView = itemView.findViewById(R.id.card_schedule_new_venue)
    private val byeWeekTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_record)

    override fun bind(card: ShadowCard) {
        // If the card has no data, or no game-stats item can be taken from it, nothing below runs.
        // Every view then keeps what an earlier bind put there.
        card.data?.let {
            Card.getGameStatsItem(card)?.let { data ->
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                    card.contentType,
                    card.analyticsId, card.carouselPosition, data.gameId
                ).also { overrideAnalyticsTypeMinor(it) }
                // populateGameData reads card.style itself, to colour button titles and borders,
                // before updateStyling runs.
                populateGameData(data, card.style)
                updateStyling(card.style)
            }
        }
    }

    private fun populateGameData(data: BoxScoreData, style: Style) {
        // Alias for this holder, so the click lambdas below can reach its context explicitly.
        val viewHolder = this
        // A card-level clickthrough URL takes priority. Only when it is null or empty does the tap
        // open the game stats screen for this gameId.
        setCardOnClickAction {
            if (!TextUtils.isEmpty(data.getCardData().getClickthroughURL())) {
                YCUrlResolver.get()?.resolveUrl(data.getCardData().getClickthroughURL(), viewHolder.context)
            } else {
                context.startActivity(
                    Intent(context, GameStatsTabActivity::class.java).apply {
                        // Both extra keys are literal strings, so the receiving activity must read
                        // exactly the same text to get the values.
                        putExtra("YinzMenuActivity id param", data.gameId)
                        putExtra("Game stats tab activity extra selected type", 3)
                    }
                )
            }
        }

        val homeTeamLogoId = data.homeTeam.logoId
        val awayTeamLogoId = data.awayTeam.logoId

        val homeLogo: String
        val awayLogo: String

        // The logo variant follows the brightness of the card background: a light background gets
        // LIGHT logo URLs, and anything else gets DARK.
        if (UiUtils.isLightBackground(style.getCardBGColor(context))) {
            homeLogo = LogoFactory.logoUrl(homeTeamLogoId, LogoFactory.BackgroundType.LIGHT)
            awayLogo = LogoFactory.logoUrl(awayTeamLogoId, LogoFactory.BackgroundType.LIGHT)
        } else {
            homeLogo = LogoFactory.logoUrl(homeTeamLogoId, LogoFactory.BackgroundType.DARK)
            awayLogo = LogoFactory.logoUrl(awayTeamLogoId, LogoFactory.BackgroundType.DARK)
        }

        // Logos load only when both URLs are non-empty. If either one is empty, neither ImageView
        // is given a new image.
        if (!TextUtils.isEmpty(homeLogo) && !TextUtils.isEmpty(awayLogo)) {
            if (awayTeamLogo != null) {
                // When Config.useHomeTeamOnLeft is true, the view named awayTeamLogo receives the
                // home logo and homeTeamLogo receives the away logo. When it is false, each view
                // gets the logo its name matches. noPlaceholder means the view is not cleared
                // while the new image loads.
                Picasso.get().load(
                    if (Config.useHomeTeamOnLeft) homeLogo.trim() else awayLogo.trim()
                ).noPlaceholder().into(awayTeamLogo)
            }
            if (homeTeamLogo != null) {
                Picasso.get().load(
                    if (Config.useHomeTeamOnLeft) awayLogo.trim() else homeLogo.trim()
                ).noPlaceholder().into(homeTeamLogo)
            }
        }

        // The box score's home and away teams are already the home and away sides (isHome only
        // says which of them is the club), so the "@" label, the records, the logos and the
        // scores all read the same team objects.
        val homeTeam = data.homeTeam
        val awayTeam = data.awayTeam
        val homeTeamCode = homeTeam.triCode
        val awayTeamCode = awayTeam.triCode
        val homeTeamRecordValue = homeTeam.record
        val awayTeamRecordValue = awayTeam.record

        // The label is always "away @ home", for example away "AAA" and home "BBB" give "AAA @
        // BBB". If either code is empty, teamsInfo is left unchanged.
        if (homeTeamCode.isNotEmpty() && awayTeamCode.isNotEmpty()) {
            teamsInfo.text = "$awayTeamCode @ $homeTeamCode"
        }

        // Records are overwritten only when non-empty. An empty record leaves the previous text in
        // place.
        if (!TextUtils.isEmpty(homeTeamRecordValue)) {
            homeTeamRecord.text = homeTeamRecordValue
        }
        if (!TextUtils.isEmpty(awayTeamRecordValue)) {
            awayTeamRecord.text = awayTeamRecordValue
        }

        // These fields are assigned without checks. Whether they can be seen is decided later by
        // showHideViewsForGameState.
        gameDate.text = data.scheduleHeader
        tvInfo.text = data.tv
        radioInfo.text = data.radio

        gameVenue.text = data.venue

        gameQuarter.text = data.quarterShortHand
        gameClock.text = data.clock
        homeScore.text = data.homeTeam.score
        awayScore.text = data.awayTeam.score

        // A TBA game shows the card_schedule_tbd string. Otherwise mGameDateTime goes through
        // TIME_FORMATTER_TZ. Any exception thrown while formatting falls back to the preformatted
        // time_formatted value instead of leaving the field stale.
        try {
            if (data.isTBA) {
                gameTime.text = context.resources.getString(R.string.card_schedule_tbd)
            } else {
                gameTime.text = DateFormatter.formatDate(
                    data.mGameDateTime,
                    DateFormatter.TIME_FORMATTER_TZ
                )
            }
        } catch (ex: Exception) {
            DLog.e("Invalid date format in Schedule Card. Using default format", ex)
            gameTime.text = data.time_formatted
        }

        val box_state = data.box_state
        // Runs after all text is set, so visibility reflects the current state even when this
        // holder was recycled from a game in another state.
        showHideViewsForGameState(box_state)

        // The footer is shown only for a non-null, non-empty button list. Otherwise it is hidden.
        if (data.headlineButtons != null && data.headlineButtons.size > 0) {
            // Clearing first keeps a recycled holder from piling new buttons on top of the
            // previous game's buttons.
            buttonsContainer.removeAllViews()
            buttonsContainer.show()

            for (button in data.headlineButtons) {
                val buttonView: LinearLayout? = LayoutInflater.from(context).inflate(
                    R.layout.card_schedule_new_button,
                    buttonsContainer, false
                ) as LinearLayout
                // Width 0 with weight 1 gives each button an equal share of the row. For example,
                // with three buttons each gets a third of the width that remains after every
                // button's 15dp left and right margins, 30dp per button.
                val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                layoutParams.setMargins(UiUtils.dpToPixels(15), 0, UiUtils.dpToPixels(15), 0)
                buttonView!!.layoutParams = layoutParams

                val buttonTitle = buttonView.findViewById<TextView>(R.id.card_schedule_new_button_title)
                val buttonImage = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val buttonSeparator = buttonView.findViewById<View>(R.id.card_schedule_new_button_separator)
                val buttonHolder = buttonView.findViewById<ViewGroup>(R.id.card_schedule_new_button_holder)

                buttonSeparator.hide()
                // Exactly one branch runs for each button: image only, text only, or both. If both
                // title and ImageURL are blank, no branch runs and the inflated layout's own
                // visibility and content stand. Title colour is set only in the branches that show
                // text.
                if (!button.ImageURL.isNullOrBlank() && (button.title.isNullOrBlank())) {
                    // show logo
                    buttonImage.show()
                    buttonTitle.hide()
                    Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                } else if (!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                    // show text
                    buttonImage.hide()
                    buttonTitle.show()
                    buttonTitle.text = button.title
                    if (style != null) {
                        buttonTitle.setTextColor(style.getCardPrimaryTextColor(context))
                    }
                } else if (!button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                    // show both
                    buttonImage.show()
                    buttonTitle.show()
                    buttonTitle.text = button.title
                    // The 5dp left padding appears only when image and text are both shown.
                    buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                    if (style != null) {
                        buttonTitle.setTextColor(style.getCardPrimaryTextColor(context))
                    }
                    Picasso.get().load(button.ImageURL.trim()).into(buttonImage)
                }

                buttonView.setOnClickListener {
                    // A YC link goes through the in-app resolver with LaunchType.PUSH_TOP. Any
                    // other URL opens WebActivity, with the URL string passed under a literal
                    // extra key.
                    if (button.ycUrl.isYCLink) {
                        YCUrlResolver.get()?.resolveUrl(
                            button.ycUrl,
                            viewHolder.context,
                            URLResolver.LaunchType.PUSH_TOP
                        )
                    } else {
                        val intent = Intent(viewHolder.context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        viewHolder.context.startActivity(intent)
                    }
                }

                // With a style, the holder gets a rectangle filled with the card background colour
                // and outlined in the card border colour, so each button matches the card it sits
                // on.
                if (style != null) {
                    // Set Styling for bottom button(s)
                    buttonHolder.background = GradientDrawable().getStyledRectangleDrawable(
                        style.getCardBGColor(context),
                        style.getCardBorderColor(context),
                        1,
                        0
                    )
                }
                // The 10dp padding on all sides is applied whether or not a style is present.
                buttonHolder.setPadding(
                    UiUtils.dpToPixels(10),
                    UiUtils.dpToPixels(10),
                    UiUtils.dpToPixels(10),
                    UiUtils.dpToPixels(10)
                )

                // Each button is added in list order, so the first entry in headlineButtons is the
                // first child of the row.
                buttonsContainer.addView(buttonView)
            }
        } else {
            buttonsContainer.hide()
        }
    }

    /**
     * Each branch sets the visibility of every view it lists, which resets what a recycled holder
     * showed. PREVIEW shows records, broadcast info and start time instead of scores. FINAL shows
     * scores and the final indicator and hides broadcast info and time. CURRENT shows scores,
     * broadcast info and the live quarter and clock. All three hide the bye-week container and
     * show the non-bye-week one. A state with no branch here changes no visibility.
     */
    private fun showHideViewsForGameState(type: BoxScoreData.BoxState) {
        when (type) {
            BoxScoreData.BoxState.PREVIEW -> {
                radioInfo.show()
                tvInfo.show()

                awayScore.hide()
                homeScore.hide()
                awayTeamRecord.show()
                homeTeamRecord.show()

                byeweekContainer.hide()
                nonByeWeekContainer.show()
                teamsInfo.show()
                gameVenue.show()
                liveStateIcon.hide()
                gameTime.show()

                finalStateIndicator.hide()
            }
            BoxScoreData.BoxState.FINAL -> {
                radioInfo.hide()
                tvInfo.hide()

                awayTeamRecord.hide()
                homeTeamRecord.hide()
                awayScore.show()
                homeScore.show()
                finalStateIndicator.show()

                gameVenue.show()
                teamsInfo.show()

                liveStateIcon.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
                gameTime.hide()
            }
            BoxScoreData.BoxState.CURRENT -> {
                radioInfo.show()
                tvInfo.show()
                teamsInfo.show()

                awayTeamRecord.hide()
                homeTeamRecord.hide()
                awayScore.show()
                homeScore.show()
                finalStateIndicator.hide()

                gameVenue.show()
                liveStateIcon.show()

                byeweekContainer.hide()
                nonByeWeekContainer.show()
                gameTime.hide()
            }
        }
    }

    /**
     * Primary colour covers date, time, names, scores, records, live quarter and clock, the final
     * indicator, and the bye-week texts.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        gameDate.setTextColor(color)
        gameTime.setTextColor(color)
        teamsInfo.setTextColor(color)
        finalStateIndicator.setTextColor(color)
        gameVenue.setTextColor(color)
        awayScore.setTextColor(color)
        homeScore.setTextColor(color)
        gameQuarter.setTextColor(color)
        gameClock.setTextColor(color)
        awayTeamRecord.setTextColor(color)
        homeTeamRecord.setTextColor(color)
        byeWeekTeamRecord.setTextColor(color)
        byeWeekText.setTextColor(color)
    }

    /**
     * Secondary colour covers only the live indicator and the radio and TV lines.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        liveIndicator.setTextColor(color)
        radioInfo.setTextColor(color)
        tvInfo.setTextColor(color)
    }
}
