/*
 * Binds an event card whose action area shows zero, one or two outlined buttons. Each button opens
 * its link either through the app's link resolver or in a web screen. bind lets the base class
 * fill the shared views first, then reads the event item; a null item leaves the button area as it
 * was and skips updateStyling. One button stretches across the width inside 60dp side margins, two
 * buttons restore the first button's inflated width with zero margins, and no buttons hide the
 * whole area. Because holders are recycled, each branch resets the layout changes the other
 * branches make.
 */
package com.belravel.nba.mobile.home.recycler.eventviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

/**
 * View-holder for an event card where the user is presented with an image and in-card call
 * to actions buttons.
 */
class EventH7ViewHolder(
    itemView: View,
    provider: MiscDataProvider?
) : BaseEventViewHolder(itemView, provider) {

    /**
     * Both buttons are plain FontTextViews; bind gives them their outlined look, text and click
     * handling.
     */
    private val buttonOne: FontTextView = itemView.findViewById(R.id.card_event_h7_button_one)
    private val buttonTwo: FontTextView = itemView.findViewById(R.id.card_event_h7_button_two)
    private val buttonsContainer: ConstraintLayout =
        itemView.findViewById(R.id.card_event_h7_button_container)
    /**
     * Captured once from the inflated layout, before any bind changes it. The two-button branch
     * needs it to undo the MATCH_PARENT width set by the one-button branch on a recycled holder.
     */
    private val buttonOneDefaultWidth: Int = buttonOne.layoutParams.width

    private val eventImageGradient: ImageView =
        itemView.findViewById(R.id.card_event_h7_image_gradient)

    override fun bind(card: ShadowCard) {
        // The base bind runs first and unconditionally, even when the card has no event item.
        super.bind(card)

        val eventItem = Card.getEventItem(card)

        // With a null item nothing below runs, including updateStyling, so the buttons keep the
        // state of the previous bind.
        eventItem?.let {
            // isNullOrEmpty also covers a null list; for example, buttons = [] goes to the final
            // branch and hides the container and both buttons.
            if (!eventItem.buttons.isNullOrEmpty()) {
                // Only show the button(s) if present in data
                buttonsContainer.show()

                // If there is one button only: ensure sibling button is `gone` and proper styling
                // is applied to the button
                if (eventItem.buttons.size == 1) {
                    // buttonTwo is hidden explicitly, because an earlier two-button bind may have
                    // left it visible.
                    eventItem.buttons[0].let { button ->
                        buttonTwo.hide()
                        buttonOne.show()

                        // Adjust button container to ensure single button styling
                        buttonsContainer.layoutParams =
                            (buttonsContainer.layoutParams as ViewGroup.MarginLayoutParams)
                                .apply {
                                    // The two 60dp margins together take 120dp off the container's
                                    // width, so the stretched single button stays narrower than
                                    // the card.
                                    marginStart = UiUtils.dpToPixels(60)
                                    marginEnd = UiUtils.dpToPixels(60)
                                }
                        
                        // Ensure button fills width
                        buttonOne.layoutParams =
                            buttonOne.layoutParams.apply {
                                // The two-button branch restores the original width when a
                                // recycled holder is rebound.
                                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                            }

                        // Unlike the single-button card, the title is applied as is, with no check
                        // for a blank value.
                        buttonOne.text = button.Title

                        // Every button gets the same outline style: text and 2dp border in the
                        // primary tint colour, filled with the card background colour.
                        buttonOne.setTextColor(card.style.getCardPrimaryTintColor(context))
                        buttonOne.background = GradientDrawable().getStyledRectangleDrawable(
                            fillColor = card.style.getCardBGColor(context),
                            borderColor = card.style.getCardPrimaryTintColor(context),
                            borderWidthInDp = 2,
                            0,
                        )

                        // setOnClickListener replaces any listener from an earlier bind, so a
                        // recycled holder never opens a stale link.
                        buttonOne.setOnClickListener {
                            // isYCLink decides the route: in-app links go to the resolver with
                            // PUSH_TOP, and anything else opens WebActivity. If
                            // YCUrlResolver.get() returns null, the tap does nothing.
                            if (button.ycUrl.isYCLink()) {
                                // Link is ycui
                                YCUrlResolver.get()?.resolveUrl(
                                    button.ycUrl,
                                    context,
                                    URLResolver.LaunchType.PUSH_TOP
                                )
                            } else {
                                // Otherwise, web view
                                context.startActivity(
                                    Intent(context, WebActivity::class.java)
                                        .apply {
                                            // The web screen receives the link as a string from
                                            // toStringUrl under this extra key.
                                            putExtra(
                                                "YinzMenuActivity url param",
                                                button.ycUrl.toStringUrl()
                                            )
                                        }
                                )
                            }
                        }
                    }
                } else
                // If there are two buttons: both should be visible and proper styling should
                // be applied to the button(s)
                    if (eventItem.buttons.size >= 2) {
                        // With three or more buttons only the first two are shown.
                        buttonOne.show()
                        buttonTwo.show()
                        // Restores the width captured at construction, undoing MATCH_PARENT left
                        // by a single-button bind.
                        buttonOne.layoutParams =
                            buttonOne.layoutParams.apply { width = buttonOneDefaultWidth }

                        // if two buttons, both should be visible so constraints need to be
                        // changed
                        buttonsContainer.layoutParams =
                            (buttonsContainer.layoutParams as ViewGroup.MarginLayoutParams)
                                .apply {
                                    // Zero margins undo the 60dp margins from the single-button
                                    // branch, and the container is stretched to full width so both
                                    // buttons fit.
                                    marginStart = UiUtils.dpToPixels(0)
                                    marginEnd = UiUtils.dpToPixels(0)
                                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                                }

                        // This listener repeats the single-button branch's logic, so a change to
                        // link handling must be made in all three listeners.
                        eventItem.buttons[0].let { button ->
                            buttonOne.text = button.Title

                            buttonOne.setTextColor(card.style.getCardPrimaryTintColor(context))
                            buttonOne.background = GradientDrawable().getStyledRectangleDrawable(
                                fillColor = card.style.getCardBGColor(context),
                                borderColor = card.style.getCardPrimaryTintColor(context),
                                borderWidthInDp = 2,
                                0,
                            )
                            buttonOne.setOnClickListener {
                                if (button.ycUrl.isYCLink()) {
                                    // Link is ycui
                                    YCUrlResolver.get()?.resolveUrl(
                                        button.ycUrl,
                                        context,
                                        URLResolver.LaunchType.PUSH_TOP
                                    )
                                } else {
                                    // Else, web view
                                    context.startActivity(
                                        Intent(context, WebActivity::class.java)
                                            .apply {
                                                putExtra(
                                                    "YinzMenuActivity url param",
                                                    button.ycUrl.toStringUrl()
                                                )
                                            }
                                    )
                                }
                            }
                        }

                        // The second button is styled and wired the same way; each listener
                        // captures its own button, so the two buttons open separate links.
                        eventItem.buttons[1].let { button ->
                            buttonTwo.text = button.Title

                            buttonTwo.setTextColor(card.style.getCardPrimaryTintColor(context))
                            buttonTwo.background = GradientDrawable().getStyledRectangleDrawable(
                                fillColor = card.style.getCardBGColor(context),
                                borderColor = card.style.getCardPrimaryTintColor(context),
                                borderWidthInDp = 2,
                                0,
                            )
                            buttonTwo.setOnClickListener {
                                if (button.ycUrl.isYCLink()) {
                                    // Link is ycui
                                    YCUrlResolver.get()?.resolveUrl(
                                        button.ycUrl,
                                        context,
                                        URLResolver.LaunchType.PUSH_TOP
                                    )
                                } else {
                                    // Else, web view
                                    context.startActivity(
                                        Intent(context, WebActivity::class.java)
                                            .apply {
                                                putExtra(
                                                    "YinzMenuActivity url param",
                                                    button.ycUrl.toStringUrl()
                                                )
                                            }
                                    )
                                }
                            }
                        }
                    }

            } else {
                // If there are no button(s): ensure button(s) are `gone`
                buttonsContainer.hide()
                // Each button branch calls show or hide on every button it uses, so the next bind
                // does not depend on these hidden states.
                buttonOne.hide()
                buttonTwo.hide()
            }

            // Styling runs only when an event item exists, after the buttons' own colours have
            // been set.
            updateStyling(card.style)
        }
    }
}
