/*
 * Renders a recycler card that shows the user's chosen categories as a row of round images, led by
 * an edit button, under an optional title, sponsor logo and link button. When the card has no
 * category data yet, bind hands it to the loader; otherwise it reads the card's extra data and
 * starts a main-thread coroutine. The coroutine loads a device profile for a segment from the
 * cache or the network helper, splits the value stored under the profile key, and adds one item
 * per matching category, or a call-to-action text when the profile is empty or lacks that key. The
 * matched categories sit in a shared list that the edit popup receives. segment, profileKey and
 * ctaText must be set before that coroutine reads them.
 */
package com.belravel.nba.mobile.home.recycler.topcategoryviewholders

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopupType
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem
import com.belravel.nba.mobile.home.data.TopCategoriesCardItems
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.utils.CardSSONetworkHelper
import com.belravel.nba.mobile.personalization.DeviceStoreProfileCache
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TopCategorySelectionF65Viewholder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    private val editPopup: RedesignCardsListPopup?
) : BaseViewHolder(itemView), CoroutineScope {

    private val cardTitle: TextView = itemView.findViewById(R.id.card_title)
    private val cardButton: TextView = itemView.findViewById(R.id.card_button)
    private val categoryListContainer: LinearLayout = itemView.findViewById(R.id.category_list_container)
    private val sponsorImage: ImageView = itemView.findViewById(R.id.card_sponsor_image)

    /**
     * Every coroutine started here runs on the main dispatcher as a child of this job.
     */
    private var parentJob: Job = Job()
    /**
     * Holds the latest profile load so a later bind can cancel it before starting another.
     */
    private var profileJob: Job? = null
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + parentJob
    private val networkHelper = CardSSONetworkHelper(this  as CoroutineScope)
    /**
     * Refilled by each profile load and passed to the edit popup as the current selection; it is
     * the same list object each time, so the popup sees later changes.
     */
    private val currentSelectedCategories = ArrayList<TopCategoriesCardItem>()
    /**
     * These three are assigned only in bindTopCategoriesCardData; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var segment: String
    private lateinit var profileKey: String
    private lateinit var ctaText: String

    /**
     * Styling is applied first in both branches; with no category data and a null loader, the card
     * shows no categories.
     */
    override fun bind(card: ShadowCard) {
        val style = card.style
        updateStyling(style)
        val categoryCardItems = Card.getTopCategoriesCardItems(card)
        if(categoryCardItems == null) {
            loader?.loadDataFor(card, adapterPosition)
        } else {
            bindTopCategoriesCardData(categoryCardItems, card)
        }
    }

    private fun bindTopCategoriesCardData(
        categoryData: TopCategoriesCardItems,
        card: ShadowCard
    ) {
        val additionalCardData = card.additionalCardData
        // Falls back to "YC_" followed by Config.APP_ID when the key is missing or its value is
        // null or empty.
        segment = if (additionalCardData.containsKey("profileSegment") && !additionalCardData["profileSegment"].isNullOrEmpty()){
            additionalCardData["profileSegment"].toString()
        } else {
            "YC" + "_" + Config.APP_ID
        }
        profileKey = if (additionalCardData.containsKey("profileKey") && !additionalCardData["profileKey"].isNullOrEmpty()){
            additionalCardData["profileKey"].toString()
        } else {
            // With no usable profileKey entry and a null internalName, this throws a
            // NullPointerException.
            card.internalName!!
        }
        // An empty ctaText still yields a call-to-action view, just one with no text.
        ctaText = if (additionalCardData.containsKey("label") && !additionalCardData["label"].isNullOrEmpty()){
            card.additionalCardData["label"].toString()
        } else {
            ""
        }
        if (additionalCardData.containsKey("title") && !additionalCardData["title"].isNullOrEmpty()){
            show(cardTitle)
            cardTitle.text = additionalCardData["title"]
        } else {
            hide(cardTitle)
        }

        // Analytics Impression reporter
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardImp(card.analyticsId))
        // Cancelling first keeps a slower load from an earlier bind of this recycled holder from
        // adding views after the new one.
        profileJob?.cancel()
        profileJob = getDeviceProfile(card, categoryData.categories)

        if (!card.style.sponsorLogoUrl.isNullOrBlank()) {
            show(sponsorImage)
            Glide.with(context).load(card.style.sponsorLogoUrl).into(sponsorImage)
        } else {
            hide(sponsorImage)
        }
        // A missing buttonLabel key gives an empty label, which hides the button below.
        val buttonLabel = if(card.additionalCardData != null && card.additionalCardData.containsKey("buttonLabel")){
            card.additionalCardData["buttonLabel"] as String?
        } else {
            ""
        }
        // The button shows only with a non-empty label and a buttonUrl key; the URL is read from
        // the captured map when clicked.
        if(!buttonLabel.isNullOrEmpty() && card.additionalCardData != null && card.additionalCardData.containsKey("buttonUrl")){
            cardButton.text = buttonLabel
            cardButton.setOnClickListener {
                YCUrlResolver.get()
                    ?.resolveUrl(additionalCardData["buttonUrl"], context)
            }
            show(cardButton)
        } else {
            hide(cardButton)
        }
    }

    /**
     * Returns the Job from launch, so the caller can cancel this load.
     */
    private fun getDeviceProfile(
        card: ShadowCard,
        categories: ArrayList<TopCategoriesCardItem>
    ) = launch {
        val profileData: Map<String, Any>?
        if (DeviceStoreProfileCache.getInstance(context).deviceProfileAvailable(segment)) {
            profileData = DeviceStoreProfileCache.getInstance(context).getDeviceProfile(segment)
        } else {
            profileData = networkHelper.getDeviceProfileSegmentData(segment, context)
        }
        // The container is cleared on every load because the holder is reused, and the edit item
        // is always added as its first child.
        categoryListContainer.removeAllViews()
        addEditItem(categories,card)
        // A profile with entries but without profileKey falls through to the call-to-action, the
        // same as an empty one.
        if (profileData!!.isNotEmpty()) {
            if (profileData.containsKey(profileKey)) {
                currentSelectedCategories.clear()
                val categoryVal = profileData[profileKey]!! as String
                // Split on commas that are not inside double quotes
                val pattern = ",(?=(?:[^\\\"]*\\\"[^\\\"]*\\\")*[^\\\"]*$)".toRegex()
                // For the value a, "b,c", d this gives a, "b,c" and d: the quotes stay, and only
                // whitespace is trimmed.
                val filterArray = categoryVal.split(pattern).map { it.trim() }
                val lp = itemView.findViewById<HorizontalScrollView>(R.id.scroll_view).getChildAt(0).layoutParams as? FrameLayout.LayoutParams
                // The count comes from the profile entries, not from matched categories: "A,B"
                // gives 2 and centres the row, while five entries align it to the start.
                if (filterArray.isNotEmpty() && filterArray.size < 4) {
                    lp?.gravity = Gravity.CENTER_HORIZONTAL
                } else {
                    lp?.gravity = Gravity.START
                }
                // Items follow the card's category order, not the profile's, and an entry repeated
                // in the profile still adds each category once; matching is an exact string
                // comparison.
                for (category in categories) {
                    if (filterArray.contains(category.categoryValue)) {
                        currentSelectedCategories.add(category)
                        addCategoryItem(category, card)
                    }
                }
                // Returning here skips the call-to-action even when no category matched.
                return@launch
            }
        }
        // Cleared so the edit popup never receives selections from an earlier profile.
        currentSelectedCategories.clear()
        addCTATextView(card.style)
    }

    /**
     * The edit item is inflated without attaching and added last, so it appears at the container's
     * current end.
     */
    private fun addEditItem(
        categories: ArrayList<TopCategoriesCardItem>,
        card: ShadowCard
    ) {
        val item = inflater.inflate(R.layout.card_f43_roster_edit_button, categoryListContainer, false) as ConstraintLayout
        val container = item.findViewById<RelativeLayout>(R.id.card_top_5_edit_item_container)
        val plus = item.findViewById<TextView>(R.id.card_top_5_edit_item_plus)
        container.background.setTint(card.style.getCardTertiaryTintColor(context))
        plus.setTextColor(card.style.getCardTertiaryTintTextColor(context))
        container.setOnClickListener {
            // Analytics
            cardView.redesignAnalyticsReporter.reportCardClickEvent(
                cardView.major,
                cardView.minor,
                cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(
                    card.analyticsId,
                    "EDIT"
                ),
                Config.APP_ID
            )
            // adapterPosition is read when the item is clicked, not when it is built, so the popup
            // gets the holder's position at that moment.
            editPopup?.showEditCategoriesPopup(
                categories,
                currentSelectedCategories,
                card.style,
                adapterPosition,
                RedesignCardsListPopupType.F65,
                card.additionalCardData,
                card.internalName
            )
        }
        categoryListContainer.addView(item)
    }

    /**
     * The image is loaded only for a non-blank URL, trimmed first; otherwise the view keeps
     * whatever the layout supplies.
     */
    private fun addCategoryItem(category: TopCategoriesCardItem, card: ShadowCard) {
        val item = inflater.inflate(R.layout.card_f43_roster_item, categoryListContainer, false) as ConstraintLayout
        val image = item.findViewById<CircleImageView>(R.id.card_roster_menu_item_icon)
        val bg = item.findViewById<ImageView>(R.id.card_roster_menu_item_favorite)
        if (!category.imageURL.isNullOrBlank()) {
            Picasso.get().load(category.imageURL?.trim()).into(image)
        }
        image.background.setTint(card.style.getCardSecondaryTintTextColor(context))
        bg.background.setTint(card.style.getCardSecondaryTintColor(context))
        image.setOnClickListener {
            // A click on a category with an empty url neither reports analytics nor navigates.
            if (!TextUtils.isEmpty(category.url)) {
                cardView.redesignAnalyticsReporter.reportCardClickEvent(
                    cardView.major,
                    cardView.minor,
                    cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinorForTopCategoryCardClick(
                        card.analyticsId,
                        category.title
                    ),
                    Config.APP_ID
                )
                YCUrlResolver.get()?.resolveUrl(category.url, context)
            }
        }
        categoryListContainer.addView(item)
    }

    /**
     * Builds the placeholder in code: a fixed 239 by 40 dp box with a 12 dp start margin, using
     * the card's primary text color.
     */
    private fun addCTATextView(style: Style) {
        val textView = TextView(context)
        textView.text = ctaText
        textView.textSize = 12f   // Set the text size
        textView.setTextColor(style.getCardPrimaryTextColor(context))
        textView.gravity = Gravity.CENTER_VERTICAL
        // Fixed size, vertically centered, with a start margin
        val lp = LinearLayout.LayoutParams(
            UiUtils.dpToPixels(239),
            UiUtils.dpToPixels(40)
        )
        lp.gravity = Gravity.CENTER_VERTICAL
        lp.marginStart = UiUtils.dpToPixels(12)
        textView.layoutParams = lp
        // Add the TextView to the layout
        categoryListContainer.addView(textView)
    }

    /**
     * The primary text color is applied only to the title; the primary tint and tint-text colors
     * go to the link button.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        cardTitle.setTextColor(color)
    }

    override fun updateCardPrimaryTintColor(color: Int) {
        cardButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun updateCardPrimaryTintTextColor(color: Int) {
        cardButton.setTextColor(color)
    }
}
