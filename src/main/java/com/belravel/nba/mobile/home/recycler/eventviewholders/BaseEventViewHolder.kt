/*
 * Binds an event card in the home recycler by pulling the event out of the ShadowCard and filling
 * in the title, the short-month date and the image. It also wires the card click and either a
 * share button or a bookmark toggle. bind sets the analytics minor type, text, image and
 * listeners, then addAccessibility builds the spoken description and updateStyling applies the
 * card style. Subclasses call this bind first and then overwrite views such as the date text.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.squareup.picasso.Picasso
import com.belravel.common.android.accessibility.AccessibilityHelper
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.nba.mobile.calendar.events.EventDetailActivity
import com.belravel.nba.mobile.calendar.events.VenueEvent
import com.belravel.nba.mobile.calendar.events.cache.SavedEventCache
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.ui.YCShareButtonView
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import java.text.ParseException

/**
 * Views are looked up once per holder and are nullable, so a layout without one of them simply
 * skips that part of binding.
 */
open class BaseEventViewHolder(itemView: View, protected val provider: MiscDataProvider?) : BaseViewHolder(itemView) {

    protected val eventTitle : FontTextView? = itemView.findViewById(R.id.card_event_title)

    protected val eventImage : ImageView? = itemView.findViewById(R.id.card_event_image)

    protected val eventDateView : FontTextView? = itemView.findViewById(R.id.card_event_date)

    protected val shareButton : YCShareButtonView?
            = itemView.findViewById(R.id.card_share_button)


    override fun bind(card: ShadowCard) {
        // When the card carries no event item, the whole bind is skipped and the views keep
        // whatever an earlier bind put there.
        Card.getEventItem(card)?.let { eventItem ->

            cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
                card.contentType,
                card.analyticsId,
                card.carouselPosition,
                eventItem.id
            ).also {
                // Hands the built minor type to this holder, so card-level analytics identify this
                // specific event by its id.
                overrideAnalyticsTypeMinor(it)
            }

            eventTitle?.text = eventItem.title

            try {
                // Formatting the raw date can throw ParseException, in which case the ready-made
                // date_formatted string is shown instead.
                eventDateView?.text = DateFormatter.formatDate(eventItem.date, DateFormatter.DATE_FORMATTER_MONTH_SHORT)

            } catch (e: ParseException) {
                DLog.e("Invalid date format in Media Card. Using default format", e)
                eventDateView?.text = eventItem.date_formatted
            }

            eventImage?.let {
                // A blank URL skips loading and clears the content and pending load of an earlier
                // bind.
                if (eventItem.image_url.isNotBlank())
                    Picasso.get().load(eventItem.image_url).into(it)
                else { Picasso.get().cancelRequest(it); it.setImageDrawable(null) }
            }

            // The button appears only when both the card style and the global config allow it.
            // Shareable events get an overflow icon that opens the media action sheet, and all
            // other events get a bookmark toggle.
            if (card.style.showShareButton && Config.USE_CARDS_MEDIA_OPTIONS) {
                if (eventItem.social.isShareable) {
                    shareButton?.setImageResource(R.drawable.icon_more_vertical)

                    // Apply Title to Share Action
                    shareButton?.contentDescription = context.resources.getString(
                        R.string.acc_card_view_share_btn_with_title,
                        eventItem.title
                    )

                    shareButton?.setOnClickListener {
                        provider?.showCardMediaActionSheet(
                            eventItem,
                            card.style
                        )
                    }
                } else {
                    // The first icon reflects the saved state at bind time. The click handler
                    // reads the cache again on each tap, so repeated taps alternate: tapping a
                    // saved event removes it and shows the empty bookmark, and tapping again
                    // stores it and shows the filled one.
                    shareButton?.setImageResource(if (SavedEventCache.getInstance(context).isEventSaved(eventItem.id)) R.drawable.icon_bookmark_fill else R.drawable.icon_bookmark)
                    shareButton?.setOnClickListener(View.OnClickListener { view: View? ->
                        if (SavedEventCache.getInstance(context)
                                .isEventSaved(eventItem.id)
                        ) {
                            shareButton?.setImageResource(R.drawable.icon_bookmark)
                            shareButton?.contentDescription = context.resources.getString(R.string.acc_card_view_media_unsave_btn)
                            SavedEventCache.getInstance(context)
                                .removeStoredEvent(eventItem.id, context)
                            return@OnClickListener
                        }
                        shareButton?.setImageResource(R.drawable.icon_bookmark_fill)
                        shareButton?.contentDescription = context.resources.getString(R.string.acc_card_view_media_save_btn)
                        SavedEventCache.getInstance(context)
                            .storeSelectedEvent(eventItem, context)
                    })
                }
                shareButton?.show()
            } else {
                // hide share button
                shareButton?.hide()
            }

            // A non-blank clickthrough URL wins and is handed to the URL resolver. Only when it is
            // blank does the card open EventDetailActivity, with the event id and title as extras.
            val listener = View.OnClickListener { view: View? ->
                if (eventItem.getCardData().clickthroughURL.isNotBlank()) {
                    YCUrlResolver.get()?.resolveUrl(eventItem.getCardData().clickthroughURL, context)
                    return@OnClickListener
                }
                val intent = EventDetailActivity.createIntent(context)
                intent.putExtra("YinzMenuActivity id param", eventItem.id)
                intent.putExtra("YinzMenuActivity title param", eventItem.title)
                context.startActivity(intent)
            }

            addAccessibility(eventItem)
            setCardOnClickAction(listener)
            updateStyling(card.style)
        }

    }

    /**
     * Builds one content description from the item type, the date and the title, and adds a custom
     * open-action label. The date falls back to date_formatted exactly as in bind, and a null or
     * blank itemTypeString uses the default event type string.
     */
    private fun addAccessibility(event: VenueEvent) {
        val dateAccessibilityString = try {
            context.getString(
                R.string.acc_event_date,
                DateFormatter.formatDate(
                    event.date,
                    DateFormatter.DATE_FORMATTER_MONTH_SHORT
                )
            )
        } catch (e: ParseException) {
            DLog.e("Invalid date format in Media Card. Using default format", e)
            context.getString(R.string.acc_event_date, event.date_formatted)
        }
        val itemTypeString =
            if (event.itemTypeString.isNullOrBlank())
                context.getString(R.string.default_event_item_type)
            else
                event.itemTypeString

        itemView.contentDescription = context.getString(
            R.string.acc_event_template,
            itemTypeString,
            dateAccessibilityString,
            event.title
        )

        // For the event card like alert card, we need to give more description about a custom action info.
        // Here is an example "Open an event detail page"
        AccessibilityHelper.setCustomAccessibilityNodeInfo(itemView, null, context.getString(R.string.acc_open_action), false)
    }

    /**
     * The share button is tinted with the primary text color so that its icon matches the title.
     */
    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        eventTitle?.setTextColor(color)
        shareButton?.setColorFilter(color)
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        eventDateView?.setTextColor(color)
    }
}
