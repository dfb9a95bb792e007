/*
 * Binds a settings card whose only text is the settings version string followed by a space and the
 * versionName of this app's own package, read from the package manager. The card style supplies
 * the text's color and font.
 */
package com.belravel.nba.mobile.home.recycler.customviewholders

import android.view.View
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.util.FontService
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobileapp.R

/** Settings card that shows the installed app version, as the application settings screen does. */
class CardAppVersionG54ViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val versionText: FontTextView = itemView.findViewById(R.id.card_app_version_textview)

    override fun bind(card: ShadowCard) {
        // If the lookup fails, versionName is null and the text shows only the label and the
        // trailing space.
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        versionText.text = context.getString(R.string.settings_version_text) + " " + (versionName ?: "")
        updateStyling(card.style)
    }

    override fun updateCardPrimaryTextColor(color: Int) {
        versionText.setTextColor(color)
    }

    override fun updatePrimaryFont(fontId: String) {
        FontService.applyTypeface(fontId, versionText)
    }
}
