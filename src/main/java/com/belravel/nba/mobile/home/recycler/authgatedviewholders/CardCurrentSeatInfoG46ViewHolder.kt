/*
 * Binds a card that shows a ticketed event and its seats. If the card has no event data yet, it
 * asks the loader to fetch it for the holder's current adapter position. Otherwise it fills in the
 * event text, the seat header labels, a QR code or a feature image, one row per ticket and a strip
 * of action buttons, all colored from the card's style. Seat rows and buttons are rebuilt on every
 * bind by clearing their containers first, so a recycled holder does not keep views from an
 * earlier card. Three color overrides restyle the seat header labels and the event text when they
 * are given a color.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.accounts.data.Button
import com.belravel.nba.mobile.accounts.data.Event
import com.belravel.nba.mobile.accounts.data.Ticket
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

/**
 * The loader may be null; in that case a card without event data is styled but never filled in by
 * this holder.
 */
class CardCurrentSeatInfoG46ViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView){

    private val eventDate = itemView.findViewById<FontTextView>(R.id.g46_date)
    private val eventTime = itemView.findViewById<FontTextView>(R.id.g46_time)
    private val eventNameText = itemView.findViewById<FontTextView>(R.id.g46_event_name)
    private val sponsorImage = itemView.findViewById<ImageView>(R.id.g46_sponsor_image)
    private val sectionTitle = itemView.findViewById<FontTextView>(R.id.g46_seat_section)
    private val rowTitle = itemView.findViewById<FontTextView>(R.id.g46_seat_row)
    private val seatTitle = itemView.findViewById<FontTextView>(R.id.g46_seat_number)
    private val buttonContainer=itemView.findViewById<ViewGroup>(R.id.g46_button_container)
    private val divider = itemView.findViewById<View>(R.id.g46_divider)
    private val dottedDivider = itemView.findViewById<View>(R.id.g46_dotted_divider)
    private val seatingHeaderContainer = itemView.findViewById<ViewGroup>(R.id.seating_header_container)
    private val seatingDetails = itemView.findViewById<ViewGroup>(R.id.seating_details)
    private val featureImage = itemView.findViewById<ImageView>(R.id.g46_feature_image)
    private val qrImage = itemView.findViewById<ImageView>(R.id.g46_qr_image)

    /**
     * Styling runs before the data check, so a card still waiting for its data already shows its
     * colors.
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if(Card.getTicketEvents(card) == null){
            //There is no data yet, so trigger its load
            loader?.loadDataFor(card, bindingAdapterPosition)
        } else {
            // The event is read a second time here, and the let skips binding if that read returns
            // null.
            Card.getTicketEvents(card)?.let {
                bindCurrentSeats(it, card)
            }
        }
    }

    /**
     * When the event has no tickets, none of the views are touched. The labels, images, seat rows,
     * buttons and dividers are only set once at least one ticket exists.
     */
    private fun bindCurrentSeats(ticketEvent: Event, card: ShadowCard){
        if(!ticketEvent.tickets.isNullOrEmpty()){
            val additionalCardData: HashMap<String, String> = card.additionalCardData

            val sectionLabel = additionalCardData["sectionLabel"]
            // A custom label is used only when it is present and non-empty. For example, a
            // "sectionLabel" of "" falls back to the R.string.section text. The same rule applies
            // to the row and seat labels below.
            val sectionTitleText =
                if (additionalCardData.containsKey("sectionLabel") && !sectionLabel.isNullOrEmpty())
                    sectionLabel.toString()
                else
                    context.getString(R.string.section)

            val rowLabel = additionalCardData["rowLabel"]
            val rowTitleText =
                if (additionalCardData.containsKey("rowLabel") && !rowLabel.isNullOrEmpty())
                    rowLabel.toString()
                else
                    context.getString(R.string.row)

            val seatLabel = additionalCardData["seatLabel"]
            val seatTitleText =
                if (additionalCardData.containsKey("seatLabel") && !seatLabel.isNullOrEmpty())
                    seatLabel.toString()
                else
                    context.getString(R.string.seat)

            sectionTitle.text = sectionTitleText
            rowTitle.text = rowTitleText
            seatTitle.text = seatTitleText

            // The emptiness check looks at the untrimmed URL, but the trimmed URL is loaded, so a
            // URL made only of spaces still shows the view and loads an empty string.
            if (!TextUtils.isEmpty(card.style.sponsorLogoUrl)) {
                Glide.with(context)
                        .load(card.style.sponsorLogoUrl.trim())
                        .into(sponsorImage)
                sponsorImage.show()
            } else {
                sponsorImage.hide()
            }

            eventNameText.text = ticketEvent.eventName
            eventDate.text = ticketEvent.formattedDate
            eventTime.text = ticketEvent.formattedTime


            // The QR view is shown first and hidden again below if no bitmap is produced. The code
            // is rendered at 200 by 200 from the event's barCode.
            qrImage.show()
            val qrCodeBitmap: Bitmap? =
                UiUtils.getQRCodeBitmap(ticketEvent.barCode, 200, 200)

            // Precedence is QR code first, then the style's feature image, then neither. Only one
            // of the two image views is visible at a time.
            if(qrCodeBitmap!=null) {
                qrImage.setImageBitmap(qrCodeBitmap)
                featureImage.hide()
            } else if (!TextUtils.isEmpty(card.style.cardFeatureImageUrl)) {
                qrImage.hide()
                featureImage.show()
                Glide.with(context)
                        .load(card.style.cardFeatureImageUrl)
                        .into(featureImage)
            } else {//image and resource url are both null, hide the view
                qrImage.hide()
                featureImage.hide()
            }

            // The non-null assertion relies on the tickets check at the top of this method.
            inflateSeats(ticketEvent.tickets!!, card.style)
            inflateButtons(ticketEvent.buttons, card.style, card.additionalCardData)
            divider.setBackgroundColor(card.style.getCardTertiaryTintColor(context))
            // This cast assumes the layout gives the dotted divider a GradientDrawable background;
            // any other background type throws here. The stroke is 1dp wide with 12dp dashes and
            // 12dp gaps in the tertiary tint.
            val dottedDrawable = dottedDivider.background as GradientDrawable
            dottedDrawable.setStroke(
                    UiUtils.dpToPixels(1),
                    card.style.getCardTertiaryTintColor(context),
                    UiUtils.dpToPixels(12).toFloat(),
                    UiUtils.dpToPixels(12).toFloat())
        }
    }

