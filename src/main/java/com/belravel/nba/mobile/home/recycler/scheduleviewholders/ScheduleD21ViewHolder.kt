/*
 * Binds a compact schedule tile with an opponent logo and two text lines, filling them by game
 * type. Live games show a live label and the away-home score, and scheduled games show the
 * opponent tricode and the date. Final games show the date and the result score, while bye weeks
 * show a bye indicator with the date. Game tiles get a background filled with the opponent's
 * primary color through updateCardBG, which also rounds the CardView corners. The base background
 * and border update is overridden so its color only tints the two text lines, and getDateString
 * gives every branch the same TBA and fallback handling.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

import java.util.Date

class ScheduleD21ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {
    private val opponentLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_opponent_logo)
    private val topLineText: FontTextView = itemView.findViewById(R.id.card_schedule_top_text)
    private val bottomLineText: FontTextView = itemView.findViewById(R.id.card_schedule_bottom_text)
    private val byeWeekIndicatorText: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val byeWeekIndicator: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_indicator)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // Without data or a schedule item only the base bind runs.
        if (card.data == null) return
        val scheduleItem = Card.getScheduleItem(card) ?: return

        // A blank logo URL clears the previous image on a recycled holder.
        val logoUrl = LogoFactory.logoUrl(scheduleItem.opponent.tricode, LogoFactory.BackgroundType.LIGHT)
        opponentLogo.loadLogoOrClear(logoUrl)
        bottomLineText.show()

        when (scheduleItem.type) {
            ScheduleGame.Type.CURRENT -> {
                topLineText.text = context.resources.getString(R.string.card_base_live_upper)
                // Live scores are always away first: away_score 101 and home_score 99 give 101-99.
                // The final branch instead puts the scheduled team's score first.
                bottomLineText.text = "${scheduleItem.away_score}-${scheduleItem.home_score}"
                opponentLogo.show()
                byeWeekIndicator.hide()
                updateCardBG(card.style, scheduleItem.opponent.tricode)
            }
            ScheduleGame.Type.SCHEDULED -> {
                // Home games show the bare tricode, and away games prefix it with the at-symbol
                // string.
                topLineText.text = "${getVsTextFromGameState(scheduleItem.home)}${scheduleItem.opponent.tricode}"
                bottomLineText.text = getDateString(
                    scheduleItem.dateObject,
                    scheduleItem.isTBA,
                    scheduleItem.date_formatted
                )
                opponentLogo.show()
                byeWeekIndicator.hide()
                updateCardBG(card.style, scheduleItem.opponent.tricode)
            }
            ScheduleGame.Type.FINAL -> {
                topLineText.text = getDateString(
                    scheduleItem.dateObject,
                    scheduleItem.isTBA,
                    scheduleItem.date_formatted
                )
                // Team-first score: an away game with home_score 98 and away_score 105 shows the
                // result text followed by 105-98.
                bottomLineText.text = if (scheduleItem.home) {
                    "${scheduleItem.resultToString} ${scheduleItem.home_score}-${scheduleItem.away_score}"
                } else { // Away Game, Need to Invert the Scores
                    "${scheduleItem.resultToString} ${scheduleItem.away_score}-${scheduleItem.home_score}"
                }
                opponentLogo.show()
                byeWeekIndicator.hide()
                updateCardBG(card.style, scheduleItem.opponent.tricode)
            }
            ScheduleGame.Type.BYE -> {
                // Bye tiles do not call updateCardBG, so no opponent color is applied in this
                // branch.
                opponentLogo.hide()
                byeWeekIndicator.show()
                // Only the bye branch hides the bottom line, which every bind shows again before
                // branching.
                bottomLineText.hide()

                topLineText.text = getDateString(
                    scheduleItem.dateObject,
                    scheduleItem.isTBA,
                    scheduleItem.date_formatted
                )
            }

            else -> Log.w("Schedule", "Unknown game type:" + scheduleItem.type)
        }

    }

    /**
     * Only cardBGColor is used, and only as the text color of both lines; the border color and the
     * four radii are ignored, while updateCardBG draws this tile's background.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        topLineText.setTextColor(cardBGColor)
        bottomLineText.setTextColor(cardBGColor)
    }

    private fun updateCardBG(style: Style, tricode: String) {
        // One radius applies to every corner; setCornerRadii takes eight values, an x and y radius
        // for each of the four corners, starting top-left and going clockwise.
        val gradient = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val radiiInPixel = UiUtils.dpToPixels(style.cardCornerRadiusInDp).toFloat()
            setCornerRadii(
                floatArrayOf(
                    radiiInPixel,
                    radiiInPixel,
                    radiiInPixel,
                    radiiInPixel,
                    radiiInPixel,
                    radiiInPixel,
                    radiiInPixel,
                    radiiInPixel
                )
            )

            // A 1dp border in the style's border color surrounds a fill in the opponent's primary
            // team color.
            setStroke(UiUtils.dpToPixels(1), style.getCardBorderColor(context))
            setColor(LogoFactory.primaryColorIntForTriCode(tricode))
        }
        // If the container is null, only the CardView radius changes; itemView must be a CardView
        // or the cast throws.
        container?.background = gradient
        (itemView as CardView).radius = UiUtils.dpToPixels(style.cardCornerRadiusInDp).toFloat()
    }

    private fun getVsTextFromGameState(isHome: Boolean): String {
        return if (isHome) {
            ""
        } else {
            context.resources.getString(R.string.at_symbol)
        }
    }

    /**
     * TBA games return the fixed TBD string; otherwise the date is formatted to month and day, and
     * any exception returns defaultDateString.
     */
    private fun getDateString(date: Date?, isTBA: Boolean, defaultDateString: String): String {
        return try {
            if(isTBA) {
                context.resources.getString(R.string.card_schedule_tbd)
            } else {
                DateFormatter.formatDate(date, DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR)
            }
        } catch (e: Exception) {
            DLog.e("Invalid date format in Media Card. Using default format", e)
            defaultDateString
        }
    }

    /**
     * Only the bye indicator text takes the secondary color.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        this.byeWeekIndicatorText.setTextColor(color)
    }
}
