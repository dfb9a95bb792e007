/*
 * Fills a recycled schedule card row for one game or bye week from a ShadowCard. bind takes the
 * schedule item out of the card and switches between the bye-week label and the game details:
 * date, opponent, broadcasts, venue and final score. It then rebuilds the primary button row, and
 * the list of secondary buttons and sponsor, from scratch by inflating child layouts. Because one
 * holder serves many cards, each branch sets or hides its views so values from an earlier bind do
 * not show through. The two color overrides recolor the fixed text views, while the inflated
 * buttons take their colors from the card style during bind.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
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

class ScheduleD26ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {

    /**
     * These views are looked up once, when the holder is built, and are reused for every card
     * bound to it, so bind has to set or hide each of them on every pass.
     */
    private val opponentName: FontTextView = itemView.findViewById(R.id.card_schedule_new_opponent_name)
    private val opponentVsText: FontTextView = itemView.findViewById(R.id.card_schedule_new_opponent_vs_text)
    private val opponentLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_opponent_logo)
    private val gameResult: FontTextView = itemView.findViewById(R.id.card_schedule_new_game_result)
    private val weekText: FontTextView = itemView.findViewById(R.id.card_schedule_new_week_label)
    private val gameDate: FontTextView = itemView.findViewById(R.id.card_schedule_new_date)
    private val weekDateInfoSeparator: View = itemView.findViewById(R.id.card_schedule_new_week_date_info_separator)
    private val notificationButton: ImageView = itemView.findViewById(R.id.card_schedule_new_notification_button)
    private val calendarButton: ImageView = itemView.findViewById(R.id.card_schedule_new_calendar_button)
    private val tvIcon: ImageView = itemView.findViewById(R.id.card_schedule_new_tv_icon)
    private val tvText: FontTextView = itemView.findViewById(R.id.card_schedule_new_tv_text)
    private val radioIcon: ImageView = itemView.findViewById(R.id.card_schedule_new_radio_icon)
    private val radioText: FontTextView = itemView.findViewById(R.id.card_schedule_new_radio_text)
    private val venueIcon: ImageView = itemView.findViewById(R.id.card_schedule_new_venue_icon)
    private val venueText: FontTextView = itemView.findViewById(R.id.card_schedule_new_venue_text)
    private val primaryButtonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val secondaryButtonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_secondary_buttons_container)
    /**
     * The container and the indicator below are shown one at a time: a bye week shows only the
     * indicator, and any other game shows only the container.
     */
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekIndicator: FontTextView = itemView.findViewById(R.id.card_schedule_new_bye_week_indicator)


    /**
     * super.bind runs first so the base holder can handle the card before this one fills in the
     * schedule details.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        // With no card data the method returns at once, and the views keep whatever the previous
        // bind put in them.
        if (card.data == null) {
            return
        }
        // If no schedule item can be taken from the card, the whole block is skipped. Inside run,
        // names such as weekLabel, type and buttons are read from that item.
        Card.getScheduleItem(card)?.run {
            weekText.text = weekLabel
            weekDateInfoSeparator.setBackgroundColor(card.style.getCardBorderColor(context))
            // The button sections further down sit outside this if/else, so a bye week still gets
            // its primary and secondary buttons.
            if (type == ScheduleGame.Type.BYE) {
                byeWeekIndicator.show()
                nonByeWeekContainer.hide()
                gameDate.hide()
            } else {
                byeWeekIndicator.hide()
                nonByeWeekContainer.show()
                gameDate.show()
                // If formatting throws, the raw dateTime string from the item is shown in place of
                // the formatted date, so the row never goes blank.
                try {
                    when (isTBA) {
                        true -> {
                            gameDate.text = context.resources.getString(R.string.card_schedule_tbd)
                        }
                        else -> {
                            gameDate.text = DateFormatter.formatDate(dateObject, DateFormatter.DATE_FORMATTER_DOW_MM_DAY_TIME_TZ)
                        }
                    }
                } catch (e: Exception) {
                    DLog.e("Invalid date format in Schedule Card. Using default format", e)
                    gameDate.text = dateTime
                }

                val opponentTricode = opponent.tricode
                // The light-background logo variant is requested for the opponent's tricode.
                val opponentLogoUrl = LogoFactory.logoUrl(opponentTricode, LogoFactory.BackgroundType.LIGHT)
                // A null or blank logo URL skips loading, and the image view is cleared so no
                // logo from a previous bind remains. The URL is trimmed because stray whitespace
                // would make the request fail.
                opponentLogo.loadLogoOrClear(opponentLogoUrl)

                opponentName.text = opponent.name

                // A home game shows no prefix before the opponent's name. An away game shows the
                // uppercase "at" string.
                when {
                    home -> {
                        opponentVsText.hide()
                    }
                    else -> {
                        opponentVsText.text = context.resources.getString(R.string.card_schedule_at_upper)
                        opponentVsText.show()
                    }
                }
                when {
                    // Each of the TV, radio and venue rows has an icon and a text. Both are shown
                    // only when the string is non-empty, and both are hidden otherwise.
                    tv.isNotEmpty() -> {
                        tvText.text = tv
                        tvText.show()
                        tvIcon.show()
                    }
                    else -> {
                        tvText.hide()
                        tvIcon.hide()
                    }
                }
                when {
                    radio.isNotEmpty() -> {
                        radioText.text = radio
                        radioText.show()
                        radioIcon.show()
                    }
                    else -> {
                        radioText.hide()
                        radioIcon.hide()
                    }
                }
                when {
                    venue.isNotEmpty() -> {
                        venueText.text = venue
                        venueIcon.show()
                        venueText.show()
                    }
                    else -> {
                        venueIcon.hide()
                        venueText.hide()
                    }
                }
                // For a final game, this replaces the date text set above with a date that has no
                // time, followed by the "final" string. That is why it has to run after the first
                // date block.
                if (type == ScheduleGame.Type.FINAL) {
                    try {
                        gameDate.text = DateFormatter.formatDate(dateObject, DateFormatter.DATE_FORMATTER_DOW_MM_DAY_ONLY_SEPARATOR) + " " + context.resources.getString(R.string.card_schedule_state_final_lower)
                    } catch (e: Exception) {
                        DLog.e("Invalid date format in Schedule Card. Using default format", e)
                        gameDate.text = dateTime
                    }
                    // The home flag decides which score comes first. With home_score 105 and
                    // away_score 98, a home game reads "<result> 105-98" and an away game reads
                    // "<result> 98-105".
                    gameResult.text =
                        when (home) {
                            true -> "$resultToString $home_score-$away_score"
                            false -> "$resultToString $away_score-$home_score"
                        }
                    gameResult.show()
                } else {
                    // Any game that is not final hides the result line, so a score from an earlier
                    // bind is not left showing.
                    gameResult.hide()
                }
            }
            // Primary Buttons
            if (buttons != null && buttons.size > 0) {
                // Old buttons are removed before new ones are inflated. Otherwise a recycled
                // holder would keep adding buttons on every bind.
                primaryButtonsContainer.removeAllViews()
                primaryButtonsContainer.show()
                for (button in buttons) {
                    val buttonView = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_d26_button, primaryButtonsContainer, false) as LinearLayout
                    // A width of 0 with weight 1 splits the row evenly. For example, three buttons
                    // each get a third of the width, less 6dp of margin on each side.
                    val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    lp.setMargins(UiUtils.dpToPixels(6), 0, UiUtils.dpToPixels(6), 0)
                    buttonView.layoutParams = lp
                    val buttonTitle = buttonView.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                    val buttonImage = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                    val buttonParent = buttonView.findViewById<ViewGroup>(R.id.card_schedule_new_button_parent)
                    // A button shows only its image when it has just an image URL, and only its
                    // title when it has just a title. In that title-only case, the text color
                    // comes from the button when textColor is set, and from the card's primary
                    // text color otherwise.
                    when {
                        !button.imageUrl.isNullOrBlank() && button.Title.isNullOrBlank() -> {
                            buttonImage.show()
                            buttonTitle.hide()
                            Picasso.get()
                                .load(button.imageUrl.trim())
                                .into(buttonImage)
                        }
                        !button.Title.isNullOrBlank()  && button.imageUrl.isNullOrBlank() -> {
                            buttonImage.hide()
                            buttonTitle.show()
                            buttonTitle.text = button.Title
                            when {
                                button.textColor.isNotEmpty() -> {
                                    buttonTitle.setTextColor(
                                        button.getButtonTextcolor(context)
                                    )
                                }
                                else -> {
                                    buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                                }
                            }
                        }
                        else -> {
                            buttonImage.show()
                            buttonTitle.show()
                            buttonTitle.text = button.Title
                            buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                            when {
                                button.textColor.isNotEmpty() -> {
                                    buttonTitle.setTextColor(
                                        button.getButtonTextcolor(context)
                                    )
                                    buttonImage.setColorFilter(
                                        button.getButtonTextcolor(context)
                                    )
                                }
                                else -> {
                                    buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                                    buttonImage.setColorFilter(
                                        card.style.getCardPrimaryTextColor(context)
                                    )
                                }
                            }
                            if (button.imageUrl.isNotBlank()) {
                                Picasso.get()
                                    .load(button.imageUrl.trim())
                                    .into(buttonImage)
                            }
                        }
                    }
                    when {
                        // A button with its own background color uses that color for both fill and
                        // border, with no border width. Otherwise the button takes the card's
                        // background, a 1dp card-colored border, and 5dp corners in both cases.
                        button.backgroundColor.isNotEmpty() -> {
                            buttonParent.background = GradientDrawable().getStyledRectangleDrawable(fillColor = button.getButtonBGcolor(context), borderColor =  button.getButtonBGcolor(context), borderWidthInDp =  0, cornerRadiusInDp = 5)
                        }
                        else -> {
                            buttonParent.background = GradientDrawable().getStyledRectangleDrawable(fillColor = card.style.getCardBGColor(context), borderColor = card.style.getCardBorderColor(context), borderWidthInDp =  1, cornerRadiusInDp = 5)
                        }
                    }

                    buttonParent.setPadding(0, UiUtils.dpToPixels(5), 0, UiUtils.dpToPixels(5))
                    // Links that isYCLink accepts go to the YCUrlResolver instance, if one exists,
                    // with PUSH_TOP launch. Any other link opens WebActivity with the URL string
                    // under the extra key shown.
                    buttonView.setOnClickListener {
                        if (button.ycUrl.isYCLink()) {
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra(
                                "YinzMenuActivity url param",
                                button.ycUrl.toStringUrl()
                            )
                            context.startActivity(intent)
                        }
                    }
                    primaryButtonsContainer.addView(buttonView)
                }
            } else {
                primaryButtonsContainer.hide()
            }

            // Secondary Buttons
            if ((secondaryButtons != null && secondaryButtons.size > 0) || sponsorImageUrl.isNotEmpty() || sponsorLabel.isNotEmpty()) {
                secondaryButtonsContainer.removeAllViews()
                // Secondary buttons fill the full width and stack, with 16dp side margins, unlike
                // the weighted primary row.
                secondaryButtonsContainer.setPadding(0, UiUtils.dpToPixels(8), 0, UiUtils.dpToPixels(16))
                secondaryButtonsContainer.show()
                for (button in secondaryButtons.orEmpty()) {
                    val buttonView = LayoutInflater.from(context).inflate(R.layout.card_schedule_new_d26_secondary_button, secondaryButtonsContainer, false) as LinearLayout
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.setMargins(UiUtils.dpToPixels(16), UiUtils.dpToPixels(2), UiUtils.dpToPixels(16), UiUtils.dpToPixels(2))
                    buttonView.layoutParams = lp
                    val buttonTitle = buttonView.findViewById<FontTextView>(R.id.card_schedule_new_button_title)
                    val buttonImage = buttonView.findViewById<ImageView>(R.id.card_schedule_new_button_image)
                    val buttonParent = buttonView.findViewById<ViewGroup>(R.id.card_schedule_new_button_parent)
                    // These follow the same image and title rules as the primary buttons. Here the
                    // title color always comes from the card's primary text color, and the icon is
                    // never tinted.
                    when {
                        !button.imageUrl.isNullOrBlank() && button.Title.isNullOrBlank() -> {
                            buttonImage.show()
                            buttonTitle.hide()
                            Picasso.get()
                                .load(button.imageUrl.trim())
                                .into(buttonImage)
                        }
                        !button.Title.isNullOrBlank()  && button.imageUrl.isNullOrBlank() -> {
                            buttonImage.hide()
                            buttonTitle.show()
                            buttonTitle.text = button.Title
                            buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                        }
                        else -> {
                            buttonImage.show()
                            buttonTitle.show()
                            buttonTitle.text = button.Title
                            buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                            buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                            if (button.imageUrl.isNotBlank()) {
                                Picasso.get()
                                    .load(button.imageUrl.trim())
                                    .into(buttonImage)
                            }
                        }
                    }
                    // A fill color of 0 is fully transparent, so only the 1dp border color from
                    // resources draws the outline.
                    buttonParent.background = GradientDrawable().getStyledRectangleDrawable(fillColor = 0, borderColor =  ContextCompat.getColor(context, R.color.nfl_d1_secondary_buttons_border), borderWidthInDp = 1, cornerRadiusInDp = 5)
                    buttonParent.setPadding(0, UiUtils.dpToPixels(2), 0, UiUtils.dpToPixels(2))
                    buttonView.setOnClickListener {
                        if (button.ycUrl.isYCLink()) {
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra(
                                "YinzMenuActivity url param",
                                button.ycUrl.toStringUrl()
                            )
                            context.startActivity(intent)
                        }
                    }
                    secondaryButtonsContainer.addView(buttonView)
                }
                // The sponsor view is added after the loop, so it always sits below the secondary
                // buttons.
                if ((sponsorLabel.isNotEmpty() || sponsorImageUrl.isNotEmpty())) {
                    val sponsorView = LayoutInflater.from(context).inflate(R.layout.card_schedule_d26_sponsor_layout, secondaryButtonsContainer, false) as ConstraintLayout
                    val sponsorTitle = sponsorView.findViewById<FontTextView>(R.id.card_schedule_new_sponsor_text)
                    val sponsorImage = sponsorView.findViewById<ImageView>(R.id.card_schedule_new_sponsor_image)
                    // The sponsor label uses the card's secondary text color. The label and the
                    // image are shown or hidden independently, depending on which of the two is
                    // non-empty.
                    if (sponsorLabel.isNotEmpty()) {
                        sponsorTitle.text = sponsorLabel
                        sponsorTitle.setTextColor(card.style.getCardSecondaryTextColor(context))
                        sponsorTitle.show()
                    } else {
                        sponsorTitle.hide()
                    }
                    if (sponsorImageUrl.isNotEmpty()) {
                        Picasso.get()
                            .load(sponsorImageUrl)
                            .into(sponsorImage)
                        sponsorImage.show()
                    } else {
                        sponsorImage.hide()
                    }
                    secondaryButtonsContainer.addView(sponsorView)
                }
            } else {
                // With nothing to show, the old children are removed and the padding is cleared
                // before the container is made invisible.
                secondaryButtonsContainer.removeAllViews()
                secondaryButtonsContainer.setPadding(0, 0, 0, 0)
                secondaryButtonsContainer.makeInvisible()
            }

        }

    }

    private fun getVsTextFromGameState(home: Boolean) = context.resources.getString(
        when(home) {
            true -> R.string.card_schedule_vs_lower
            false -> R.string.card_schedule_at_symb
        }
    )

    /**
     * Only the fixed text views are recolored here. Button titles and sponsor text get their
     * colors from the card style inside bind.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        weekText.setTextColor(color)
        gameDate.setTextColor(color)
        opponentName.setTextColor(color)
        tvText.setTextColor(color)
        radioText.setTextColor(color)
        venueText.setTextColor(color)
        byeWeekIndicator.setTextColor(color)
        gameResult.setTextColor(color)
    }

    /**
     * The home/away prefix is the only fixed view that uses the secondary text color.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        opponentVsText.setTextColor(color)
    }

}
