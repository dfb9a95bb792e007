/*
 * Binds the H4 event card variant, which adds a state badge, a rounded thumbnail and a
 * day-plus-time date line on top of the base event card. It runs the base bind first, then
 * overwrites the date text and restyles, so anything set here replaces the base values. Before
 * styling is applied again, the card's shared style is changed so the thumbnail has no corner
 * radius.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.squareup.picasso.Picasso
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.calendar.events.VenueEvent
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.ui.RoundedCardImageView
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.media.MediaIconFactory
import com.belravel.nba.mobileapp.R
import java.text.ParseException

class CardEventH4ViewHolder(itemView: View, provider:MiscDataProvider?) : BaseEventViewHolder(itemView, provider) {

    private val eventState: FontTextView = itemView.findViewById(R.id.card_event_state)
    private val eventRoundedImage: RoundedCardImageView = itemView.findViewById(R.id.card_event_rounded_image)

    override fun bind(card: ShadowCard) {

        super.bind(card)

        // When the card has no event item, nothing beyond the base binding happens.
        Card.getEventItem(card)?.let { eventItem ->

            when (eventItem.state) {
                // Only expired and live events show the badge, and each of those branches tints
                // the badge background and sets its label. Hiding the badge for future or unknown
                // events clears any badge left over from an earlier bind of this holder.
                VenueEvent.State.FUTURE, VenueEvent.State.UNKNOWN -> eventState.hide()
                VenueEvent.State.EXPIRED -> {
                    eventState.show()
                    DrawableCompat.setTint(
                        eventState.background,
                        context.getColor(R.color.card_h4_expired_background)
                    )
                    eventState.text = context.getString(R.string.card_h4_expired)
                }
                VenueEvent.State.LIVE -> {
                    eventState.show()
                    DrawableCompat.setTint(
                        eventState.background,
                        context.getColor(R.color.card_h4_live_background)
                    )
                    eventState.text = context.getString(R.string.card_h4_live)

                }
            }

            // use dateFormattedString if formatting fails
            try {

                val dayOfTheWeek = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_DOW_MONTH_NO_YEAR)

                val startTimeFormatted = DateFormatter.formatDate(eventItem.date, DateFormatter.TIME_FORMATTER)

                // end time parsing can be null, add logic to make sure "-" isn't added if no date available and show start time instead.
                var timeAndDayFormatted: String
                // The end time is added only for future events with a non-null endTime. A future
                // event gives "day | start - end", while a live, expired or unknown one gives "day
                // | start". A ParseException from any of the three formats falls back to
                // date_formatted.
                timeAndDayFormatted = if (eventItem.state == VenueEvent.State.FUTURE && eventItem.endTime != null) {
                    val endTimeFormatted = DateFormatter.formatDate(eventItem.endTime, DateFormatter.TIME_FORMATTER)
                    "$startTimeFormatted - $endTimeFormatted"
                } else {
                    startTimeFormatted
                }
                eventDateView?.text = "$dayOfTheWeek | $timeAndDayFormatted"
            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                eventDateView?.text = eventItem.date_formatted
            }

            // Cancelling any pending load and showing the generic card bitmap first stops an
            // earlier bind's image from landing on this holder, and leaves a placeholder when the
            // URL is blank.
            Picasso.get().cancelRequest(eventRoundedImage.imageView)
            eventRoundedImage.imageView.setImageBitmap(
                MediaIconFactory.getGenericBitmap(
                    context,
                    MediaItem.Type.CARD
                )
            )

            // Only use Picasso if URL is not blank
            if (eventItem.image_url.isNotBlank()) {
                Picasso.get().load(eventItem.image_url).into(eventRoundedImage.imageView)
            }

            // Disable trim corners on generic photo
            card.style.cardMediaThumbRadius = Style.CardMediaThumbRadius.NONE
            // The thumb radius was just set to NONE on the card's own Style object, so the change
            // stays on that card for later binds. Styling is applied again after it so the change
            // takes effect.
            updateStyling(card.style)
        }
    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        super.updateCardPrimaryTextColor(color)
        eventTitle?.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        super.updateCardSecondaryTextColor(color)
        eventDateView?.setTextColor(color)
    }
}
