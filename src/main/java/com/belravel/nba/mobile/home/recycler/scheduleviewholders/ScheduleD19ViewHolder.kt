/*
 * Binds one schedule entry from a card onto a row with a week label, a date, the opponent and
 * either a result score or an action button. bind runs the base bind and reads the schedule item.
 * It then picks a layout by game type: a bye week hides the game views, a scheduled game shows its
 * date and a button built by populateButtons, and a current or final game shows a score line. Text
 * colors arrive through the primary and secondary color overrides. bind resets the visibility of
 * most views itself, so a reused holder does not keep the layout of its previous row.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

class ScheduleD19ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {
    private val weekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_week)
    private val gameDate: FontTextView = itemView.findViewById(R.id.card_schedule_new_date)
    private val opponentLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_opponent_logo)
    private val VsAtLabel: FontTextView = itemView.findViewById(R.id.card_schedule_new_scheduled_game_vs)
    private val opponentName: FontTextView = itemView.findViewById(R.id.card_schedule_new_opponent_name)
    private val gameResult: FontTextView = itemView.findViewById(R.id.card_schedule_new_game_result)
    /**
     * Container of the single action button; it is hidden for byes, live or final results and
     * empty button lists, and only populateButtons shows it.
     */
    private val buttonContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_button_container)
    private val buttonTitle: FontTextView = itemView.findViewById(R.id.card_schedule_new_button_text)
    private val buttonImageButton: ImageView = itemView.findViewById(R.id.card_schedule_new_button_image_button)
    private val byeWeekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        // Carousel cards stretch the row to the parent's height; reassigning the same params
        // object makes the view request a new layout, which changing the height field alone would
        // not.
        if (card.cardType == Card.CardType.Carousel) {
            itemView.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                itemView.layoutParams = this
            }
        }

        // Without data or a schedule item the method stops here, after only the base bind.
        if (card.data == null) return
        val scheduleItem = Card.getScheduleItem(card) ?: return

        // Default items take their background, border tint and four corner radii from the card
        // style.
        if (scheduleItem.isDefault) {
            updateBackgroundAndBorderColor(
                card.style.getCardBGColor(context),
                card.style.getCardPrimaryTintColor(context),
                card.style.cardTopLeftCornerRadiusInDp,
                card.style.cardTopRightCornerRadiusInDp,
                card.style.cardBottomRightCornerRadiusInDp,
                card.style.cardBottomLeftCornerRadiusInDp
            )
        }

        // A bye week shows only the week label and the bye text; every game view, the button
        // included, is made invisible.
        if (scheduleItem.type == ScheduleGame.Type.BYE) {
            weekText.text = scheduleItem.weekLabel
            byeWeekText.show()
            gameDate.makeInvisible()
            gameResult.makeInvisible()
            buttonTitle.makeInvisible()
            buttonImageButton.makeInvisible()
            buttonContainer.makeInvisible()
            opponentLogo.makeInvisible()
            VsAtLabel.makeInvisible()
            opponentName.makeInvisible()
        } else {
            // Game rows show their game views here; the button container and the image button are
            // left to populateButtons or the result branch below.
            byeWeekText.hide()
            gameDate.show()
            gameResult.show()
            buttonTitle.show()
            opponentLogo.show()
            VsAtLabel.show()
            opponentName.show()

            val logoUrl = LogoFactory.logoUrl(scheduleItem.opponent.tricode, LogoFactory.BackgroundType.LIGHT)
            // A blank URL skips the load and clears the logo from an earlier bind.
            opponentLogo.loadLogoOrClear(logoUrl)

            weekText.text = scheduleItem.weekLabel
            VsAtLabel.text = getVsTextFromGameState(scheduleItem.home)

            // Display TriCode instead of actual Team Name
            opponentName.text = scheduleItem.opponent.tricode


            // TBA games show a fixed label and other dates are formatted to month and day; if
            // formatting throws, the item's preformatted date_formatted string is shown instead.
            try {
                if(scheduleItem.isTBA) {
                    gameDate.text = context.resources.getString(R.string.card_schedule_tbd)
                } else {
                    gameDate.text = DateFormatter.formatDate(
                    scheduleItem.dateObject,
                    DateFormatter.DATE_FORMATTER_MONTH_DAY_ONLY_SEPARATOR
                )
                }
            } catch (e: Exception) {
                DLog.e("Invalid date format. Using default format", e);
                gameDate.text = scheduleItem.date_formatted
            }
            // ignore the above if we're not showing a scheduled game
            if (scheduleItem.type != ScheduleGame.Type.SCHEDULED) {
                // For current and final games the state text replaces the date, so this check has
                // to come after the date block.
                gameDate.text = scheduleItem.state
            }

            when (scheduleItem.type) {
                // Only scheduled games get a button, and their score line stays hidden.
                ScheduleGame.Type.SCHEDULED -> {
                    gameResult.hide()
                    populateButtons(scheduleItem.buttons, card.style)
                }
                ScheduleGame.Type.CURRENT,ScheduleGame.Type.FINAL -> {
                    // The scheduled team's score comes first: an away game with home_score 98 and
                    // away_score 105 shows the result text followed by 105-98.
                    gameResult.text = if (scheduleItem.home) {
                        "${scheduleItem.resultToString} ${scheduleItem.home_score}-${scheduleItem.away_score}"
                    } else { // Away Game, Need to Invert the Scores
                        "${scheduleItem.resultToString} ${scheduleItem.away_score}-${scheduleItem.home_score}"
                    }

                    gameResult.show()
                    buttonTitle.hide()
                    buttonContainer.hide()
                }

                else -> Log.w("Schedule", "Unknown game type:" + scheduleItem.type)
            }
        }

    }

    /**
     * Applies the primary text color to the week, date, vs/at, opponent and bye labels; the score
     * line takes the secondary tint instead.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        this.weekText.setTextColor(color)
        this.gameDate.setTextColor(color)
        this.VsAtLabel.setTextColor(color)
        this.opponentName.setTextColor(color)
        this.byeWeekText.setTextColor(color)
    }

    override fun updateCardSecondaryTintTextColor(color: Int) {
        this.gameResult.setTextColor(color)
    }

    /**
     * Returns the home-game string resource for home games and the away-game one otherwise.
     */
    private fun getVsTextFromGameState(isHome: Boolean): String {
        return context.resources.getString(if (isHome) R.string.card_schedule_vs_upper else R.string.card_schedule_at_upper)
    }

    /**
     * Only the first button in the list is shown; an empty list hides the container.
     */
    private fun populateButtons(buttons: List<ScheduleGame.Button>, style: Style) {
        if (buttons.isNotEmpty()) {
            val button = buttons[0]
            // Image buttons show only the image loaded from the trimmed URL, and the container
            // background is not changed for them.
            if (button.type == ScheduleGame.Button.Type.IMAGE) {
                buttonTitle.hide()
                buttonImageButton.show()
                Picasso.get().load(button.imageUrl.trim()).into(buttonImageButton)
            } else {
                buttonImageButton.hide()
                if (button.Title.isNullOrBlank()) {
                    buttonTitle.hide()
                } else {
                    // The style tint is set first and is replaced when the button names its own
                    // text color.
                    buttonTitle.show()
                    buttonTitle.text = button.Title
                    buttonTitle.setTextColor(style.getCardPrimaryTintTextColor(context))

                    if (!button.textColor.isNullOrBlank()) {
                        buttonTitle.setTextColor(button.getButtonTextcolor(context))
                    } else {
                        buttonTitle.setTextColor(style.getCardPrimaryTintTextColor(context))
                    }
                }

                // update background only if the button has its own color
                if (button.backgroundColor.isNotEmpty()) {
                    buttonContainer.background = getStyledRectangleDrawable(
                        GradientDrawable(),
                        button.getButtonBGcolor(context), button.getButtonBGcolor(context),
                        0,
                        5
                    )
                } else {
                    buttonContainer.background = getStyledRectangleDrawable(
                        GradientDrawable(),
                        style.getCardPrimaryTintColor(context),
                        style.getCardPrimaryTintColor(context),
                        0,
                        5
                    )
                }
            }

            // Implement the onClick Listener
            buttonContainer.setOnClickListener {
                // The listener captures this first button; YC links go through the resolver, and
                // nothing happens if no resolver instance is returned, while other links open
                // WebActivity with the URL string under a fixed extra key.
                if (button.ycUrl.isYCLink()) {
                    YCUrlResolver.get()
                        ?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                } else {
                    // route into web for non-YCUrl links
                    val intent = Intent(context, WebActivity::class.java).apply {
                        putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                    }
                    context.startActivity(intent)
                }
            }

            // The container is shown only after its content and listener are in place.
            buttonContainer.show()
        } else {
            buttonContainer.hide()
        }
    }
}