    /**
     * Adds a single text-only button with the secondary tint colors. It is used only by the
     * fallback path in inflateButtons, when the event has no buttons of its own. Unlike event
     * buttons, its click listener sits on the inner holder rather than on the whole button view.
     */
    private fun inflateCMSButton(
            buttonText: String?,
            onClickAction: View.OnClickListener,
            style: Style
    ) {
        val buttonView = inflater.inflate(R.layout.card_new_button, buttonContainer, false) as LinearLayout
        // A width of 0 with weight 1 makes every button in the container share the width equally.
        // For example, three buttons each take one third.
        buttonView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
        val tempButtonTitle = buttonView.findViewById<FontTextView>(R.id.card_new_button_title)
        val tempButtonImage = buttonView.findViewById<ImageView>(R.id.card_new_button_image)
        val tempButtonHolder = buttonView.findViewById<ViewGroup>(R.id.card_new_button_holder)
        tempButtonImage.hide()
        tempButtonTitle.show()
        tempButtonTitle.text = buttonText
        tempButtonHolder.setOnClickListener(onClickAction)
        tempButtonTitle.setTextColor(style.getCardSecondaryTintTextColor(context))
        tempButtonHolder.background = GradientDrawable().getStyledRectangleDrawable(
                style.getCardSecondaryTintColor(context),
                style.getCardSecondaryTintColor(context),
                1,
                20
        )
        buttonContainer.addView(buttonView)
    }

