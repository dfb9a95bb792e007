/*
 * Shows one leaderboard entry (score, headshot, name and rank) as a recycled list card. `bind`
 * applies the card style, restores the decorator's layout visibility, then either blanks the
 * fields and asks the loader for data, or fills them through `bindUserData`. When the entry
 * belongs to the signed-in account, `bindUserData` overrides the styled colours and background, so
 * styling must run before it. The colour overrides each map one style colour onto a single view.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.view.View
import com.bumptech.glide.Glide
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.accounts.BelravelAccountManager
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.picks.model.leaderboard.LeaderboardUser
import com.belravel.nba.mobileapp.R
import de.hdodenhof.circleimageview.CircleImageView
import java.text.NumberFormat
import java.util.Locale

class CardLeaderboardUserG37(itemView : View, private val loader : RecyclerViewDataLoader?) : BaseViewHolder(itemView) {
    private val userScore =  itemView.findViewById<FontTextView>(R.id.card_user_score)
    private val userHeadshot = itemView.findViewById<CircleImageView>(R.id.card_user_headshot)
    private val userName = itemView.findViewById<FontTextView>(R.id.card_user_name)
    private val userRank = itemView.findViewById<FontTextView>(R.id.card_user_rank)
    private val decorator = itemView.findViewById<View>(R.id.card_user_decorator)
    /**
     * Read once from the inflated layout so every bind can reset the decorator; a recycled holder
     * that last showed the signed-in user's row would otherwise keep the decorator shown for
     * someone else.
     */
    private val decoratorDefaultVisibility = decorator.visibility

    override fun bind(card: ShadowCard) {
        val style = card.style
        // Runs before `bindUserData` so that the signed-in user's highlight colours replace the
        // default style colours rather than being overwritten by them.
        updateStyling(style)
        decorator.visibility = decoratorDefaultVisibility
        // No leaderboard user yet, so ask the loader to fetch one for this position; the fields
        // are cleared until data arrives and the card is bound again.
        if (Card.getLeaderboardUserItem(card) == null) {
            userName.text = ""
            userScore.text = ""
            userRank.text = ""
            Glide.with(context).load(R.drawable.hi_res_player_profile_placeholder).into(userHeadshot)
            // The loader is nullable; without one the card simply stays blank with the placeholder
            // headshot.
            loader?.loadDataFor(card, adapterPosition)
        } else {
            // Looked up a second time; `let` only runs for a non-null entry.
            Card.getLeaderboardUserItem(card)?.let { userData ->
                bindUserData(userData, card.style)
            }
        }
    }

    private fun bindUserData(userData : LeaderboardUser, style : Style) {
        if (BelravelAccountManager.isUserAuthenticated()) {
            // Highlight the row that belongs to the signed-in user
            if (BelravelAccountManager.getYinzId()?.isNotBlank() == true && userData.userId == BelravelAccountManager.getYinzId()) {
                // `mutate()` gives this view its own drawable state, so the tint does not leak
                // into other views that share the same background resource.
                val roundedDrawable = userRank.background.mutate()
                roundedDrawable.setTint(style.getCardSecondaryTintColor(context))
                userRank.background = roundedDrawable
                userRank.setTextColor(style.getCardSecondaryTintTextColor(context))
                userName.setTextColor(style.getCardTertiaryTextColor(context))
                userScore.setTextColor(style.getCardTertiaryTextColor(context))
                decorator.show()
                // A background image URL takes priority: the tertiary tint background and border
                // are applied only when no image is set.
                if (style.cardBackgroundImageUrl.isEmpty()) {
                    updateBackgroundAndBorderColor(style.getCardTertiaryTintColor(context), style.getCardBorderColor(context), style.cardTopLeftCornerRadiusInDp, style.cardTopRightCornerRadiusInDp, style.cardBottomRightCornerRadiusInDp, style.cardBottomLeftCornerRadiusInDp)
                }
            }
        }
        // Formatted with the device locale's grouping, e.g. 12345 becomes "12,345" under US
        // English.
        userScore.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(userData.score)
        // An empty URL falls back to the same placeholder used while data is loading.
        if (userData.headshotImageUrl.isEmpty()) {
            Glide.with(context).load(R.drawable.hi_res_player_profile_placeholder).into(userHeadshot)
        } else {
            Glide.with(context).load(userData.headshotImageUrl).into(userHeadshot)
        }
        userName.text = userData.name
        userRank.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(userData.rank)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        val roundedDrawable = userRank.background
        roundedDrawable.setTint(color)
        userRank.background = roundedDrawable
    }
    override fun updateCardPrimaryTintTextColor(color: Int) {
        userRank.setTextColor(color)
    }
    override fun updateCardPrimaryTextColor(color: Int) {
        userName.setTextColor(color)
    }
    override fun updateCardSecondaryTextColor(color: Int) {
        userScore.setTextColor(color)
    }

    override fun updateCardTertiaryTintColor(color: Int) {
        decorator.setBackgroundColor(color)
    }
}
