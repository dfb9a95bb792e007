/*
 * Binds a card holding one push-notification tag to a title and a switch, and sends switch changes
 * to the push service through PushNotificationHelper. bind resolves the tag with the overridable
 * pushTag and sets the switch without firing its listener. It then adapts the layout for carousel
 * and grid cards, styles the card and tints the switch. A flip updates the tag directly when the
 * device is registered and otherwise runs the permission check first, passing this holder as the
 * RegistrationListener. Success logs an integration event and recolors; an error shows a popup and
 * flips the switch back.
 */
package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP

import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.Popup
import com.belravel.common.integration.IntegrationEventManager
import com.belravel.nba.mobile.c2dm.BetterC2DMManager
import com.belravel.nba.mobile.c2dm.NotificationTag
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.utils.PushNotificationHelper
import com.belravel.nba.mobileapp.R

open class CardPushToggleG55ViewHolder(itemView: View, private val provider: MiscDataProvider?) : BaseViewHolder(itemView),
        BetterC2DMManager.RegistrationListener {

    /**
     * Checked and unchecked colors; the updateCard*Tint* overrides only replace these fields, and
     * updatePushToggleColorOnCheck reads them.
     */
    private var primaryTintColor = context.resources.getColor(R.color.cards_tint_primary_color)
    private var secondaryTintColor = context.resources.getColor(R.color.cards_tint_secondary_color)
    private var primaryTintTextColor = context.resources.getColor(R.color.cards_primary_tint_text_color)
    private var secondaryTintTextColor = context.resources.getColor(R.color.cards_secondary_tint_text_color)

    private val pushPermissionHelper = PushNotificationHelper()

    private val pushTagTitle: FontTextView = itemView.findViewById(R.id.card_push_tag_name)
    private val pushTagToggle: SwitchCompat = itemView.findViewById(R.id.card_push_tag_toggle)
    /**
     * True only while onSettingsUpdateError flips the switch back, so the listener skips that
     * programmatic change instead of sending another tag update.
     */
    private var revertingToggle = false

    override fun bind(card: ShadowCard) {
        val item: NotificationTag? = pushTag(card)
        // A null tag skips this block, leaving the title, the checked state and the listener from
        // whatever this view last showed.
        item?.let {
            pushTagTitle.text = it.description

            // Remove the previous listener first so that setting the checked state doesn't trigger it
            pushTagToggle.setOnCheckedChangeListener(null)
            pushTagToggle.isChecked = it.enabled
            pushTagToggle.setOnCheckedChangeListener { _, isChecked ->
                if (revertingToggle) return@setOnCheckedChangeListener
                pushTagToggle.isChecked = isChecked
                // The switch color is not changed here; it is recomputed only in bind and in the
                // two settings callbacks, so the old tint stays until the update reports back.
                if (BetterC2DMManager.isRegistered()) {
                    pushPermissionHelper.updatePushTag(it.tag_id, isChecked, this)
                } else {
                    pushPermissionHelper.checkNotificationPermission(it.tag_id, isChecked, context, provider, this)
                }
            }
        }

        updateLayoutBasedOnCardType(card.cardType)
        updateStyling(card.style)

        updatePushToggleColorOnCheck()
    }

    /** The tag this card switches: the card's push toggle item. */
    protected open fun pushTag(card: ShadowCard): NotificationTag? = Card.getPushToggleItem(card)

    /**
     * Checked uses the primary pair and unchecked the secondary pair, tinting the track with the
     * tint color and the thumb with the tint-text color.
     */
    private fun updatePushToggleColorOnCheck() {
        if (pushTagToggle.isChecked) {
            pushTagToggle.trackDrawable.setTint(primaryTintColor)
            pushTagToggle.thumbDrawable.setTint(primaryTintTextColor)
        } else {
            pushTagToggle.trackDrawable.setTint(secondaryTintColor)
            pushTagToggle.thumbDrawable.setTint(secondaryTintTextColor)
        }
    }

    private fun updateLayoutBasedOnCardType(cardType: Card.CardType) {
        // Other card types get no change here, so the view keeps whatever constraints it already
        // has.
        if (cardType == Card.CardType.Carousel || cardType == Card.CardType.Grid) {
            pushTagTitle.maxLines = 2
            val constraintSet = ConstraintSet()
            // container must be a ConstraintLayout, or this cast throws ClassCastException.
            val constraintLayoutParams = container as ConstraintLayout
            // Copies the current constraints and removes those that placed the switch beside the
            // title. It then stacks the switch under the title: its start 2 dp from the parent
            // start and its top 12 dp below the title, with the title ending 12 dp from the parent
            // end.
            constraintSet.clone(constraintLayoutParams)
            constraintSet.clear(R.id.card_push_tag_toggle, TOP)
            constraintSet.clear(R.id.card_push_tag_toggle, END)
            constraintSet.clear(R.id.card_push_tag_name, END)
            constraintSet.clear(R.id.card_push_tag_name, BOTTOM)
            constraintSet.connect(R.id.card_push_tag_toggle, START, PARENT_ID, START, UiUtils.dpToPixels(2))
            constraintSet.connect(R.id.card_push_tag_toggle, TOP, R.id.card_push_tag_name, BOTTOM, UiUtils.dpToPixels(12))
            constraintSet.connect(R.id.card_push_tag_name, END, PARENT_ID, END, UiUtils.dpToPixels(12))
            constraintSet.applyTo(container as ConstraintLayout)
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        pushTagTitle.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        primaryTintColor = color
    }

    override fun updateCardSecondaryTintColor(color: Int) {
        secondaryTintColor = color
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        primaryTintTextColor = color
    }

    override fun updateCardSecondaryTintTextColor(color: Int) {
        secondaryTintTextColor = color
    }

    override fun onSettingsUpdateSuccess() {
        // Reports the tag data from BetterC2DMManager as an integration action event once the
        // change is accepted.
        IntegrationEventManager.performActionEvent(
                "gcm tag register action type", BetterC2DMManager.getTagData())
        updatePushToggleColorOnCheck()
    }

    override fun onSettingsUpdateError() {
        // With no activity reference the popup is skipped, but the switch is still reverted below.
        val activityRef = provider?.activityRef
        activityRef?.let {
            Popup.popup(it, it.getString(R.string.push_error_title), it.getString(R.string.push_error_message))
        }
        // Reverts the switch to its state before the failed update; the listener ignores
        // this flip, so no new update is sent.
        revertingToggle = true
        pushTagToggle.isChecked = !pushTagToggle.isChecked
        revertingToggle = false
        // Recolors the track and thumb to match the reverted state.
        updatePushToggleColorOnCheck()
    }

    /**
     * Registration results are not used by this card; only the two settings-update callbacks act.
     */
    override fun onRegistrationError(code: BetterC2DMManager.C2DMCode?) = Unit
    override fun onRegistrationSuccess(code: BetterC2DMManager.C2DMCode?) = Unit
}
