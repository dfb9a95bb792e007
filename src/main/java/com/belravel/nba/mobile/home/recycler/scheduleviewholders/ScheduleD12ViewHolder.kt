/*
 * Fills one schedule card item from the card's schedule entry, picking a layout by game type: bye
 * week, scheduled (with a TBA variant), final or in progress. `bind` reads the entry, writes team,
 * score and time text, and switches the bye, non-bye, TBD and game-data containers with
 * `show`/`hide`. It then rebuilds the row of action buttons. Each button opens its link through
 * the YC resolver or in `WebActivity`. The color overrides keep the data separator and text views
 * in step with the card style the base class applies.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

class ScheduleD12ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {
    /**
     * Views are looked up once when the holder is built. `bind` only changes their text, colors
     * and visibility, so each branch must set every field it relies on.
     */
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_buttons_container)
    private val dataButtonSeparator = itemView.findViewById<View>(R.id.card_schedule_new_separator)
    private val gameInfo = itemView.findViewById<FontTextView>(R.id.card_schedule_new_game_info)
    private val awayTeamInfo = itemView.findViewById<FontTextView>(R.id.card_schedule_new_away_team_info)
    private val homeTeamInfo = itemView.findViewById<FontTextView>(R.id.card_schedule_new_home_team_info)
    private val teamSeparatorInfo = itemView.findViewById<FontTextView>(R.id.card_schedule_new_team_separator)
    private val byeWeekLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText = itemView.findViewById<FontTextView>(R.id.card_schedule_new_bye_week_text)
    private val byeweekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_non_bye_week_container)
    private val TBDContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_TBD_container)
    private val TBDText = itemView.findViewById<FontTextView>(R.id.card_schedule_new_TBD_text)
    private val gameDataContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_game_data_container)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // With no card data or no schedule item, binding stops here and the view keeps whatever a
        // previous bind left in it.
        card.data ?: return
        val scheduleItem = Card.getScheduleItem(card) ?: return

        // The two values are tricodes placed by side, not opponents. For a team `AAA` playing at
        // home against `BBB`, home gets `AAA` and away gets `BBB`. When `home` is false the two
        // are swapped.
        val homeOpponent = if (scheduleItem.home) scheduleItem.team.tricode else scheduleItem.opponent.tricode
        val awayOpponent = if (scheduleItem.home) scheduleItem.opponent.tricode else scheduleItem.team.tricode

        when (scheduleItem.type) {
            ScheduleGame.Type.BYE -> {
                // The logo is loaded only when a non-blank URL exists. If there is none, the image
                // view is cleared.
                byeWeekLogo.loadLogoOrClear(LogoFactory.logoUrl(scheduleItem.team.tricode, LogoFactory.BackgroundType.LIGHT))
                // Only the two week containers are switched here. The TBD and game-data containers
                // keep their last state, since they sit in the hidden non-bye container.
                show(byeweekContainer)
                hide(nonByeWeekContainer)
            }

            ScheduleGame.Type.SCHEDULED -> {
                // A TBA game shows only the TBD container. The team and info texts are not
                // rewritten in this case.
                if (scheduleItem.isTBA) {
                    show(TBDContainer)
                    hide(gameDataContainer)
                } else {
                    homeTeamInfo.text = homeOpponent
                    awayTeamInfo.text = awayOpponent
                    // Scheduled games separate the two tricodes with this string. Final and live
                    // games use the info separator instead.
                    teamSeparatorInfo.text = context.resources.getString(R.string.card_schedule_at_symb)

                    try {
                        if (scheduleItem.isTBA) {
                            gameInfo.text = context.resources.getString(R.string.card_schedule_tbd)
                        } else {
                            gameInfo.text = DateFormatter.formatDate(
                                scheduleItem.dateObject,
                                DateFormatter.DATE_FORMATTER_MONTH_DAY_TIME_SEPARATED
                            )
                        }
                    } catch (e: Exception) {
                        // If formatting throws, the raw `dateTime` string is shown as received, so
                        // the card still shows a time.
                        DLog.e("Invalid date format in Schedule Card. Using default format", e)
                        gameInfo.text = scheduleItem.dateTime
                    }
                    hide(TBDContainer)
                    show(gameDataContainer)
                }

                show(nonByeWeekContainer)
                hide(byeweekContainer)
            }

            ScheduleGame.Type.FINAL -> {
                // In final and live games, the home and away text fields show scores instead of
                // tricodes.
                homeTeamInfo.text = scheduleItem.home_score
                awayTeamInfo.text = scheduleItem.away_score
                teamSeparatorInfo.text = context.resources.getString(R.string.card_schedule_info_sep)
                gameInfo.text = context.resources.getString(R.string.card_schedule_state_final_upper)
                show(nonByeWeekContainer)
                hide(byeweekContainer)
                hide(TBDContainer)
                show(gameDataContainer)
            }

            ScheduleGame.Type.CURRENT -> {
                homeTeamInfo.text = scheduleItem.home_score
                awayTeamInfo.text = scheduleItem.away_score
                teamSeparatorInfo.text = context.resources.getString(R.string.card_schedule_info_sep)
                // Half time and overtime are shown alone. Any other period is followed by the
                // clock: quarter `Q3` with clock `5:12` gives `Q3 5:12`.
                if (scheduleItem.quarterShortHand.equals("HT") || scheduleItem.quarterShortHand.equals("OT")) {
                    gameInfo.text = scheduleItem.quarterShortHand
                } else {
                    gameInfo.text = scheduleItem.quarterShortHand + " " + scheduleItem.clock
                }
                show(nonByeWeekContainer)
                hide(byeweekContainer)
                hide(TBDContainer)
                show(gameDataContainer)
            }
        }
        // Buttons are rebuilt on every bind. Clearing the container first stops buttons from an
        // earlier bind of this recycled view from piling up.
        if (scheduleItem.buttons != null && scheduleItem.buttons!!.size > 0) {
            buttonsContainer.removeAllViews()
            show(buttonsContainer)
            show(dataButtonSeparator)

            // The total and a running count find the last button. With 3 buttons, the count
            // reaches 3 on the third one, and only its separator is hidden.
            val buttonCount = scheduleItem.buttons!!.size
            var addedCount = 0
            for (button in scheduleItem.buttons!!) {
                val buttonView = LayoutInflater.from(context)
                    .inflate(R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                val buttonTitle = buttonView.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                val buttonImage = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                val buttonSeparator = buttonView.findViewById<View>(R.id.card_schedule_new_button_separator)
                // A non-blank image URL shows the image alone, loaded by Picasso from the trimmed
                // URL. Otherwise the title is shown in the card style's primary text color.
                if (button.imageUrl?.isNotBlank() == true) {
                    show(buttonImage)
                    hide(buttonTitle)
                    Picasso.get().load(button.imageUrl!!.trim()).into(buttonImage)
                } else {
                    hide(buttonImage)
                    show(buttonTitle)
                    buttonTitle.text = button.Title
                    buttonTitle.setTextColor(card.getStyle().getCardPrimaryTextColor(context))
                }
                buttonView.setOnClickListener {
                    if (button.ycUrl.isYCLink) {
                        // A YC link is resolved in-app with `PUSH_TOP`. If no resolver is
                        // available, the click does nothing.
                        val ycUrlResolver = YCUrlResolver.get() ?: return@setOnClickListener
                        ycUrlResolver.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        // Any other link opens `WebActivity`, passing the URL string under this
                        // extra key.
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }
                // Each separator takes the card style's border color when it is built. Later
                // border updates recolor only the data separator.
                buttonSeparator.setBackgroundColor(card.getStyle().getCardBorderColor(context))
                ++addedCount
                // The last button gets no trailing separator
                if (addedCount == buttonCount) {
                    hide(buttonSeparator)
                }
                buttonsContainer.addView(buttonView)
            }
        } else {
            // With a null or empty button list, both the container and the separator above it are
            // hidden.
            hide(buttonsContainer)
            hide(dataButtonSeparator)
        }
    }

    /**
     * The base class applies the background and border first. The separator between game data and
     * buttons is then matched to the new border color.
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
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Same as the plain color update: the background image is left to the base class, and the data
     * separator follows the border color.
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
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * This does not call the base class and colors only the fixed text views. Button titles keep
     * the color set during `bind`.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        homeTeamInfo.setTextColor(color)
        awayTeamInfo.setTextColor(color)
        teamSeparatorInfo.setTextColor(color)
        gameInfo.setTextColor(color)
        byeWeekText.setTextColor(color)
        TBDText.setTextColor(color)
    }

}
