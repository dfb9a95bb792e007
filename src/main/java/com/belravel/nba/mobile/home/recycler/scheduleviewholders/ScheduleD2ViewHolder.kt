/*
 * Binds one schedule entry from a ShadowCard to a recycled card row. bind calls super.bind, pulls
 * the schedule item out of the card and picks a layout by game type: live, scheduled, final or
 * bye. It sets text, visibility and typeface for each view, then fills in the date for every type
 * except bye. It finishes with updateStylingByGameState, which colours the text and builds a
 * rounded, bordered background from the card's Style. The base class's background hook is
 * overridden to do nothing, so this holder draws its own border and fill on each bind.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobileapp.R

/**
 * Expects a layout whose root is a CardView, because updateStylingByGameState casts itemView to
 * CardView when setting the corner radius.
 */
class ScheduleD2ViewHolder(
    itemView: View): BaseScheduleViewHolder(itemView) {

    /**
     * Every view is looked up once, when the holder is built, and then reused across binds of
     * different items.
     */
    private val opponentLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_opponent_logo)
    private val gameDate = itemView.findViewById<TextView>(R.id.card_schedule_new_date)
    private val opponentNameFinalState = itemView.findViewById<TextView>(R.id.card_schedule_new_opponent_name_final_state)
    private val opponentNamePreGameState = itemView.findViewById<TextView>(R.id.card_schedule_new_opponent_name_pregame_state)
    private val scheduledGameVs = itemView.findViewById<TextView>(R.id.card_schedule_new_scheduled_game_vs)
    private val finalGameVs = itemView.findViewById<TextView>(R.id.card_schedule_new_final_game_vs)
    private val resultScore = itemView.findViewById<TextView>(R.id.card_schedule_new_result_score)
    /**
     * A container for the live badge, shown or hidden as a unit, while liveIndicatorText inside it
     * only gets its colour changed.
     */
    private val liveGameIndicator: ViewGroup = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_icon_container)
    private val liveIndicatorText = itemView.findViewById<TextView>(R.id.card_schedule_new_live_indicator)
    private val byeWeekIndicatorText = itemView.findViewById<TextView>(R.id.card_schedule_new_bye_week_text)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // With no data, bind stops after super.bind and every view keeps whatever the previous
        // item left in it.
        if (card.getData() == null) {
            return
        }
        // Also stops early when the card carries no schedule item.
        val scheduleItem = Card.getScheduleItem(card) ?: return
        val logoUrl = LogoFactory.logoUrl(scheduleItem.opponent.tricode, LogoFactory.BackgroundType.LIGHT)
        // When the logo URL is null or blank, no load starts, so the ImageView still holds the
        // previous item's logo unless the bye branch hides it.
        if (!logoUrl.isNullOrBlank()) {
            // With noPlaceholder, Picasso does not clear the view while the new image loads.
            Picasso.get().load(logoUrl.trim()).noPlaceholder().into(opponentLogo)
        }
        // Each branch sets the visibility of every view it uses because the holder is recycled; a
        // view left untouched keeps the state of whatever item was bound before. The BYE branch
        // makes opponentNamePreGameState invisible, so its previous visibility does not carry over.
        when (scheduleItem.type) {
            // A live game uses the final-state name slot and vs text, and shows the live badge
            // instead of a score.
            ScheduleGame.Type.CURRENT -> {
                liveGameIndicator.show()
                opponentNamePreGameState.hide()
                opponentNameFinalState.text = scheduleItem.opponent.tricode
                // Typeface.create with NORMAL is applied because a recycled view may still carry
                // the bold set by the FINAL branch or the DEFAULT_BOLD set during styling.
                opponentNameFinalState.setTypeface(Typeface.create(opponentNameFinalState.typeface, Typeface.NORMAL))
                opponentNameFinalState.show()
                scheduledGameVs.hide()
                finalGameVs.text = getVsTextFromGameState(scheduleItem.home)
                finalGameVs.setTypeface(Typeface.create(finalGameVs.typeface, Typeface.NORMAL))
                gameDate.setTypeface(Typeface.create(gameDate.typeface, Typeface.NORMAL))
                finalGameVs.show()
                resultScore.hide()
                opponentLogo.show()
                byeWeekIndicatorText.hide()
            }
            // A scheduled game uses the pregame name and vs views, and hides the result and live
            // badge.
            ScheduleGame.Type.SCHEDULED -> {
                finalGameVs.hide()
                opponentNamePreGameState.text = scheduleItem.opponent.tricode
                opponentNamePreGameState.setTypeface(opponentNamePreGameState.typeface, Typeface.NORMAL)
                opponentNamePreGameState.show()
                opponentNameFinalState.hide()
                resultScore.hide()
                scheduledGameVs.text = getVsTextFromGameState(scheduleItem.home)
                scheduledGameVs.setTypeface(scheduledGameVs.typeface, Typeface.NORMAL)
                gameDate.setTypeface(Typeface.create(gameDate.typeface, Typeface.NORMAL))
                scheduledGameVs.show()
                liveGameIndicator.hide()
                opponentLogo.show()
                byeWeekIndicatorText.hide()
            }
            // A final game shows the result in bold, and updateStylingByGameState sets
            // DEFAULT_BOLD on the same views again afterwards.
            ScheduleGame.Type.FINAL -> {
                opponentNameFinalState.text = scheduleItem.opponent.tricode
                opponentNameFinalState.setTypeface(opponentNameFinalState.typeface, Typeface.BOLD)
                opponentNameFinalState.show()
                opponentNamePreGameState.hide()
                finalGameVs.text = getVsTextFromGameState(scheduleItem.home)
                finalGameVs.setTypeface(finalGameVs.typeface, Typeface.BOLD)
                finalGameVs.show()
                resultScore.text = scheduleItem.result
                resultScore.setTypeface(resultScore.typeface, Typeface.BOLD)
                gameDate.setTypeface(gameDate.typeface, Typeface.BOLD)
                resultScore.show()
                liveGameIndicator.hide()
                opponentLogo.show()
                byeWeekIndicatorText.hide()
                scheduledGameVs.hide()
            }
            // A bye entry has no opponent: the logo is hidden and gameDate shows the week label in
            // place of a date.
            ScheduleGame.Type.BYE -> {
                byeWeekIndicatorText.show()
                opponentLogo.hide()
                opponentNameFinalState.makeInvisible()
                opponentNamePreGameState.makeInvisible()
                scheduledGameVs.makeInvisible()
                resultScore.makeInvisible()
                liveGameIndicator.hide()
                finalGameVs.hide()
                gameDate.text = scheduleItem.weekLabel
                gameDate.setTypeface(Typeface.create(gameDate.typeface, Typeface.NORMAL))
            }
            else -> {
                // An unknown type only logs, so visibility stays as the previous item set it,
                // while the date and styling steps below still run.
                Log.w("Schedule", "Unknown game type:" + scheduleItem.type)
            }
        }

        // Skipped for bye so the week label set above is not overwritten by a date.
        if (scheduleItem.type != ScheduleGame.Type.BYE) {
            try {
                if (scheduleItem.isTBA) {
                    // A TBA game shows a fixed string and no date formatting is tried.
                    gameDate.text = context.resources.getString(R.string.card_schedule_tbd)
                } else {
                    // Formats dateObject as month and day only.
                    gameDate.text = DateFormatter.formatDate(
                        scheduleItem.dateObject,
                        DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR
                    )
                }
            } catch (e: Exception) {
                // Any exception from formatting falls back to the item's preformatted date string.
                DLog.e("Invalid date format in Media Card. Using default format", e)
                gameDate.text = scheduleItem.date_formatted
            }
        }

        // Runs after the content is set, so the colours and the bold typefaces it applies override
        // anything set above.
        updateStylingByGameState(scheduleItem.type, card.getStyle())
    }

    /**
     * Builds a new GradientDrawable on every call: corners from the style's radius, a 1 dp stroke
     * in the border colour, and a fill chosen by state.
     */
    private fun updateStylingByGameState(state : ScheduleGame.Type, style : Style) {
        val borderColor = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            val radius = UiUtils.dpToPixels(style.cardCornerRadiusInDp).toFloat()
            // GradientDrawable wants eight values, an x and a y radius for each of the four
            // corners, so one pixel radius repeated eight times rounds every corner equally.
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            setStroke(UiUtils.dpToPixels(1), style.getCardBorderColor(context))
        }

        when(state) {
            // Bye, live and scheduled entries all fill with the card background colour and differ
            // only in which text views they recolour.
            ScheduleGame.Type.BYE -> {
                borderColor.setColor(style.getCardBGColor(context))
                gameDate.setTextColor(style.getCardPrimaryTextColor(context))
                byeWeekIndicatorText.setTextColor(style.getCardTertiaryTextColor(context))
            }
            ScheduleGame.Type.CURRENT -> {
                liveIndicatorText.setTextColor(style.getCardSecondaryTextColor(context))
                gameDate.setTextColor(style.getCardPrimaryTextColor(context))
                finalGameVs.setTextColor(style.getCardPrimaryTextColor(context))
                opponentNameFinalState.setTextColor(style.getCardPrimaryTextColor(context))
                borderColor.setColor(style.getCardBGColor(context))
            }
            ScheduleGame.Type.FINAL -> {
                // Only final games fill with the primary tint colour, and their texts switch to
                // the matching tint text colour.
                borderColor.setColor(style.getCardPrimaryTintColor(context))
                gameDate.setTextColor(style.getCardPrimaryTintTextColor(context))
                // DEFAULT_BOLD replaces the whole typeface rather than deriving from the current
                // one, as the Typeface.create calls in bind do.
                gameDate.setTypeface(Typeface.DEFAULT_BOLD)
                finalGameVs.setTextColor(style.getCardPrimaryTintTextColor(context))
                finalGameVs.setTypeface(Typeface.DEFAULT_BOLD)
                opponentNameFinalState.setTextColor(style.getCardPrimaryTintTextColor(context))
                opponentNameFinalState.setTypeface(Typeface.DEFAULT_BOLD)
                resultScore.setTextColor(style.getCardPrimaryTintTextColor(context))
                resultScore.setTypeface(Typeface.DEFAULT_BOLD)
            }
            ScheduleGame.Type.SCHEDULED -> {
                borderColor.setColor(style.getCardBGColor(context))
                opponentNamePreGameState.setTextColor(style.getCardSecondaryTextColor(context))
                gameDate.setTextColor(style.getCardPrimaryTextColor(context))
                scheduledGameVs.setTextColor(style.getCardSecondaryTextColor(context))
            }
        }

        // container comes from the base class and may be null, in which case the drawable is built
        // but never attached. The CardView radius matches the drawable's corners, so the card's
        // own rounding and the border outline line up.
        container?.background = borderColor
        (itemView as CardView).setRadius(UiUtils.dpToPixels(style.cardCornerRadiusInDp).toFloat())
    }

    /**
     * Home games get the lowercase vs string, away games the at-symbol string.
     */
    private fun getVsTextFromGameState(isHome : Boolean) : String{
        return context.resources.getString(
            if(isHome) R.string.card_schedule_vs_lower else R.string.card_schedule_at_symb
        )
    }

    /**
     * Because this hook draws nothing, the background set in updateStylingByGameState is the only
     * one this holder gets, whatever colours and radii the caller passes.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        // No-op
    }

}
