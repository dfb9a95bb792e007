/*
 * Binds one schedule card for a single game, showing either a pregame, a live or a final layout
 * depending on the box score state. The three layouts are sibling containers in one inflated view;
 * bindStatsCard shows exactly one of them and fills it. If the card has no stats item yet, bind
 * asks the loader to fetch one for this adapter position. It then applies the style and binds the
 * data only once the item exists. The style overrides recolour views across all three layouts, and
 * each state also rebuilds its row of headline buttons as new views.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.UiUtils.dpToPixels
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData.HeadlineButton
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.text.ParseException

/**
 * The loader may be null, in which case a card without stats is only styled and never requests
 * data from here.
 */
class ScheduleD13ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?): BaseViewHolder(itemView) {

    /**
     * One container per game state; bindStatsCard shows one and hides the other two on every bind,
     * so a recycled holder never keeps a previous state visible.
     */
    private val preStateContainer: ViewGroup = itemView.findViewById(R.id.card_d13_pregame_container)
    private val liveStateContainer: ViewGroup = itemView.findViewById(R.id.card_d13_live_state_container)
    private val finalStateContainer: ViewGroup = itemView.findViewById(R.id.card_d13_final_state_container)
    private val preGameAwayTeamBG: ViewGroup = itemView.findViewById(R.id.card_d13_away_team_background)
    private val preGameHomeTeamBG: ViewGroup = itemView.findViewById(R.id.card_d13_home_team_background)
    private val preGameAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_pregame_state_away_team_logo)
    private val preGameHomeTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_pregame_state_home_team_logo)
    private val preGameAwayTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_away_team_record)
    private val preGameHomeTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_home_team_record)
    private val preGameAwayTeamName: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_away_team_name)
    private val preGameHomeTeamName: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_home_team_name)
    private val preGameDate: FontTextView = itemView.findViewById(R.id.card_d13_pregame_state_pregame_date)
    private val preGameTVIcon: ImageView = itemView.findViewById(R.id.card_d13_pregame_tv_info_icon)
    private val preGameTVText: FontTextView = itemView.findViewById(R.id.card_d13_pregame_tv_info_text)
    private val preGameRadioIcon: ImageView = itemView.findViewById(R.id.card_d13_pregame_radio_info_icon)
    private val preGameRadioText: FontTextView = itemView.findViewById(R.id.card_d13_pregame_radio_info_text)
    private val preGameVenueIcon: ImageView = itemView.findViewById(R.id.card_d13_pregame_venue_info_icon)
    private val preGameVenueText: FontTextView = itemView.findViewById(R.id.card_d13_pregame_venue_info_text)
    private val preGameButtonsContainer: ViewGroup = itemView.findViewById(R.id.card_d13_pregame_buttons_container)

    /**
     * Final-state views; the score colours and win indicators set here depend on which side scored
     * more.
     */
    private val finalGameAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_final_state_away_team_logo)
    private val finalGameHomeTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_final_state_home_team_logo)
    private val finalGameAwayTeamName: FontTextView = itemView.findViewById(R.id.card_d13_final_state_away_team_name)
    private val finalGameHomeTeamName: FontTextView = itemView.findViewById(R.id.card_d13_final_state_home_team_name)
    private val finalGameAwayTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_final_state_away_team_record)
    private val finalGameHomeTeamRecord: FontTextView = itemView.findViewById(R.id.card_d13_final_state_home_team_record)
    private val finalGameAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_final_state_away_team_score)
    private val finalGameHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_final_state_home_team_score)
    private val finalStateIndicator: FontTextView = itemView.findViewById(R.id.card_d13_final_state_indicator)
    private val finalGameAwayTeamWinIndicator: ImageView = itemView.findViewById(R.id.card_d13_final_state_away_team_win_indicator)
    private val finalGameHomeTeamWinIndicator: ImageView = itemView.findViewById(R.id.card_d13_final_state_home_team_win_indicator)

    /**
     * Live-state views; the diff value is signed relative to the side selected by isHome.
     */
    private val liveGameAwayTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_live_state_away_team_logo)
    private val liveGameHomeTeamLogo: ImageView = itemView.findViewById(R.id.card_d13_live_state_home_team_logo)
    private val liveGameAwayTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_live_state_away_team_score)
    private val liveGameHomeTeamScore: FontTextView = itemView.findViewById(R.id.card_d13_live_state_home_team_score)
    private val liveGameDiffText: FontTextView = itemView.findViewById(R.id.card_d13_live_state_diff_text)
    private val liveGameDiffValue: FontTextView = itemView.findViewById(R.id.card_d13_live_state_diff_value)
    private val liveGameQuarter: FontTextView = itemView.findViewById(R.id.card_d13_live_state_quarter)
    private val liveGameClock: FontTextView = itemView.findViewById(R.id.card_d13_live_state_clock)
    private val liveIndicator: ImageView = itemView.findViewById(R.id.card_d13_live_indicator)
    /**
     * Button rows for the live and final states, emptied and refilled by
     * addButtonsForLiveFinalState on each bind.
     */
    private val finalButtonsContainer: ViewGroup = itemView.findViewById(R.id.card_d13_final_state_buttons_container)
    private val liveButtonsContainer: ViewGroup = itemView.findViewById(R.id.card_d13_live_state_buttons_container)

    /**
     * Styling runs on every bind, with or without data, so a card still waiting for its stats
     * already has its colours.
     */
    override fun bind(card: ShadowCard) {
        // A missing stats item starts a fetch keyed by adapterPosition; the rest of this bind
        // still runs without data.
        if (Card.getGameStatsItem(card) == null) {
            // Fetch data
            loader?.loadDataFor(card, adapterPosition)
        }
        val style = card.style
        updateStyling(style)

        // The item is read again instead of reusing the first lookup, and the game is bound only
        // when it is present.
        val boxScoreData = Card.getGameStatsItem(card)
        if(boxScoreData != null) {
            bindStatsCard(boxScoreData, card)
        }
    }

    /**
     * Picks the layout from box_state, fills it and rebuilds its buttons. Any state other than
     * PREVIEW, CURRENT or FINAL throws IllegalArgumentException.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard) {

        // Tags this card's analytics with the game id, along with the card's content type,
        // analytics id and carousel position.
        overrideAnalyticsTypeMinor(
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                        card.contentType,
                        card.analyticsId,
                        card.carouselPosition,
                        boxScore.gameId
                )
        )

        // A tap on the card opens the deep link when one is present and otherwise opens the game
        // stats screen for this game.
        setCardOnClickAction {
            // When YCUrlResolver.get() returns null, the safe call does nothing and the tap has no
            // effect.
            if(!TextUtils.isEmpty(boxScore.deepLinkUrl)){
                YCUrlResolver.get()?.resolveUrl(boxScore.deepLinkUrl, context)
            } else {
                // The extras are keyed by literal strings, which must match the keys
                // GameStatsTabActivity reads.
                val intent = Intent(context, GameStatsTabActivity::class.java)
                intent.putExtra("YinzMenuActivity id param", boxScore.gameId)
                intent.putExtra("Game stats tab activity extra selected type", 3)
                context.startActivity(intent)
            }
        }

        // Both logos use the LIGHT background variant whatever the state; each branch passes the
        // URLs to loadLogoOrClear on its own image views.
        val homeTeamLogoUrl =
            LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)

        val awayTeamLogoUrl =
            LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)

        when (boxScore.box_state) {
            // Pregame shows names, records, venue, radio, TV, date or TBD, and a team-colour
            // gradient behind each side.
            BoxScoreData.BoxState.PREVIEW -> {
                preStateContainer.show()
                liveStateContainer.hide()
                finalStateContainer.hide()

                // Blank or null logo URLs skip loading and clear whatever a recycled holder last
                // showed; noPlaceholder means nothing clears it while a new load runs. Trimming removes surrounding whitespace that would otherwise
                // become part of the request URL.
                preGameHomeTeamLogo.loadLogoOrClear(homeTeamLogoUrl)

                preGameAwayTeamLogo.loadLogoOrClear(awayTeamLogoUrl)
                preGameHomeTeamName.text = boxScore.homeTeam.name
                preGameAwayTeamName.text = boxScore.awayTeam.name
                preGameHomeTeamRecord.text = boxScore.homeTeam.record
                preGameAwayTeamRecord.text = boxScore.awayTeam.record
                preGameVenueText.text = boxScore.venue
                preGameRadioText.text = boxScore.radio
                preGameTVText.text = boxScore.tv
                // A TBA game shows the TBD string and skips date parsing; otherwise a
                // ParseException from DateFormatter falls back to the preformatted
                // date_time_formatted_dow text.
                try {
                    if (boxScore.isTBA)
                        preGameDate.text = context.resources.getString(R.string.card_schedule_tbd)
                    else
                        preGameDate.text = DateFormatter.formatDate(boxScore.mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_DAY_TIME)
                }catch (e: ParseException){
                    DLog.e("Invalid date format in Schedule Card. Using default format",e)
                    preGameDate.text = boxScore.date_time_formatted_dow
                }

                // Each side's background is its team primary colour fading into black, looked up
                // by tri-code.
                applyGradient(LogoFactory.primaryColorIntForTriCode(boxScore.homeTeam.triCode), preGameHomeTeamBG)
                applyGradient(LogoFactory.primaryColorIntForTriCode(boxScore.awayTeam.triCode), preGameAwayTeamBG)
                // Pregame keeps only the first two headline buttons; see
                // addButtonsForPreGameState.
                addButtonsForPreGameState(boxScore.headlineButtons, preGameButtonsContainer, card.style)
            }

            // Live shows scores, quarter, clock and a signed point difference. Both scores must
            // parse as integers for the difference.
            BoxScoreData.BoxState.CURRENT -> {
                preStateContainer.hide()
                liveStateContainer.show()
                finalStateContainer.hide()

                liveGameHomeTeamLogo.loadLogoOrClear(homeTeamLogoUrl)

                liveGameAwayTeamLogo.loadLogoOrClear(awayTeamLogoUrl)

                liveGameHomeTeamScore.text = boxScore.homeTeam.score
                liveGameAwayTeamScore.text = boxScore.awayTeam.score
                liveGameQuarter.text = boxScore.quarterShortHand
                liveGameClock.text = boxScore.clock
                // The difference is taken from the isHome side. For home 102, away 98: with isHome
                // true the result is 4 and shows "+4"; with isHome false it is -4 and shows "-4".
                // A tie shows "0".
                val diffInt = if(boxScore.isHome)
                    boxScore.homeTeam.score.toInt() - boxScore.awayTeam.score.toInt()
                else
                    boxScore.awayTeam.score.toInt() - boxScore.homeTeam.score.toInt()
                // Only positive values get an explicit plus sign; negative numbers already carry
                // their minus from the string template.
                if(diffInt > 0) {
                    liveGameDiffValue.text = "+$diffInt"
                } else {
                    liveGameDiffValue.text = "$diffInt"
                }

                // Live and final share one button builder, with no limit on the count, unlike
                // pregame.
                addButtonsForLiveFinalState(boxScore.headlineButtons, liveButtonsContainer, card.style)
            }

            // Final colours the winner's score with the primary text colour and the loser's with
            // the border colour, and shows only the winner's indicator; a tie uses the primary
            // colour for both scores and hides both indicators.
            BoxScoreData.BoxState.FINAL -> {
                preStateContainer.hide()
                liveStateContainer.hide()
                finalStateContainer.show()

                finalGameHomeTeamLogo.loadLogoOrClear(homeTeamLogoUrl)

                finalGameAwayTeamLogo.loadLogoOrClear(awayTeamLogoUrl)

                // For home 110 and away 104, the first branch runs: the home score gets the
                // primary colour, the away score the border colour, and only the home indicator
                // shows.
                if (boxScore.homeTeam.score.toInt() > boxScore.awayTeam.score.toInt()) {
                    finalGameHomeTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    finalGameAwayTeamScore.setTextColor(card.style.getCardBorderColor(context))
                    finalGameHomeTeamWinIndicator.show()
                    finalGameAwayTeamWinIndicator.hide()

                } else if (boxScore.homeTeam.score.toInt() == boxScore.awayTeam.score.toInt()) {
                    finalGameHomeTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    finalGameAwayTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    finalGameHomeTeamWinIndicator.hide()
                    finalGameAwayTeamWinIndicator.hide()

                } else {
                    finalGameAwayTeamScore.setTextColor(card.style.getCardPrimaryTextColor(context))
                    finalGameHomeTeamScore.setTextColor(card.style.getCardBorderColor(context))
                    finalGameAwayTeamWinIndicator.show()
                    finalGameHomeTeamWinIndicator.hide()
                }

                // The score colours chosen above stay in place; only the text is set here.
                finalGameHomeTeamRecord.text = boxScore.homeTeam.record
                finalGameAwayTeamRecord.text = boxScore.awayTeam.record
                finalGameHomeTeamScore.text = boxScore.homeTeam.score
                finalGameAwayTeamScore.text = boxScore.awayTeam.score
                // The final layout shows tri-codes in the name fields, while pregame shows the
                // full team names.
                finalGameHomeTeamName.text = boxScore.homeTeam.triCode
                finalGameAwayTeamName.text = boxScore.awayTeam.triCode
                addButtonsForLiveFinalState(boxScore.headlineButtons, finalButtonsContainer, card.style)
            }
            else -> throw IllegalArgumentException("Invalid Game state in BoxScoreData for D13 card")
        }
    }

    /**
     * A GradientDrawable with no orientation set runs top to bottom, so the given colour sits at
     * the top and black at the bottom of the container.
     */
    fun applyGradient(color: Int, container: ViewGroup) {
        val gradient = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            colors = intArrayOf(color, Color.BLACK)
        }
        container.background = gradient
    }

    /**
     * Only live and final views take this colour; pregame text takes the card background colour in
     * the overrides below. If this runs after bindStatsCard, it replaces the win/loss score
     * colours set for a final game.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        finalStateIndicator.setTextColor(color)

        finalGameAwayTeamScore.setTextColor(color)
        finalGameHomeTeamScore.setTextColor(color)

        liveGameAwayTeamScore.setTextColor(color)
        liveGameHomeTeamScore.setTextColor(color)
        finalGameAwayTeamRecord.setTextColor(color)
        finalGameHomeTeamRecord.setTextColor(color)
        liveGameQuarter.setTextColor(color)
        liveGameClock.setTextColor(color)
        liveGameDiffValue.setTextColor(color)
        liveGameDiffText.setTextColor(color)
    }

    /**
     * Tints the live indicator and both win indicators; which win indicator is visible is still
     * decided in bindStatsCard.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        liveIndicator.setColorFilter(color)
        finalGameHomeTeamWinIndicator.setColorFilter(color)
        finalGameAwayTeamWinIndicator.setColorFilter(color)
    }

    /**
     * After the base class applies the background and border, the pregame texts and icons are
     * coloured with the card background colour, not a text colour.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, topLeftBorderRadius: Int, topRightBorderRadius: Int, bottomRightBorderRadius: Int, bottomLeftBorderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, topLeftBorderRadius, topRightBorderRadius, bottomRightBorderRadius, bottomLeftBorderRadius)
        preGameTVText.setTextColor(cardBGColor)
        preGameRadioText.setTextColor(cardBGColor)
        preGameVenueText.setTextColor(cardBGColor)
        preGameTVIcon.setColorFilter(cardBGColor)
        preGameRadioIcon.setColorFilter(cardBGColor)
        preGameVenueIcon.setColorFilter(cardBGColor)
        preGameDate.setTextColor(cardBGColor)
        preGameAwayTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamName.setTextColor(cardBGColor)
        preGameAwayTeamName.setTextColor(cardBGColor)
    }

    /**
     * Same pregame recolouring as updateBackgroundAndBorderColor, applied on the background-image
     * path so both paths leave pregame text in the same colour.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        preGameTVText.setTextColor(cardBGColor)
        preGameRadioText.setTextColor(cardBGColor)
        preGameVenueText.setTextColor(cardBGColor)
        preGameTVIcon.setColorFilter(cardBGColor)
        preGameRadioIcon.setColorFilter(cardBGColor)
        preGameVenueIcon.setColorFilter(cardBGColor)
        preGameDate.setTextColor(cardBGColor)
        preGameAwayTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamRecord.setTextColor(cardBGColor)
        preGameHomeTeamName.setTextColor(cardBGColor)
        preGameAwayTeamName.setTextColor(cardBGColor)
    }

    /**
     * Rebuilds the row of headline buttons for the live or final layout. Each button becomes a
     * text button, an image button or an image-plus-text combo, depending on which of title and
     * ImageURL are non-blank. A button with neither is skipped.
     */
    private fun addButtonsForLiveFinalState(buttons: ArrayList<HeadlineButton>, buttonsContainer: ViewGroup, style: Style) {
        // With an empty list the container is only hidden, so any old children stay attached but
        // out of sight until buttons arrive again.
        if(buttons.size > 0) {
            // Clearing first is required because the holder is rebound on recycling; without it,
            // buttons from earlier binds would pile up.
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            // The three conditions below cannot all fail unless both title and ImageURL are blank,
            // and at most one can hold, so each button adds at most one view.
            for(button in buttons) {
                // Add text button
                if(!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                    // Text-only button: 7dp side margins, 10dp by 5dp padding, bold title in the
                    // card background colour.
                    val textView = FontTextView(context)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(UiUtils.dpToPixels(7), 0, UiUtils.dpToPixels(7), 0)
                    textView.layoutParams = params
                    textView.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))
                    textView.setTypeface(null, Typeface.BOLD)
                    textView.text = button.title
                    textView.setTextColor(style.getCardBGColor(context))
                    textView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }
                    // Live and final buttons pass the primary tint colour for both colour
                    // arguments, with 0 and 20 as the numeric arguments.
                    textView.background = GradientDrawable().getStyledRectangleDrawable(
                        style.getCardPrimaryTintColor(context),
                        style.getCardPrimaryTintColor(context),
                        0,
                        20,
                    )
                    buttonsContainer.addView(textView)
                }

                // Add Image button
                if((button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank())) {
                    // Image-only button at a fixed 40dp by 30dp. Picasso loads ImageURL into it
                    // asynchronously.
                    val imageView = ImageView(context)
                    val params = LinearLayout.LayoutParams(
                        dpToPixels(40),
                        dpToPixels(30)
                    )
                    params.setMargins(UiUtils.dpToPixels(7), 0, UiUtils.dpToPixels(7), 0)
                    imageView.layoutParams = params
                    imageView.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))
                    // Every click branch resolves ycUrl through YCUrlResolver with PUSH_TOP when
                    // isYCLink is true. Otherwise it opens WebActivity with the URL string as an
                    // extra.
                    Picasso.get().load(button.ImageURL).into(imageView)
                    imageView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }

                    imageView.background = GradientDrawable().getStyledRectangleDrawable(
                        style.getCardPrimaryTintColor(context),
                        style.getCardPrimaryTintColor(context),
                        0,
                        20,
                    )
                    buttonsContainer.addView(imageView)
                }

                // Add combo button. Image left + text right
                if(!button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                    // Combo button: a horizontal LinearLayout holding the image, then the title.
                    // The image and the text each get their own click listener, and the container
                    // itself has none.
                    val container = LinearLayout(context)
                    container.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    container.orientation = LinearLayout.HORIZONTAL
                    val imageView = ImageView(context)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        dpToPixels(30)
                    )
                    params.setMargins(0, 0, 0, 0)
                    imageView.layoutParams = params
                    imageView.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), 0, UiUtils.dpToPixels(5))
                    Picasso.get().load(button.ImageURL).into(imageView)
                    // A click listener on the image covers taps on that part of the combo; the
                    // title below repeats the same routing.
                    imageView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }
                    container.addView(imageView)
                    val textView = FontTextView(context)
                    val params2 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params2.setMargins(0, 0, 0, 0)
                    textView.layoutParams = params2
                    textView.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))
                    textView.setTypeface(null, Typeface.BOLD)
                    textView.text = button.title
                    textView.setTextColor(style.getCardBGColor(context))
                    // A second copy of the listener on the title, so both halves of the combo open
                    // the same target.
                    textView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }
                    container.addView(textView)
                    container.background = GradientDrawable().getStyledRectangleDrawable(
                        style.getCardPrimaryTintColor(context),
                        style.getCardPrimaryTintColor(context),
                        0,
                        20,
                    )
                    buttonsContainer.addView(container)
                }
            }
        } else buttonsContainer.hide()
    }

    /**
     * Pregame button builder. It differs from the live/final one in the two-button limit, the 7dp
     * bottom margins, the outlined background arguments, and image-only buttons with no
     * background.
     */
    fun addButtonsForPreGameState(buttons: ArrayList<HeadlineButton>, buttonsContainer: ViewGroup, style: Style) {
        if(buttons.size > 0) {
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
            // The index counts every entry, including ones skipped for having neither title nor
            // image. Index 0 and 1 are processed and index 2 ends the loop, so a skipped entry
            // still uses one of the two slots.
            for((index, button) in buttons.withIndex()) {
                // Show upto only 2 buttons on screen.
                if(index > 1) break
                // Add text button
                if(!button.title.isNullOrBlank() && button.ImageURL.isNullOrBlank()) {
                    // Text-only pregame button: 7dp bottom margin, bold title in the card
                    // background colour.
                    val textView = FontTextView(context)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, 0, dpToPixels(7))
                    textView.layoutParams = params
                    textView.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))
                    textView.setTypeface(null, Typeface.BOLD)
                    textView.text = button.title
                    textView.setTextColor(style.getCardBGColor(context))
                    textView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }
                    // Pregame buttons use TRANSPARENT and the card background colour as the colour
                    // arguments, with 2 and 20 as the numeric arguments.
                    textView.background = GradientDrawable().getStyledRectangleDrawable(
                        Color.TRANSPARENT,
                        style.getCardBGColor(context),
                        2,
                        20
                    )
                    buttonsContainer.addView(textView)
                }

                // Add Image button
                if((button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank())) {
                    // Image-only pregame button, 40dp by 30dp with a 7dp bottom margin; no
                    // background drawable is set here.
                    val imageView = ImageView(context)
                    val params = LinearLayout.LayoutParams(
                        dpToPixels(40),
                        dpToPixels(30)
                    )
                    params.setMargins(0, 0, 0, dpToPixels(7))
                    imageView.layoutParams = params
                    imageView.setPadding(UiUtils.dpToPixels(10), UiUtils.dpToPixels(5), UiUtils.dpToPixels(10), UiUtils.dpToPixels(5))
                    Picasso.get().load(button.ImageURL).into(imageView)
                    imageView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }
                    // The image view is added without a styled background, unlike the text and
                    // combo variants in this method.
                    buttonsContainer.addView(imageView)
                }

                // Add combo button. Image left + text right
                if(!button.title.isNullOrBlank() && !button.ImageURL.isNullOrBlank()) {
                    // Combo pregame button: a 7dp-padded horizontal row with a 7dp bottom margin;
                    // image and title are centred vertically.
                    val container = LinearLayout(context)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, 0, dpToPixels(7))
                    // The 7dp padding frames the image and title inside the container background.
                    container.setPadding(dpToPixels(7),dpToPixels(7), dpToPixels(7),dpToPixels(7))
                    container.layoutParams = params
                    container.orientation = LinearLayout.HORIZONTAL
                    val imageView = ImageView(context)
                    val params2 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        dpToPixels(30)
                    )
                    // The image gets a 7dp left margin and a 30dp height. The title gets 7dp on
                    // both sides, so the contents sit inset from the container edge.
                    params2.setMargins(dpToPixels(7), 0, 0, 0)
                    params2.gravity = Gravity.CENTER_VERTICAL
                    imageView.layoutParams = params2
                    Picasso.get().load(button.ImageURL).into(imageView)
                    imageView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }
                    container.addView(imageView)
                    val textView = FontTextView(context)
                    val params3 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params3.setMargins(dpToPixels(7), 0, dpToPixels(7), 0)
                    params3.gravity = Gravity.CENTER_VERTICAL
                    textView.layoutParams = params3
                    textView.setTypeface(null, Typeface.BOLD)
                    textView.text = button.title
                    textView.setTextColor(style.getCardBGColor(context))
                    textView.setOnClickListener {
                        if(button.ycUrl.isYCLink()){
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context,URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }
                    container.addView(textView)
                    container.background = GradientDrawable().getStyledRectangleDrawable(
                        Color.TRANSPARENT,
                        style.getCardBGColor(context),
                        2,
                        20
                    )
                    buttonsContainer.addView(container)
                }
            }
        } else buttonsContainer.hide()
    }
}
