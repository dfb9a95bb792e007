/*
 * Binds one schedule game from a ShadowCard into a reused card layout, choosing text, visibility
 * and colours by the game's type. bind pulls the schedule item out of the card. It fills the date
 * and score lines for CURRENT, SCHEDULED and FINAL games, or shows a week label for BYE, and sets
 * every container's visibility explicitly in each branch. For the three game types it calls
 * addButtons, which renders only the first button and wires the card's click action to it. It then
 * calls updateButtonStyling, which paints the button strip and card outline with the primary tint
 * for home games and the secondary tint for away games.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R
import java.text.ParseException

/**
 * Displays a single schedule game on a card: date line, opponent, score and an action button.
 */
class ScheduleD14ViewHolder constructor(view: View): BaseScheduleViewHolder(view){

    /**
     * Views are looked up once when the holder is created and reused on every bind, so each bind
     * must set their text and visibility again.
     */
    private val dateLineText = view.findViewById<FontTextView>(R.id.card_schedule_new_date_line_text)
    private val scoreLineText = view.findViewById<FontTextView>(R.id.card_schedule_new_score_line_text)
    private val buttonContainer = view.findViewById<ViewGroup>(R.id.card_schedule_new_button_container)
    private val liveIndicator = view.findViewById<ImageView>(R.id.card_schedule_new_live_indicator)
    private val byeWeekContainer = view.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_indicator)
    private val logoContainer = view.findViewById<ViewGroup>(R.id.card_schedule_new_logo_container)
    private val byeWeekText = view.findViewById<FontTextView>(R.id.card_schedule_new_bye_week_text)


    /**
     * Each branch shows or hides all five containers itself, because a reused holder would
     * otherwise keep the visibility of the previous game it displayed.
     */
    open override fun bind(card: ShadowCard) {
        super.bind(card)

        // Both a missing data payload and a missing schedule item end the bind after the base
        // class has run, leaving the views as they were.
        if(card.data == null) return
        val scheduleItem = Card.getScheduleItem(card) ?: return

        when(scheduleItem.type){
            ScheduleGame.Type.CURRENT -> {
            // On a ParseException the short weekday date falls back to the item's preformatted
            // date string, so the line still shows a date.
            val dispDate : String = "" + try {
                DateFormatter.formatDate(scheduleItem.dateObject, DateFormatter.DATE_FORMATTER_DOW_SHORT_NO_YEAR)
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                scheduleItem.date_formatted
            }
            // Unlike FINAL, this branch uses literal " vs " and " @ " rather than string
            // resources. A home game reads as the date, " vs ", then the opponent tricode on the
            // date line.
            val dateLineString = dispDate + if (scheduleItem.home) " vs " else " @ "

                addButtons(scheduleItem.buttons, buttonContainer, card.style, scheduleItem.home)
                dateLineText.text = dateLineString + scheduleItem.opponent.tricode
                // The live indicator is tinted with the card's primary tint so it matches the
                // style's accent colour.
                liveIndicator.setColorFilter(card.style.getCardPrimaryTintColor(context))

                updateButtonStyling( card.style, scheduleItem.home)
                scoreLineText.hide()
                liveIndicator.show()
                byeWeekContainer.hide()
                if (scheduleItem.buttons.size > 0) buttonContainer.show()
                logoContainer.show()

            }
            // A scheduled game puts the date and time, or the TBD resource when isTBA is set, on
            // the date line. The opponent moves to the score line.
            ScheduleGame.Type.SCHEDULED -> {
                try {
                    if (scheduleItem.isTBA)
                        dateLineText.text = context.resources.getString(R.string.card_schedule_tbd)
                    else
                        dateLineText.text = DateFormatter.formatDate(scheduleItem.dateObject, DateFormatter.DATE_FORMATTER_DOW_TIME_SHORT_NO_YEAR)
                } catch (e: ParseException) {
                    DLog.e("Invalid date format in Media Card. Using default format", e)
                    dateLineText.text = scheduleItem.date_formatted
                }

                // The prefix is the lowercase "vs" resource for home games and the "at" symbol
                // resource for away games, each followed by a space before the tricode.
                var scoreLineString: String = "" + (
                        if (scheduleItem.home)
                            context.resources.getString(R.string.card_schedule_vs_lower) + " "
                        else
                            context.resources.getString(R.string.card_schedule_at_symb) + " ")

                addButtons(scheduleItem.buttons, buttonContainer, card.style, scheduleItem.home)
                scoreLineText.text = scoreLineString + scheduleItem.opponent.tricode

                updateButtonStyling(card.style, scheduleItem.home)

                scoreLineText.show()
                liveIndicator.hide()
                byeWeekContainer.hide()
                if (scheduleItem.buttons.size > 0) buttonContainer.show()
                logoContainer.show()


            }
            // A final game shows the date and opponent together on the date line and the item's
            // result text on the score line.
            ScheduleGame.Type.FINAL -> {
                val dispDate : String  = "" + try {
                    DateFormatter.formatDate(scheduleItem.dateObject, DateFormatter.DATE_FORMATTER_DOW_SHORT_NO_YEAR)
                } catch (e: ParseException) {
                    DLog.e("Invalid date format in Media Card. Using default format", e)
                    scheduleItem.date_formatted
                }
                // The vs/at resource is padded with a space on both sides here, because dispDate
                // has no trailing space.
                val dateLineString = dispDate + (if (scheduleItem.home)
                    " " + context.resources.getString(R.string.card_schedule_vs_lower) + " "
                else
                    " " + context.resources.getString(R.string.card_schedule_at_symb) + " ")

                addButtons(scheduleItem.buttons, buttonContainer, card.style, scheduleItem.home)
                dateLineText.text = dateLineString + scheduleItem.opponent.tricode
                scoreLineText.text = scheduleItem.result

                updateButtonStyling(card.style, scheduleItem.home)

                scoreLineText.show()
                liveIndicator.hide()
                byeWeekContainer.hide()
                if (scheduleItem.buttons.size > 0) buttonContainer.show()
                logoContainer.show()

            }
            // A bye week shows only the week label and the bye container, and hides the buttons
            // and logos. No buttons are added, so the card's click action is left unchanged.
            ScheduleGame.Type.BYE -> {
                dateLineText.text = scheduleItem.weekLabel
                scoreLineText.hide()
                liveIndicator.hide()
                byeWeekContainer.show()
                buttonContainer.hide()
                logoContainer.hide()
            }

            else -> {
                // Other types only log a warning, so the views keep whatever state the previous
                // bind left.
                Log.w("Schedule", "Unknown game type:" + scheduleItem.type)
            }
        }



    }

    /**
     * Applies one colour to the date line, the score line and the bye-week text together.
     */
    open override fun updateCardSecondaryTextColor(color: Int){
        dateLineText.setTextColor(color)
        scoreLineText.setTextColor(color)
        byeWeekText.setTextColor(color)
    }

    /**
     * The styling is chosen per bind from home/away and from whether the style has a background
     * image URL.
     */
    private fun updateButtonStyling( style: Style, isHome: Boolean){
        if(isHome){
            buttonContainer.background  = GradientDrawable().apply{
                this.shape = GradientDrawable.RECTANGLE
                val buttonCornerRadius = UiUtils.dpToPixels(style.cardCornerRadiusInDp).toFloat()
                // GradientDrawable corner radii come in x/y pairs for top-left, top-right,
                // bottom-right and bottom-left. The four zeros keep the top corners square, and
                // the bottom two corners get the card's corner radius converted from dp to pixels.
                this.cornerRadii = floatArrayOf(0f,0f,0f,0f,buttonCornerRadius,buttonCornerRadius,buttonCornerRadius,buttonCornerRadius)
                this.setColor(style.getCardPrimaryTintColor(context))
            }

            //Rules
            //If there is a background image. Stroke = primary - Fill = transparent
            //If no background image. Stroke = primary - Fill = card background
            if (style.cardBackgroundImageUrl.isNotEmpty()){
                // With a background image the outline's fill is transparent so the image shows
                // through, with a width argument of 2 and the card's corner radius.
                container?.background =
                    GradientDrawable().getStyledRectangleDrawable(
                        Color.TRANSPARENT,
                        style.getCardPrimaryTintColor(context),
                        2,
                        style.cardCornerRadiusInDp
                    )
            }
            else {
                // Without a background image the outline is filled with the card background
                // colour.
                container?.background =
                    GradientDrawable().getStyledRectangleDrawable(
                        style.getCardBGColor(context), style.getCardPrimaryTintColor(context), 2, style.cardCornerRadiusInDp
                    )
            }

        }
        else{
            // Away games repeat the home styling but use the secondary tint for both the strip
            // fill and the outline.
            buttonContainer.background  = GradientDrawable().apply{
                this.shape = GradientDrawable.RECTANGLE
                val buttonCornerRadius = UiUtils.dpToPixels(style.cardCornerRadiusInDp).toFloat()
                this.cornerRadii = floatArrayOf(0f,0f,0f,0f,buttonCornerRadius,buttonCornerRadius,buttonCornerRadius,buttonCornerRadius)
                this.setColor(style.getCardSecondaryTintColor(context))
            }

            //Rules
            //If there is a background image. Stroke = Secondary - Fill = transparent
            //If no background image. Stroke = Secondary - Fill = card background
            if (style.cardBackgroundImageUrl.isNotEmpty()){
                container?.background =
                    GradientDrawable().getStyledRectangleDrawable(
                        Color.TRANSPARENT,
                        style.getCardSecondaryTintColor(context),
                        2,
                        style.cardCornerRadiusInDp
                    )
            }
            else {
                container?.background =
                    GradientDrawable().getStyledRectangleDrawable(
                        style.getCardBGColor(context), style.getCardSecondaryTintColor(context), 2, style.cardCornerRadiusInDp
                    )
            }
        }

    }

    /**
     * Only buttons[0] is ever rendered or made clickable, and any further buttons in the list are
     * ignored.
     */
    private fun addButtons(
        buttons: ArrayList<ScheduleGame.Button>,
        buttonsContainer: ViewGroup,
        style: Style,
        isHome: Boolean
    ){
        // Clearing the container first stops a reused holder from stacking a new button view on
        // top of the previous game's one.
        if(buttons.size > 0){
            buttonsContainer.removeAllViews()
            buttonsContainer.show()
        }
        else {
            // An empty list hides the strip and returns before a click action is registered.
            buttonsContainer.hide()
            return
        }

        // A non-blank image URL wins over the title. The image goes into a 40×25 dp view centred
        // in the container.
        if(!buttons[0].imageUrl.isNullOrBlank()) {
            val btnImg = ImageView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(UiUtils.dpToPixels(40), UiUtils.dpToPixels(25)).apply {
                    this.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
            }
            // Picasso loads the image asynchronously, so the view may be empty for a moment after
            // it is added.
            Picasso.get().load(buttons[0].imageUrl).into(btnImg)
            buttonsContainer.addView(btnImg)
        }
        else{
            val btnTitle = FontTextView(context).apply{
                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                    this.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }

                setTypeface(null, Typeface.BOLD)
                text = buttons[0].Title
                // For home games the title uses the card background colour, so it stands out
                // against the primary-tint strip fill set in updateButtonStyling. Away games use
                // the primary text colour.
                if (isHome) this.setTextColor(style.getCardBGColor(context))
                else this.setTextColor(style.getCardPrimaryTextColor(context))

            }
            buttonsContainer.addView(btnTitle)
        }

        // The click action is attached to the whole card, not to the button view, and reads
        // buttons[0] when the card is tapped.
        setCardOnClickAction{
            if(buttons[0].ycUrl.isYCLink()){
                // A YC link is handed to YCUrlResolver with PUSH_TOP. If get() returns null, the
                // safe call makes the tap do nothing.
                YCUrlResolver.get()?.resolveUrl(buttons[0].ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
            }else{
                val intent = Intent(context, WebActivity::class.java)
                // Any other link opens WebActivity, with the URL string passed under the exact
                // extra key shown here.
                intent.putExtra("YinzMenuActivity url param", buttons[0].ycUrl.toStringUrl())
                context.startActivity(intent)
            }
        }
    }

}
