/*
 * Shows a home-screen card of loyalty achievements as a horizontal carousel of badge views with
 * page dots. bind either asks the loader to fetch data for a card that has none, or passes the
 * data on. The title and status lines come from the card's additional data. filterAchievements
 * picks the achievements and sets the completed-count text, and inflateHorizontalScrollView
 * rebuilds the badge views and dots. A scroll listener then maps the first fully visible badge to
 * the selected dot.
 */
package com.belravel.nba.mobile.home.recycler.authgatedviewholders

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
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
import com.belravel.nba.mobile.home.cards.carousel.ReactiveHorizontalScrollView
import com.belravel.nba.mobile.home.cards.pager.PageControl
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.newloyalty.model.achievement.Group
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyAchievement
import com.belravel.nba.mobile.newloyalty.model.achievement.LoyaltyProgramAchievements
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

class CardLoyaltyH47ViewHolder(itemView : View,
                                      private val loader : RecyclerViewDataLoader?
) : BaseViewHolder(itemView) {

    private val achievementGroupTitle : FontTextView = itemView.findViewById(R.id.achievement_group_title)
    private val completedStatus : FontTextView = itemView.findViewById(R.id.achievement_completed_status)
    private val horizontalScrollView: ReactiveHorizontalScrollView = itemView.findViewById(R.id.carousel_scroll_view)
    private val scrollViewContainer: ViewGroup = itemView.findViewById(R.id.carousel_scroll_view_container)
    private val pageControl: PageControl = itemView.findViewById(R.id.carousel_viewpager_page_control)

    override fun bind(card: ShadowCard) {

        // With no achievements on the card, the view only asks the loader for them at this adapter
        // position and binds no badges; a null loader means nothing is requested. Styling is still
        // applied in both cases.
        if (Card.getLoyaltyProgramAchievements(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            Card.getLoyaltyProgramAchievements(card)?.let { data -> bindLoyaltyAchievements(data, card) }
        }
        updateStyling(card.style)
    }

    private fun bindLoyaltyAchievements(data: LoyaltyProgramAchievements, card : ShadowCard) {

        // A null or empty group id makes filterAchievements return every group's achievements.
        val groupStrip = card.additionalCardData["groupId"] as String?
        if (card.additionalCardData.containsKey("title")) {
            achievementGroupTitle.text = card.additionalCardData["title"] as CharSequence?
            achievementGroupTitle.show()
            completedStatus.show()
        } else {
            achievementGroupTitle.hide()
            completedStatus.hide()
        }

        achievementGroupTitle.setTextColor(card.style.getCardHeaderTextColor(context))
        completedStatus.setTextColor(card.style.getCardTertiaryTextColor(context))

        val filteredGroups = filterAchievements(groupStrip, data)
        inflateHorizontalScrollView(filteredGroups, card.style)
    }

    private fun inflateHorizontalScrollView(filteredGroups : List<LoyaltyAchievement>, style : Style?) {

        // clear view
        scrollViewContainer.removeAllViews()

        // On an empty list the container and the dots are cleared before returning.
        if (filteredGroups.isEmpty()) {
            pageControl.setNumberOfDots(0)
            return
        }

        filteredGroups.forEach {
            // Each achievement gets a freshly inflated view, not attached on inflation, so the
            // explicit addView below places it exactly once.
            val addressView : ViewGroup = LayoutInflater.from(context)
                .inflate(R.layout.card_loyalty_achievement_vertical_h47, scrollViewContainer,false) as ViewGroup

            val name = addressView.findViewById<FontTextView>(R.id.achievement_badge_name)
            val image = addressView.findViewById<ImageView>(R.id.achievement_badge_image)
            val newIndicator = addressView.findViewById<FontTextView>(R.id.badge_new_indicator)

            name.text = it.name
            // A null or empty image URL makes the image invisible rather than hidden, so the badge
            // keeps its space and stays aligned with its neighbours.
            if (!TextUtils.isEmpty(it.badgeImageUrl)) {
                image.show()
                Picasso.get().load(it.badgeImageUrl).into(image)
            }
            else {
                image.makeInvisible()
            }

            // Achievements not yet acknowledged show the new indicator.
            if (it.acknowledged)
                newIndicator.hide()
            else
                newIndicator.show()

            if (style != null) {
                // Completed badges use the primary text colour, others the secondary one; for
                // example, completions of 0 gives secondary. Without a style, the colours and
                // indicator background from the layout are kept.
                val nameTextColor = if (it.completions > 0)
                    style.getCardPrimaryTextColor(context)
                else
                    style.getCardSecondaryTextColor(context)
                name.setTextColor(nameTextColor)

                newIndicator.setTextColor(style.getCardSecondaryTintTextColor(context))
                newIndicator.background = getStyledRectangleDrawable(GradientDrawable(), style.getCardSecondaryTintColor(context), style.getCardSecondaryTintColor(context), 1, 20) as Drawable?
            }

            // Taps act only on a non-empty link that YCUrl reports as one of its own links, and
            // only when a resolver instance exists; any other link does nothing.
            addressView.setOnClickListener { _ ->
                if (!TextUtils.isEmpty(it.link)) {
                    val url = YCUrl(it.link)
                    if (url.isYCLink) {
                        val urlResolver = YCUrlResolver.get() ?: return@setOnClickListener
                        urlResolver.resolveUrl(
                            url,
                            context,
                            URLResolver.LaunchType.PUSH_TOP
                        )
                    }
                }
            }

            // add view to carousel
            scrollViewContainer.addView(addressView)
        }

        // Setup Dots
        pageControl.setNumberOfDots(filteredGroups.size)
        if (style != null) {
            pageControl.updateStyling(
                    style.getCardPrimaryTintColor(context),
                    style.getCardPrimaryTintTextColor(context),
                    style.cardCarousalPaginationStyles
            )
            // The dots are shown only when the style asks for them; with a null style their
            // visibility is left as it was.
            pageControl.visibility = if(style.showPageControl) View.VISIBLE else View.GONE
        }

        // setup listener
        horizontalScrollView.setOnScrollListener { _, _, _, _ ->
            val visibleIndex: Int = getVisibleView(scrollViewContainer)
            if (visibleIndex >= 0)
                pageControl.setSelected(visibleIndex)
        }
    }

    /**
     * Returns the index of the first child lying wholly inside the scroll view's drawing
     * rectangle, which is offset by the scroll position. For example, with the view scrolled to
     * 300..660 and 200-wide children at x 0, 200 and 400, child 1 (200..400) starts before 300,
     * and child 2 (400..600) fits, so the result is 2. It returns -1 when no child fits
     * completely, such as a child wider than the viewport. The container's parent must be a
     * HorizontalScrollView or the cast fails.
     */
    private fun getVisibleView(layout : ViewGroup) : Int {
        val scrollBounds = Rect()
        val scrollView = layout.parent as HorizontalScrollView
        scrollView.getDrawingRect(scrollBounds)

        val childCount = layout.childCount
        for (i in 0 until childCount) {
            val child = layout.getChildAt(i)
            val childLeft = child.x
            val childRight = childLeft + child.width
            if (scrollBounds.right >= childRight && scrollBounds.left <= childLeft)
                return i
        }

        return -1
    }

    /**
     * Sums counts and achievements group by group; a case-insensitive uuid match discards
     * everything gathered so far and keeps only that group. For example, with A counting 2 of 5
     * and B counting 1 of 3, a match on B goes 2/5, then 3/8, then resets to 1/3. With no match,
     * the result is the same as listing all groups. It also sets the completed-status text as a
     * side effect.
     */
    private fun filterAchievements(groupId: String?, data: LoyaltyProgramAchievements): List<LoyaltyAchievement> {

        var totalCompletions = 0
        var totalAchievements = 0
        val groups: MutableList<LoyaltyAchievement> = mutableListOf()

        if (!groupId.isNullOrEmpty()) {
            for (g: Group in data.groups) {
                totalCompletions += g.counts.uniqueCompletions
                totalAchievements += g.counts.uniqueAchievements
                groups.addAll(g.achievements)

                if (g.uuid.equals(groupId, true)) {
                    groups.clear()
                    groups.addAll(g.achievements)
                    totalAchievements = g.counts.uniqueAchievements
                    totalCompletions = g.counts.uniqueCompletions
                    break
                }
            }
        } else {
            for (g : Group in data.groups) {
                totalCompletions += g.counts.uniqueCompletions
                totalAchievements += g.counts.uniqueAchievements
                groups.addAll(g.achievements)
            }
        }

        completedStatus.text = context.getString(R.string.loyalty_completed_stat, totalCompletions, totalAchievements)
        return groups
    }
}
