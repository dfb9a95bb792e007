/*
 * Binds a coach header card with the coach's name, title and a row of social link icons. Each link
 * becomes an inflated item that shows only its icon, tinted with the card style's secondary tint
 * colour. Tapping an item opens the link's deep link through the URL resolver. Style and data
 * follow the same load-or-bind flow as the other detail holders.
 */
package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.roster.coaches.CoachBioData
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardCoachDetailF41CViewHolder(
        itemView: View,
        private val loader: RecyclerViewDataLoader?,
) : BaseViewHolder(itemView) {
    private val coachName = itemView.findViewById<FontTextView>(R.id.card_coach_detail_name)
    private val coachTitle = itemView.findViewById<FontTextView>(R.id.card_coach_detail_title)
    private val coachSocialInfoContainer = itemView.findViewById<ViewGroup>(R.id.card_coach_detail_social_container)

    override fun bind(card: ShadowCard) {
        updateStyling(card.style)
        if (Card.getCoachBioDataItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getCoachBioDataItem(card)?.let { bindPlayerStatsData(it, card) }
        }
    }

    fun bindPlayerStatsData(coachData: CoachBioData, card: ShadowCard) {
        val analyticsTypeMinor = cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, coachData.id)
        overrideAnalyticsTypeMinor(analyticsTypeMinor)

        coachName.text = coachData.name
        coachTitle.text = coachData.title
        // Existing children are removed before adding, so a recycled holder does not append to a
        // previous coach's icons. With no links the container is only hidden, and any old items
        // stay inside it out of sight.
        if (coachData.socialLinks.size > 0) {
            coachSocialInfoContainer.show()
            coachSocialInfoContainer.removeAllViews()
            for (info in coachData.socialLinks) {
                addSocialItem(info, card.style)
            }
        } else {
            coachSocialInfoContainer.hide()
        }
    }

    override fun updateCardPrimaryTextColor(@ColorInt color: Int) {
        super.updateCardPrimaryTextColor(color)
        coachName.setTextColor(color)
    }

    override fun updateCardSecondaryTextColor(@ColorInt color: Int) {
        super.updateCardSecondaryTextColor(color)
        coachTitle.setTextColor(color)
    }

    private fun addSocialItem(social: CoachBioData.SocialInfo, style: Style) {
        // Inflated without attaching, so the item can get its own layout params before addView.
        // The layout's root must be a ConstraintLayout, or the cast below throws.
        val entryView = inflater.inflate(R.layout.card_f41_social_item, coachSocialInfoContainer, false)
        val socialItemContainer = entryView as ConstraintLayout
        val socialItemIcon = socialItemContainer.findViewById<ImageView>(R.id.card_social_item_icon)
        val socialItemName = socialItemContainer.findViewById<FontTextView>(R.id.card_social_item_name)
        // Zero width with weight 1 makes the items share the row's width equally, each with a 12
        // dp start margin converted to pixels. With three links, each gets a third of the width
        // left after the margins.
        val entryLayoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f).apply {
            marginStart = UiUtils.dpToPixels(12)
        }
        socialItemContainer.layoutParams = entryLayoutParams

        socialItemName.hide()

        // A blank icon URL skips the load and leaves the freshly inflated icon view as it is.
        // Otherwise surrounding whitespace is trimmed before Picasso loads it.
        if (!social.iconUrl.isNullOrBlank()) {
            val path = social.iconUrl.trim()
            Picasso.get().load(path).into(socialItemIcon)
        }

        socialItemIcon.imageTintList = ColorStateList.valueOf(style.getCardSecondaryTintColor(context))

        socialItemContainer.setOnClickListener {
            // A tap with an empty deep link does nothing, and nothing happens either when the
            // resolver instance is null.
            if (!TextUtils.isEmpty(social.deepLinkUrl)) {
                YCUrlResolver.get()?.resolveUrl(social.deepLinkUrl, context)
            }
        }

        coachSocialInfoContainer.addView(socialItemContainer)
    }
}