    private fun inflateButtons(
            buttons: List<Button>?,
            style: Style,
            additionalCardData: HashMap<String, String>?
    ) {
        // Clearing first keeps buttons from earlier binds from piling up in a recycled holder.
        buttonContainer.removeAllViews()
        if (!buttons.isNullOrEmpty()) {
            buttonContainer.show() // We will be adding at least one button
            for (button in buttons) {
                val buttonView = inflater.inflate(R.layout.card_new_button, buttonContainer, false) as LinearLayout
                buttonView.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                val tempButtonTitle = buttonView.findViewById<FontTextView>(R.id.card_new_button_title)
                val tempButtonImage = buttonView.findViewById<ImageView>(R.id.card_new_button_image)
                val tempButtonHolder = buttonView.findViewById<ViewGroup>(R.id.card_new_button_holder)
                // Three layouts are possible: image only, title only, or both. If both the image
                // and title are blank, no branch runs and the title and image keep the visibility
                // the inflated layout gives them.
                if (!button.imageURL.isNullOrBlank() && button.title.isNullOrBlank()) { //Only image view, no text title
                    tempButtonImage.show()
                    tempButtonTitle.hide()
                    Glide.with(context)
                            .load(button.imageURL.trim())
                            .into(tempButtonImage)
                } else if (!button.title.isNullOrBlank() && button.imageURL.isNullOrBlank()) { // Only text title, no image
                    tempButtonImage.hide()
                    tempButtonTitle.show()
                    tempButtonTitle.text = button.title
                } else if (!button.imageURL.isNullOrBlank() && !button.title.isNullOrBlank()) { // Both image and text are present
                    tempButtonImage.show()
                    tempButtonTitle.show()
                    tempButtonTitle.text = button.title
                    // The 5dp left padding separates the title from the image when both are shown.
                    tempButtonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                    Glide.with(context)
                            .load(button.imageURL.trim())
                            .into(tempButtonImage)
                }
                buttonView.setOnClickListener {
                    // App links go through the link resolver with PUSH_TOP. If the resolver is
                    // null, the safe call means the tap does nothing. Any other link opens
                    // WebActivity, with the URL passed as a string extra under the key that screen
                    // reads.
                    if (button.ycUrl.isYCLink()) {
                        YCUrlResolver.get()?.resolveUrl(button.ycUrl, context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java).apply {
                            putExtra("YinzMenuActivity url param", button.ycUrl.toStringUrl())
                        }
                        context.startActivity(intent)
                    }
                }
                tempButtonTitle.setTextColor(style.getCardSecondaryTintTextColor(context))
                tempButtonHolder.background = GradientDrawable().getStyledRectangleDrawable(
                        style.getCardSecondaryTintColor(context),
                        style.getCardSecondaryTintColor(context),
                        1,
                        20
                )
                buttonContainer.addView(buttonView)
            }
        } else {
            // With no event buttons, a single button is built only if the card data holds
            // "buttonUrl". Its label comes from "buttonLabel" when that is non-empty, and
            // otherwise from the fixed "View my Tickets" text. Without "buttonUrl", the whole
            // container is hidden.
            if(additionalCardData != null && additionalCardData.containsKey("buttonUrl")) {
                val onClickAction = View.OnClickListener {
                    // The URL is read when the button is tapped, not when it is built, and is
                    // resolved without a launch type.
                    YCUrlResolver.get()?.resolveUrl(additionalCardData.get("buttonUrl"), context)
                }
                val labelValue = additionalCardData.get("buttonLabel")
                val buttonText = if (additionalCardData.containsKey("buttonLabel") && !labelValue.isNullOrEmpty()) {
                    labelValue
                } else {
                    "View my Tickets"
                }
                inflateCMSButton(buttonText, onClickAction, style)
                buttonContainer.show()
            }else{
                buttonContainer.hide()
            }


        }
    }

    /**
     * Inflates one seat row per ticket in list order into a freshly cleared container. Each row
     * shows the ticket's section, row and seat in the primary text color.
     */
    private fun inflateSeats(tickets: List<Ticket>, style: Style) {
        seatingDetails.removeAllViews()
        var count = 0
        for (ticketInfo in tickets) {
            val seatView =
                    inflater.inflate(R.layout.card_g46_seat, seatingDetails, false) as LinearLayout
            val section = seatView.findViewById<FontTextView>(R.id.section)
            val row = seatView.findViewById<FontTextView>(R.id.row)
            val seatNumber = seatView.findViewById<FontTextView>(R.id.seat_number)

            section.setTextColor(style.getCardPrimaryTextColor(context))
            row.setTextColor(style.getCardPrimaryTextColor(context))
            seatNumber.setTextColor(style.getCardPrimaryTextColor(context))

            // Alternate row backgrounds
            val color =
                    if (count++ % 2 == 0) style.getCardBorderColor(context) else style.getCardBGColor(context)
            seatView.background = GradientDrawable().getStyledRectangleDrawable(color, color, 1, 0)
            section.text = (ticketInfo.section)
            row.text = (ticketInfo.row)
            seatNumber.text = ticketInfo.seat

            seatingDetails.addView(seatView)
        }
    }

    /**
     * Recolors only the event date, time and name; seat row text is colored separately in
     * inflateSeats.
     */
    override fun updateCardPrimaryTextColor(color: Int){
        eventDate.setTextColor(color)
        eventTime.setTextColor(color)
        eventNameText.setTextColor(color)
    }

    /**
     * Colors the text of the three seat header labels.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        sectionTitle.setTextColor(color)
        rowTitle.setTextColor(color)
        seatTitle.setTextColor(color)
    }
    /**
     * Gives each seat header label its own new rectangle background filled and stroked with the
     * tint color. Separate drawables are created so the three views do not share one background
     * instance.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        sectionTitle.background = GradientDrawable().getStyledRectangleDrawable(color, color, 1, 10)
        rowTitle.background = GradientDrawable().getStyledRectangleDrawable(color, color, 1, 10)
        seatTitle.background = GradientDrawable().getStyledRectangleDrawable(color, color, 1, 10)
    }
}
