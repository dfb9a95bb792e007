/*
 * Renders an on/off switch for automatic refresh and stores the choice as a refresh period in
 * milliseconds. bind reads the period from the same preferences file name the text-size card uses
 * and treats any positive period as on. It installs a listener that writes the new period both to
 * the static AutoupdateManager.AUTOUPDATE_PERIOD and back to preferences. Track tint colors are
 * kept in fields so both bind and the listener can recolor the switch.
 */
package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View

import androidx.appcompat.widget.SwitchCompat

import com.belravel.common.android.loading.autoupdate.AutoupdateManager
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

class CardAutoRefreshToggleG59ViewHolder(itemView: View): BaseViewHolder(itemView) {

    private var refreshEnabled: Boolean = true
    private var updatePeriod = 30000L
    private var secondaryTintColor = context.resources.getColor(R.color.cards_tint_secondary_color)
    private var tertiaryTintColor = context.resources.getColor(R.color.cards_tint_tertiary_color)
    
    private val cardTitle: FontTextView = itemView.findViewById(R.id.card_push_tag_name)
    private val autoRefreshToggle: SwitchCompat = itemView.findViewById(R.id.card_push_tag_toggle)

    override fun bind(card: ShadowCard) {
        cardTitle.text = context.resources.getString(R.string.settings_auto_refresh_text)

        val preferences = context.getSharedPreferences("Application Settings Preferences Filename", 0)
        updatePeriod = preferences.getLong("Application Settings Preference Auto Refresh", AutoupdateManager.DEFAULT_PERIOD)
        // Clearing the old listener first keeps the isChecked assignment from firing a listener
        // left by a previous bind and saving a period nobody chose.
        autoRefreshToggle.setOnCheckedChangeListener(null)
        autoRefreshToggle.isChecked = updatePeriod > 0

        autoRefreshToggle.setOnCheckedChangeListener { _, isChecked ->
            autoRefreshToggle.isChecked = isChecked
            // Turning on always writes 30000 ms, not the earlier value: a saved 60000 shows as on,
            // but switching off and then on stores 30000.
            updatePeriod = if(autoRefreshToggle.isChecked) {
                autoRefreshToggle.trackDrawable.setTint(secondaryTintColor)
                30000L
            } else {
                autoRefreshToggle.trackDrawable.setTint(tertiaryTintColor)
                0L
            }
            AutoupdateManager.AUTOUPDATE_PERIOD = updatePeriod
            val editor = preferences.edit()
            editor.putLong("Application Settings Preference Auto Refresh", updatePeriod)
            editor.apply()
        }

        updateStyling(card.style)

        // Sets the initial track tint from the checked state, using the current secondary or
        // tertiary color fields.
        if(autoRefreshToggle.isChecked) {
            autoRefreshToggle.trackDrawable.setTint(secondaryTintColor)
        } else {
            autoRefreshToggle.trackDrawable.setTint(tertiaryTintColor)
        }
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        cardTitle.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        autoRefreshToggle.thumbDrawable.setTint(color)
    }

    /**
     * Only stores the color; it reaches the track on the next tint, in bind or in the listener.
     */
    override fun updateCardSecondaryTintColor(color: Int) {
        secondaryTintColor = color
    }

    override fun updateCardTertiaryTintColor(color: Int) {
        tertiaryTintColor = color
    }
}
