/*
 * Fills one RecyclerView row with a single game's schedule card: team names, records, logos, date,
 * sponsor, one of three state panels, headline buttons and the card's click action. bind() asks
 * the loader for data when the card has no box score yet, applies the card style, and calls
 * bindStatsCard only when a box score is present. Config.useHomeTeamOnLeft decides which side
 * shows the home team, so nearly every left/right assignment below has a mirrored branch. The base
 * class calls the update* overrides during styling, and they recolor the separators, text views
 * and possession indicators.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreTeam
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.util.Locale

/**
 * All child views are looked up once, when the holder is created, and reused on every bind. A null
 * loader means a card without stats is never asked to load.
 */
class ScheduleD8BViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val gameWeekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_week_label)
    private val gameDateText: FontTextView = itemView.findViewById(R.id.card_schedule_new_date)
    private val weekDateSeparator: View = itemView.findViewById(R.id.card_schedule_new_week_date_info_separator)

    private val sponsorLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_sponsor_image)
    private val sponsorText: FontTextView = itemView.findViewById(R.id.card_schedule_new_sponsor_text)

    /**
     * Left and right are positions on screen. Although the ids say away for left and home for
     * right, the team each side shows depends on Config.useHomeTeamOnLeft.
     */
    private val leftTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_away_team_logo)
    private val leftTeamLogoBG: View = itemView.findViewById(R.id.card_schedule_new_away_team_logo_BG)
    private val leftTeamName: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_name)
    private val leftTeamRecord: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_record)

    /**
     * bindStatsCard shows exactly one of the three containers for the PREVIEW, FINAL and CURRENT
     * states. Any other state leaves their visibility as the previous bind set it.
     */
    private val finalGameContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_final_info_container)
    private val leftTeamFinalScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_away_team_final_score)
    private val rightTeamFinalScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_final_score)
    private val finalIndicator: FontTextView = itemView.findViewById(R.id.card_schedule_new_home_team_final_indicator)

    private val preGameContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_pre_info_container)
    private val gameTvText: FontTextView = itemView.findViewById(R.id.card_schedule_new_tv)
    private val gameRadioText: FontTextView = itemView.findViewById(R.id.card_schedule_new_radio)
    private val gameTimeText: FontTextView = itemView.findViewById(R.id.card_schedule_new_game_time)
    private val gameVenueText: FontTextView = itemView.findViewById(R.id.card_schedule_new_venue)

    private val liveGameContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_info_container)
    private val leftTeamPossessionIndicator: View = itemView.findViewById(R.id.card_schedule_new_away_team_possession)
    private val leftTeamLiveScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_away_team_score)
    private val leftTeamTimeoutsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_away_team_timeouts)
    private val gameQuarterText: FontTextView = itemView.findViewById(R.id.card_schedule_new_quarter)
    private val gameClockText: FontTextView = itemView.findViewById(R.id.card_schedule_new_clock)
    private val gameDownText: FontTextView = itemView.findViewById(R.id.card_schedule_new_down)
    private val rightTeamLiveScore: FontTextView = itemView.findViewById(R.id.card_schedule_new_live_home_team_score)
    private val rightTeamTimeoutsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_home_team_timeouts)
    private val rightTeamPossessionIndicator: View = itemView.findViewById(R.id.card_schedule_new_home_team_possession)

    private val rightTeamLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_home_team_logo)
    private val rightTeamLogoBG: View = itemView.findViewById(R.id.card_schedule_new_home_team_logo_BG)
    private val rightTeamName: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_name)
    private val rightTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_record)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val buttonsSeparator: View = itemView.findViewById(R.id.card_schedule_new_button_separator)

    /**
     * The stats item is read twice: once to decide whether to request loading, and again after
     * styling so that the row is only filled when data exists. Until a later bind finds the data,
     * the card shows its styling alone.
     */
    public override fun bind(card: ShadowCard) {
        if (Card.getGameStatsItem(card) == null) {
            // adapterPosition is passed so the loader knows which row requested the data.
            loader?.loadDataFor(card, adapterPosition)
        }
        updateStyling(card.style)

        Card.getGameStatsItem(card)?.let { bindStatsCard(it, card) }
    }

    /**
     * Works top to bottom: names and records, logos and their tinted backgrounds, date, sponsor,
     * week, the state-specific panel, buttons, and finally the card click. Every section writes or
     * hides its views on each call, because the holder is recycled between games.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {
        // The analytics type includes the game id as well as the card's content type, analytics id
        // and carousel position.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId))
        // Both logo URLs use the LIGHT background variant.
        val homeLogoUrl = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoUrl = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)

        if (Config.useHomeTeamOnLeft){
            leftTeamName.text = boxScore.homeTeam.name
            rightTeamName.text = boxScore.awayTeam.name

            // A record such as 10-3 is shown as (10-3). An empty record sets the text to null,
            // which clears any value left by a previous game.
            leftTeamRecord.text = if (boxScore.homeTeam.record.isNotEmpty()) "(" + boxScore.homeTeam.record + ")" else null
            rightTeamRecord.text = if (boxScore.awayTeam.record.isNotEmpty()) "(" + boxScore.awayTeam.record + ")" else null
        } else {
            rightTeamName.text = boxScore.homeTeam.name
            leftTeamName.text = boxScore.awayTeam.name

            rightTeamRecord.text = if (boxScore.homeTeam.record.isNotEmpty()) "(" + boxScore.homeTeam.record + ")" else null
            leftTeamRecord.text = if (boxScore.awayTeam.record.isNotEmpty()) "(" + boxScore.awayTeam.record + ")" else null
        }

        // Blank logo URLs are skipped, and the ImageView is cleared of whatever it showed before.
        (if (Config.useHomeTeamOnLeft) leftTeamLogo else rightTeamLogo).loadLogoOrClear(homeLogoUrl)

        (if (Config.useHomeTeamOnLeft) rightTeamLogo else leftTeamLogo).loadLogoOrClear(awayLogoUrl)

        // DrawableCompat.wrap can return a different Drawable from the one it is given, so the
        // tinted result is set back as the background. The tint is the primary color of whichever
        // team sits on this side.
        with(DrawableCompat.wrap(leftTeamLogoBG.background)){
            DrawableCompat.setTint(this, LogoFactory.primaryColorIntForTriCode((if (Config.useHomeTeamOnLeft) boxScore.homeTeam else boxScore.awayTeam).triCode))
            leftTeamLogoBG.background = this
        }

        with(DrawableCompat.wrap(rightTeamLogoBG.background)){
            DrawableCompat.setTint(this, LogoFactory.primaryColorIntForTriCode((if (Config.useHomeTeamOnLeft) boxScore.awayTeam else boxScore.homeTeam).triCode))
            rightTeamLogoBG.background = this
        }

        // Any exception from DateFormatter falls back to the preformatted date string from the box
        // score.
        try {
            gameDateText.text = DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_DOW_MM_DAY_ONLY_SEPARATOR)
        } catch (e: Exception) {
            DLog.e("Invalid date format in Schedule Card. Using default format", e)
            gameDateText.text = boxScore.date_formatted
        }

        // The sponsor label and sponsor image are handled independently, and each is hidden when
        // its own value is empty.
        if (boxScore.sponsorLabel.isNotEmpty()) {
            sponsorText.text = boxScore.sponsorLabel
            sponsorText.show()
        } else {
            sponsorText.hide()
        }
        if (boxScore.sponsorImageUrl.isNotEmpty()) {
            // Picasso loads the image asynchronously into sponsorLogo.
            Picasso.get().load(boxScore.sponsorImageUrl).into(sponsorLogo)
            sponsorLogo.show()
        } else {
            sponsorLogo.hide()
        }

        gameWeekText.text = boxScore.week

        // The state selects which panel is visible and which of its fields are filled.
        when (boxScore.box_state) {
            BoxScoreData.BoxState.PREVIEW -> {
                finalGameContainer.hide()
                preGameContainer.show()
                liveGameContainer.hide()

                gameTvText.text = boxScore.tv
                gameRadioText.text = boxScore.radio

                try {
                    // TBA games show the TBD string instead of a time. Uppercasing with
                    // Locale.ROOT keeps case mapping independent of the device language.
                    gameTimeText.text = if (boxScore.isTBA) {
                        context.resources.getString(R.string.card_schedule_tbd)
                    } else {
                        DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.TIME_FORMATTER_TZ).uppercase(
                            Locale.ROOT
                        )
                    }
                } catch (e: Exception) {
                    // On a formatting failure the preformatted time from the box score is shown
                    // instead.
                    DLog.e("Invalid date format in Schedule NFL D3 Card. Using default format", e)
                    gameTimeText.text = boxScore.time_formatted
                }

                // Like the sponsor views, the venue is hidden rather than left blank when it is
                // empty.
                if (boxScore.venue.isNotEmpty()){
                    gameVenueText.text = boxScore.venue
                    gameVenueText.show()
                } else {
                    gameVenueText.hide()
                }
            }

            BoxScoreData.BoxState.FINAL -> {
                finalGameContainer.show()
                preGameContainer.hide()
                liveGameContainer.hide()

                // The final scores follow the same side mapping as the team names above.
                if (Config.useHomeTeamOnLeft){
                    leftTeamFinalScore.text = boxScore.homeTeam.score
                    rightTeamFinalScore.text = boxScore.awayTeam.score
                } else {
                    leftTeamFinalScore.text = boxScore.awayTeam.score
                    rightTeamFinalScore.text = boxScore.homeTeam.score
                }

                // Final scores get their color here because updateCardPrimaryTextColor does not
                // include these two views.
                leftTeamFinalScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                rightTeamFinalScore.setTextColor(card.style.getCardPrimaryTextColor(context))

                // Numeric scores are compared by value, anything else as text
                val awayScore = boxScore.awayTeam.score.toIntOrNull()
                val homeScore = boxScore.homeTeam.score.toIntOrNull()
                // Example: with away "98" and home "102", both parse, and 98.compareTo(102) is
                // negative, so home is ahead. If either score fails to parse, String.compareTo
                // orders them by characters instead, and "98" against "102" then gives a positive
                // result because '9' sorts after '1'.
                val scoreComparison = if (awayScore != null && homeScore != null) awayScore.compareTo(homeScore) else boxScore.awayTeam.score.compareTo(boxScore.homeTeam.score)

                // A positive result means the away score is higher. The winner's score is drawn at
                // full opacity and the loser's at 0.6. With home on the left, away is on the
                // right, so the right score gets alpha 1.
                if (scoreComparison > 0) {
                    if (Config.useHomeTeamOnLeft){
                        rightTeamFinalScore.alpha = 1f
                        leftTeamFinalScore.alpha = 0.6f
                    } else {
                        rightTeamFinalScore.alpha = 0.6f
                        leftTeamFinalScore.alpha = 1f
                    }
                } else if (scoreComparison < 0) {
                    if (Config.useHomeTeamOnLeft){
                        rightTeamFinalScore.alpha = 0.6f
                        leftTeamFinalScore.alpha = 1f
                    } else {
                        rightTeamFinalScore.alpha = 1f
                        leftTeamFinalScore.alpha = 0.6f
                    }
                }
            }

            BoxScoreData.BoxState.CURRENT -> {
                finalGameContainer.hide()
                preGameContainer.hide()
                liveGameContainer.show()

                // The clock and the period text are each shown only when they have content.
                if (boxScore.clock.isNotEmpty()){
                    gameClockText.text = boxScore.clock
                    gameClockText.show()
                } else {
                    gameClockText.hide()
                }

                if (boxScore.quarterLeague.isNotEmpty()){
                    gameQuarterText.text = boxScore.quarterLeague
                    gameQuarterText.show()
                } else {
                    gameQuarterText.hide()
                }

                // At HT or OT the clock is hidden even if it has text. This check must come after
                // the clock block above, or that block would show the clock again.
                if (boxScore.quarterShortHand == "HT" || boxScore.quarterShortHand == "OT"){
                    gameClockText.hide()
                }

                // Live scores follow the same side mapping as the team names.
                if (Config.useHomeTeamOnLeft){
                    rightTeamLiveScore.text = boxScore.awayTeam.score
                    leftTeamLiveScore.text = boxScore.homeTeam.score
                } else {
                    rightTeamLiveScore.text = boxScore.homeTeam.score
                    leftTeamLiveScore.text = boxScore.awayTeam.score
                }

                if (boxScore.downDistance.isNotEmpty()) {
                    gameDownText.text = boxScore.downDistance
                    gameDownText.show()
                } else {
                    gameDownText.hide()
                }

                // Home possession is checked first, so if both teams are flagged, only the home
                // side's indicator is shown. When neither is flagged, both indicators are made
                // invisible.
                if (boxScore.homeTeam.hasPossession) {
                    if (Config.useHomeTeamOnLeft){
                        leftTeamPossessionIndicator.show()
                        rightTeamPossessionIndicator.makeInvisible()
                    } else {
                        rightTeamPossessionIndicator.show()
                        leftTeamPossessionIndicator.makeInvisible()
                    }
                } else if (boxScore.awayTeam.hasPossession) {
                    if (Config.useHomeTeamOnLeft){
                        rightTeamPossessionIndicator.show()
                        leftTeamPossessionIndicator.makeInvisible()
                    } else {
                        leftTeamPossessionIndicator.show()
                        rightTeamPossessionIndicator.makeInvisible()
                    }
                } else {
                    leftTeamPossessionIndicator.makeInvisible()
                    rightTeamPossessionIndicator.makeInvisible()
                }

                // Timeout bars are rebuilt from scratch on every live bind.
                updateTimeOuts(boxScore.homeTeam, boxScore.awayTeam, card.style)
            }

            else -> {}
        }

        // A null or empty button list hides the whole button row.
        if (boxScore.headlineButtons == null || boxScore.headlineButtons.size <= 0) {
            buttonsContainer.hide()
        } else {
            // Views from the previous bind are removed first, because the holder is recycled;
            // otherwise buttons would pile up across games.
            buttonsContainer.removeAllViews()
            buttonsContainer.show()

            for (button in boxScore.headlineButtons) {
                // The button is inflated against the container with attachToRoot false, and it is
                // added explicitly at the end of the loop.
                val buttonView = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_d26_button, buttonsContainer, false) as LinearLayout
                // A width of 0 with weight 1 splits the row equally. For example, three buttons
                // each take a third of the width, minus 6dp of margin on each side.
                buttonView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply {
                    setMargins(UiUtils.dpToPixels(6), 0, UiUtils.dpToPixels(6), 0)
                }

                val buttonTitle = buttonView.findViewById<TextView>(R.id.card_schedule_new_button_title)
                val buttonImg = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val buttonParent = buttonView.findViewById<ViewGroup>(R.id.card_schedule_new_button_parent)

                // A blank color falls back to the card style. Color.parseColor accepts forms such
                // as #RRGGBB and throws IllegalArgumentException for text it cannot parse.
                val buttonTextColorInt = if (button.buttonTextColor.isNullOrBlank()) card.style.getCardPrimaryTextColor(context) else Color.parseColor(button.buttonTextColor)
                val buttonBGColorInt = if (button.buttonBGColor.isNullOrBlank()) card.style.getCardBGColor(context) else Color.parseColor(button.buttonBGColor)

                // The branch is chosen by which of image URL and title are non-blank. Image URLs
                // are trimmed before loading.
                when {
                    !button.ImageURL.isNullOrBlank() && button.title.isNullOrBlank() -> { //Show image only
                        buttonImg.show()
                        buttonTitle.hide()
                        Picasso.get().load(button.ImageURL.trim()).into(buttonImg)
                    }
                    !button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank() -> { //Show title only
                        buttonImg.hide()
                        buttonTitle.show()
                        buttonTitle.text = button.title
                        buttonTitle.setTextColor(buttonTextColorInt)
                    }
                    !button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank() -> { //Show image and title
                        buttonImg.show()
                        buttonTitle.show()
                        buttonTitle.text = button.title
                        // The 5dp start padding separates the title from the image, and it is
                        // applied only when both are shown.
                        buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                        buttonTitle.setTextColor(buttonTextColorInt)
                        Picasso.get().load(button.ImageURL.trim()).into(buttonImg)
                    }
                }

                // The button background is a new rectangle filled with the button color and
                // bordered with the card's border color.
                val buttonBG = GradientDrawable()
                buttonParent.background = buttonBG.getStyledRectangleDrawable(buttonBGColorInt, card.style.getCardBorderColor(context), 1, 5)
                buttonParent.setPadding(0, UiUtils.dpToPixels(5), 0, UiUtils.dpToPixels(5))

                // Links that pass isYCLink go through YCUrlResolver with PUSH_TOP, and nothing
                // happens if get() returns null. Any other link opens WebActivity with the
                // converted URL under the extra key shown.
                buttonView.setOnClickListener { _ ->
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }

                buttonsContainer.addView(buttonView)
            }
        }

        // The listener captures this bind's boxScore, and it only acts when clickthroughURL is
        // non-empty.
        setCardOnClickAction { _ ->
            if (boxScore.cardData.clickthroughURL.isNotEmpty()) {
                YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
            }
        }

    }

    /**
     * After the base class draws the background and border, both separators take the border color
     * so they match the card frame.
     */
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

        buttonsSeparator.setBackgroundColor(cardBorderColor)
        weekDateSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * This repeats the separator coloring for the background-image path, so the separators follow
     * the border color whichever path the base class takes.
     */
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

        buttonsSeparator.setBackgroundColor(cardBorderColor)
        weekDateSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * The primary color goes to names, records, date, week, broadcast, time, venue, clock, down,
     * live scores and the final indicator.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        gameWeekText.setTextColor(color)
        gameDateText.setTextColor(color)

        leftTeamName.setTextColor(color)
        rightTeamName.setTextColor(color)

        leftTeamRecord.setTextColor(color)
        rightTeamRecord.setTextColor(color)

        gameTvText.setTextColor(color)
        gameRadioText.setTextColor(color)

        gameTimeText.setTextColor(color)
        gameVenueText.setTextColor(color)

        gameClockText.setTextColor(color)
        gameDownText.setTextColor(color)

        rightTeamLiveScore.setTextColor(color)
        leftTeamLiveScore.setTextColor(color)

        finalIndicator.setTextColor(color)
    }

    /**
     * The secondary color is used only for the sponsor label and the period text.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        sponsorText.setTextColor(color)
        gameQuarterText.setTextColor(color)
    }

    /**
     * The possession indicators take the tertiary color by tinting their background drawables, in
     * addition to the base class behavior.
     */
    override fun updateCardTertiaryTextColor(color: Int) {
        super.updateCardTertiaryTextColor(color)
        leftTeamPossessionIndicator.background.setTint(color)
        rightTeamPossessionIndicator.background.setTint(color)
    }

    /**
     * Both containers are cleared first. Bars are built only when both teams have showTimeOuts
     * set, and the count comes from homeTeam.totalTimeouts for both sides. When totalTimeouts is 0
     * or less, 1..totalTimeouts is empty, so no bars are added and the visibility lines inside the
     * loop never run.
     */
    private fun updateTimeOuts(homeTeam: BoxScoreTeam, awayTeam: BoxScoreTeam, style: Style) {
        leftTeamTimeoutsContainer.removeAllViews()
        rightTeamTimeoutsContainer.removeAllViews()

        if (homeTeam.showTimeOuts && awayTeam.showTimeOuts) {
            for (i in 1..homeTeam.totalTimeouts) {
                val leftTimeoutView = View(context)
                val rightTimeoutView = View(context)

                // Each bar is 8dp by 2dp with a 2dp end margin and weight 1. The same params
                // instance is given to both the left and right views.
                val params = LinearLayout.LayoutParams(UiUtils.dpToPixels(8), UiUtils.dpToPixels(2)).apply {
                    marginEnd = UiUtils.dpToPixels(2)
                    weight = 1f
                }
                leftTimeoutView.layoutParams = params
                rightTimeoutView.layoutParams = params

                // Bar i uses the primary tint while i is at most the team's timeouts, and the
                // secondary tint after that. For example, with totalTimeouts 3 and timeouts 2, the
                // bars are primary, primary, secondary. Which side shows home follows
                // Config.useHomeTeamOnLeft.
                if (Config.useHomeTeamOnLeft) {
                    if (i <= homeTeam.timeouts) {
                        leftTimeoutView.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    } else {
                        leftTimeoutView.setBackgroundColor(style.getCardSecondaryTintColor(context))
                    }
                    if (i <= awayTeam.timeouts) {
                        rightTimeoutView.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    } else {
                        rightTimeoutView.setBackgroundColor(style.getCardSecondaryTintColor(context))
                    }
                } else {
                    if (i <= homeTeam.timeouts) {
                        rightTimeoutView.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    } else {
                        rightTimeoutView.setBackgroundColor(style.getCardSecondaryTintColor(context))
                    }
                    if (i <= awayTeam.timeouts) {
                        leftTimeoutView.setBackgroundColor(style.getCardPrimaryTintColor(context))
                    } else {
                        leftTimeoutView.setBackgroundColor(style.getCardSecondaryTintColor(context))
                    }
                }

                leftTeamTimeoutsContainer.addView(leftTimeoutView)
                rightTeamTimeoutsContainer.addView(rightTimeoutView)
                // Visibility is set inside the loop, so it only changes when at least one bar was
                // added.
                leftTeamTimeoutsContainer.visibility = View.VISIBLE
                rightTeamTimeoutsContainer.visibility = View.VISIBLE
            }
        }
    }

}
