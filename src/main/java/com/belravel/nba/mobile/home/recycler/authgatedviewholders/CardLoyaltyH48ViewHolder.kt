/*
 * Binds a home-feed card that shows loyalty achievements as a grid of badge views under an
 * optional header with a title, a completion count, a progress bar and a collapse toggle. When the
 * card has no achievement data, bind asks the loader to fetch data for the current position. When
 * data is present, the header flags are read from string values in additionalCardData, the
 * achievements are narrowed by an optional groupId, and the grid is rebuilt from scratch. Collapse
 * state lives in a map owned by the ViewHolderCacheProvider and keyed by adapter position, so it
 * survives recycling. filterAchievements also writes the header's completed and total counts as a
 * side effect.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyAchievement
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyProgramAchievements
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardLoyaltyH48ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    viewHolderCache: ViewHolderCacheProvider?
) : BaseViewHolder(itemView) {

    private val achievementHeader: ViewGroup = itemView.findViewById(R.id.achievement_header)
    private val achievementGrid: ViewGroup = itemView.findViewById(R.id.achievement_grid)
    private val achievementGroupTitle: FontTextView =
        achievementHeader.findViewById(R.id.achievement_group_title)
    private val completedStatus: FontTextView =
        achievementHeader.findViewById(R.id.achievement_completed_status)
    private val achievementProgressBar: LinearProgressIndicator =
        achievementHeader.findViewById(R.id.achievement_progress_bar)
    private val collapseIcon: ImageView = achievementHeader.findViewById(R.id.achievement_collapse_icon)
    /**
     * Map from adapter position to a collapsed flag, shared through the cache provider, so any
     * holder built with the same provider reads and writes the same entries.
     */
    private val collapseStateCache: MutableMap<Int, Boolean>

    /**
     * Set again on each bind from the card; the header click listener and collapseGrid read it,
     * and collapseGrid does nothing while it is false.
     */
    private var isCollapsable: Boolean = false
    private var isProgressBarEnabled: Boolean = false

    init {
        // A null cache fails construction with IllegalArgumentException, because every bind reads
        // and writes the collapse state map.
        viewHolderCache ?: throw IllegalArgumentException("Must provide collapse state cache")

        this.collapseStateCache = viewHolderCache.cardCollapseStateCache
    }

    override fun bind(card: ShadowCard) {
        val loyaltyData = Card.getLoyaltyProgramAchievements(card)
        // Without data no view is reset, so a recycled holder keeps what its previous bind showed
        // until data arrives; with a null loader no fetch is requested.
        if (loyaltyData == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getLoyaltyProgramAchievements(card)?.let { bindLoyaltyAchievements(it, card) }
        }

        // Styling is applied whether or not data was present.
        updateStyling(card.style)
    }

    private fun bindLoyaltyAchievements(
        data: LoyaltyProgramAchievements,
        card: ShadowCard
    ) {
        if (card.additionalCardData.containsKey("title")) {
            // The value is cast to String?, so a non-string value throws ClassCastException; a key
            // mapped to null still shows the title view with empty text.
            achievementGroupTitle.text = card.additionalCardData["title"] as String?

            achievementGroupTitle.show()
        } else {
            achievementGroupTitle.hide()
        }

        // A missing key resets the flag to false, so no value from a previous bind of this
        // recycled holder is kept.
        if (card.additionalCardData.containsKey("collapsable")) {
            isCollapsable =
                (card.additionalCardData["collapsable"] as String?).equals("true", ignoreCase = true)
        } else {
            isCollapsable = false
        }

        // Like collapsable, a missing key resets the flag to false.
        if (card.additionalCardData.containsKey("progressBarEnabled")) {
            isProgressBarEnabled =
                (card.additionalCardData["progressBarEnabled"] as String?).equals(
                    "true",
                    ignoreCase = true
                )
        } else {
            isProgressBarEnabled = false
        }

        if (isCollapsable) {
            collapseIcon.show()
        } else {
            // The grid is forced visible here because a previous bind may have collapsed it, and
            // collapseGrid returns early for non-collapsable cards.
            collapseIcon.hide()
            achievementGrid.show()
        }

        if (isProgressBarEnabled) {
            achievementProgressBar.show()
            completedStatus.show()
        } else {
            achievementProgressBar.hide()
            completedStatus.hide()
        }

        // If neither title, collapse, nor progressbar is applied to this card, hide the header
        if (achievementGroupTitle.text.isNullOrEmpty() && isCollapsable == false && isProgressBarEnabled == false) {
            achievementHeader.hide()
        } else {
            achievementHeader.show()
        }

        // collapseByDefault is read only the first time a position is bound; later binds keep the
        // stored value. For example, "TRUE" stores true, so the grid starts hidden with the icon
        // rotated.
        if (!collapseStateCache.containsKey(adapterPosition)) {
            collapseStateCache[adapterPosition] =
                if (card.additionalCardData.containsKey("collapseByDefault")) {
                    (card.additionalCardData["collapseByDefault"] as String?).equals(
                        "true",
                        ignoreCase = true
                    )
                } else {
                    false
                }
        }

        // A missing or false entry means expanded; a stored true on a non-collapsable card leaves
        // the grid shown, because collapseGrid ignores the call.
        collapseGrid(collapseStateCache[adapterPosition] == true)

        // The listener is replaced on each bind and reads isCollapsable and adapterPosition when
        // clicked, so it uses current values rather than those from bind time.
        achievementHeader.setOnClickListener {
            if (isCollapsable) {
                // Both a null and a false entry expand on click, so each click flips the state.
                if (collapseStateCache[adapterPosition] != null && collapseStateCache[adapterPosition] == true) {
                    collapseGrid(false)
                } else {
                    collapseGrid(true)
                }
            }
        }

        achievementGroupTitle.setTextColor(card.style.getCardHeaderTextColor(context))
        completedStatus.setTextColor(card.style.getCardTertiaryTextColor(context))
        achievementProgressBar.setIndicatorColor(card.style.getCardPrimaryTintColor(context))
        achievementProgressBar.setTrackColor(card.style.getCardPrimaryTintTextColor(context))
        collapseIcon.setColorFilter(card.style.getCardTertiaryTintColor(context))

        // Besides returning the list, this sets completedStatus text and the progress bar range
        // for the chosen groups.
        val filteredAchievements = filterAchievements(
                card.additionalCardData["groupId"] as String?,
                data
            )

        inflateGriView(filteredAchievements, card.style)
    }

    /**
     * The state is stored in the shared cache before the views change, so rebinding the same
     * position restores it; a rotation of 180 marks collapsed and 0 marks expanded.
     */
    private fun collapseGrid(collapse: Boolean) {
        if (!isCollapsable) {
            return
        }

        collapseStateCache[adapterPosition] = collapse
        if (collapse) {
            achievementGrid.hide()
            collapseIcon.rotation = 180f
        } else {
            achievementGrid.show()
            collapseIcon.rotation = 0f
        }

    }


    /**
     * Inflates one badge view per achievement, in list order. Inflating with attachToRoot false
     * takes layout params from the grid, and each view is added explicitly at the end of its loop
     * pass.
     */
    private fun inflateGriView(
        achievements: List<LoyaltyAchievement>,
        style: Style?
    ) {
        // Old achievement views are removed first, even for an empty list, since holders are
        // recycled and items would otherwise pile up.
        achievementGrid.removeAllViews()

        if (achievements.isEmpty()){ return }

        for (rewardIndex in achievements) {
            val achievementView = LayoutInflater.from(context)
                .inflate(
                    R.layout.card_loyalty_achievement_vertical, achievementGrid, false
                ) as ViewGroup

            val achievementName =
                achievementView.findViewById<FontTextView>(R.id.achievement_badge_name)
            val achievementImageView = achievementView.findViewById<ImageView>(R.id.achievement_badge_image)
            val newIndicator = achievementView.findViewById<FontTextView>(R.id.badge_new_indicator)

            achievementName.text = rewardIndex.name

            // TextUtils.isEmpty treats null as empty, so a Picasso load starts only for a
            // non-empty URL.
            if (!TextUtils.isEmpty(rewardIndex.badgeImageUrl)) {
                achievementImageView.show()
                Picasso.get().load(rewardIndex.badgeImageUrl).into(achievementImageView)
            } else {
                achievementImageView.makeInvisible()
            }

            if (rewardIndex.acknowledged) {
                newIndicator.hide()
            } else {
                newIndicator.show()
            }

            // With a null style, the name and badge keep their layout colors. Otherwise the name
            // uses the primary text color for one or more completions and the secondary color for
            // zero.
            style?.let { style ->
                achievementName.setTextColor(
                    if (rewardIndex.completions > 0) {
                        style.getCardPrimaryTextColor(context)
                    } else {
                        style.getCardSecondaryTextColor(context)
                    }
                )
                newIndicator.setTextColor(style.getCardSecondaryTintTextColor(context))

                newIndicator.background = GradientDrawable().getStyledRectangleDrawable(
                    style.getCardSecondaryTintColor(context),
                    style.getCardSecondaryTintColor(context),
                    1,
                    20
                )
            }

            achievementView.setOnClickListener {
                // The click does nothing for an empty link, for a link YCUrl does not report as
                // its own type, or when the resolver is null.
                if (rewardIndex.link.isNotEmpty()) {
                    val token = YCUrl(rewardIndex.link)
                    if (token.isYCLink()) {
                        YCUrlResolver.get()
                            ?.resolveUrl(token, context, URLResolver.LaunchType.PUSH_TOP)
                    }
                }
            }

            achievementGrid.addView(achievementView)
        }
    }

    /**
     * Returns the index of the first child whose horizontal span lies fully inside the parent's
     * drawing rect, or -1. For example, with bounds 300 to 1380, a child at x 200 and width 300
     * fails the left check; the next child at x 500 and width 300 ends at 800 and is returned.
     */
    private fun getVisibleView(layout: ViewGroup): Int {
        val scrollBounds = Rect()
        // The cast throws ClassCastException unless the layout sits directly inside a
        // HorizontalScrollView.
        val parent = layout.parent as HorizontalScrollView
        parent.getDrawingRect(scrollBounds)

        val childCount = layout.childCount
        for (index in 0 until childCount) {
            val view = layout.getChildAt(index)
            val childRight = view.x + view.width

            if (scrollBounds.right >= childRight && scrollBounds.left <= view.x) {
                // First child fully inside the visible scroll bounds
                return index
            }
        }

        return -1

    }

    /**
     * With no groupId, all groups are concatenated and their counts summed, with missing counts
     * adding 0. With a groupId, groups are accumulated in order until a uuid matches
     * case-insensitively, and that group then replaces both the list and the counts. For example,
     * with groups A (2 of 5) and B (1 of 3), groupId B gives B's achievements and 1 of 3; an
     * unmatched groupId gives all achievements and 3 of 8.
     */
    private fun filterAchievements(groupId: String?, data: LoyaltyProgramAchievements): List<LoyaltyAchievement>{
        val filteredAchievements = mutableListOf<LoyaltyAchievement>()

        var completedUniqueAchievements = 0
        var totalUniqueAchievements = 0

        if (groupId.isNullOrEmpty()) {
            data.groups.forEach { group ->
                completedUniqueAchievements += group.counts?.uniqueCompletions ?: 0
                totalUniqueAchievements += group.counts?.uniqueAchievements ?: 0
                filteredAchievements.addAll(group.achievements)
            }
        } else {
            for (group in data.groups) {
                completedUniqueAchievements += group.counts?.uniqueCompletions ?: 0
                totalUniqueAchievements += group.counts?.uniqueAchievements ?: 0
                filteredAchievements.addAll(group.achievements)

                // If any groups match with this group's ID, only include the matching group (ONLY the matching group) in our results
                if (group.uuid.equals(groupId, ignoreCase = true)) {
                    filteredAchievements.clear()
                    filteredAchievements.addAll(group.achievements)
                    totalUniqueAchievements =
                        group.counts?.uniqueAchievements ?: 0
                    completedUniqueAchievements =
                        group.counts?.uniqueCompletions ?: 0


                    // Break out of loop if we find a matching group id
                    break
                }
            }
        }

        completedStatus.text =
            context.getString(R.string.loyalty_completed_stat, completedUniqueAchievements, totalUniqueAchievements)
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. With an old max of 3, setting progress 5 before max 8 would leave progress at 3.
        achievementProgressBar.max = totalUniqueAchievements
        achievementProgressBar.progress = completedUniqueAchievements

        return filteredAchievements
    }
}
