/*
 * Binds an event card that shows an event label and a set of action buttons built from the event
 * item's button list. Each button shows an image, a title or both, and opens its link when tapped.
 * bind(card) lets BaseEventViewHolder bind the shared fields first. It then rebuilds the button
 * container on every call, and hides the container and its top border when the list is null or
 * empty. A second bind overload fills the title and date views from schedule game stats instead of
 * a card. The color overrides extend the base styling hooks to this layout's label, title and date
 * views.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.schedule.data.ScheduleGameStats
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

/**
 * eventLabel, buttonsContainer and buttonBorder are looked up once per holder and reused on every
 * bind.
 */
class EventH1ViewHolder(itemView: View, miscDataProvider: MiscDataProvider?) : BaseEventViewHolder(itemView, miscDataProvider) {
    private val eventLabel: FontTextView = itemView.findViewById(R.id.card_event_label)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_event_new_buttons_container)
    private val buttonBorder: View = itemView.findViewById(R.id.button_top_border)

    override fun bind(card: ShadowCard) {
        super.bind(card)
        val eventItem = Card.getEventItem(card)
        if (eventItem != null) {
            // The analytics value is built from the card's content type, analytics id and carousel
            // position, plus this event's id, and is set after the base bind has run.
            overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, eventItem.id))
            eventLabel.text = context.resources.getString(R.string.card_event_event)
            if (eventItem.buttons != null && eventItem.buttons.size > 0) {

                // Clearing first means a rebind shows only this card's buttons instead of adding
                // them after the views left from the previous card.
                buttonsContainer.removeAllViews()
                buttonsContainer.show()
                var index = 0
                for (button in eventItem.buttons) {
                    // Inflated with attachToRoot false, so the view gets the container's layout
                    // params but is only attached by the addView call further down.
                    val buttonView = LayoutInflater.from(context).inflate(R.layout.card_event_new_button, buttonsContainer, false) as LinearLayout

                    val title = buttonView.findViewById<FontTextView>(R.id.card_event_new_button_title)
                    val image: ImageView = buttonView.findViewById(R.id.card_event_new_button_image)
                    val separator = buttonView.findViewById<View>(R.id.card_event_new_button_separator)


                    // These branches cover image only, title only, and both; the image URL is
                    // trimmed before Picasso loads it.
                    if (!button.imageUrl.isNullOrBlank() && button.Title.isNullOrBlank()) {
                        image.show()
                        title.hide()
                        Picasso.get().load(button.imageUrl.trim()).into(image)
                        buttonView.setBackgroundColor(Color.TRANSPARENT)
                    } else if (!button.Title.isNullOrBlank() && button.imageUrl.isNullOrBlank()) {
                        image.hide()
                        title.show()
                        title.text = button.Title
                        title.setTextColor(card.style.getCardPrimaryTintColor(context))
                        buttonView.setBackgroundColor(Color.TRANSPARENT)
                    } else if (!button.Title.isNullOrBlank() && !button.imageUrl.isNullOrBlank()) {
                        image.show()
                        title.show()
                        title.text = button.Title
                        // The 5dp left padding keeps the title clear of the image when both are
                        // shown.
                        title.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                        title.setTextColor(card.style.getCardPrimaryTintColor(context))
                        buttonView.setBackgroundColor(Color.TRANSPARENT)
                        Picasso.get().load(button.imageUrl.trim()).into(image)
                    }

                    buttonView.setOnClickListener {
                        // Links that report isYCLink go through YCUrlResolver with the PUSH_TOP
                        // launch type; any other link opens WebActivity with the URL string passed
                        // as an intent extra.
                        if (button.ycUrl.isYCLink) {
                            YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                        } else {
                            val intent = Intent(context, WebActivity::class.java)
                            intent.putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                            context.startActivity(intent)
                        }
                    }

                    separator.setBackgroundColor(card.style.getCardBorderColor(context))
                    // index counts the buttons added so far, so only the last one loses its
                    // separator; with 3 buttons, index reaches 3 on the third, matches size 3, and
                    // that separator is hidden, leaving dividers only between buttons.
                    index++
                    if (index == eventItem.buttons.size)
                        separator.hide()
                    buttonsContainer.addView(buttonView)
                    buttonBorder.setBackgroundColor(card.style.getCardBorderColor(context))
                    buttonBorder.show()
                }
            } else {
                buttonsContainer.hide()
                buttonBorder.hide()
            }
            updateStyling(card.style)
        }

    }

    /**
     * Schedule data fills the same views as a card, with the opponent's full name as the title and
     * the venue in the date view; both views are nullable, so a layout without them is skipped.
     */
    fun bind(event: ScheduleGameStats) {
        eventTitle?.text = event.opponentFull
        eventDateView?.text = event.venue
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        eventTitle?.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        eventLabel.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        eventDateView?.setTextColor(color)
    }
}
