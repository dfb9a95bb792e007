package com.belravel.nba.mobile.home.recycler.statsviewholders

import android.view.View
import android.webkit.WebView

import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.nba.mobile.cheerleaders.calendar.data.Cheerleader
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobileapp.R

/**
 * Base [RecyclerView.ViewHolder] for [Cheerleader] data
 *
 * @property bioCardsSeeMoreVisibilityCache: [MutableMap] of Integer keys and Boolean values. Used to determine if a card is currently in a collapsed view (isSeeMoreActive) or expanded view
 * @property loader: [RecyclerViewDataLoader] interface used to tie any data api requests back to activities/fragments
 * @property cardTitle: [FontTextView] for the card title. Will be set to card data's "innerTitle" then to product strings (if null)
 * @property cheerLeaderBio: [FontTextView] used to set the long bio or short bio
 * @property seeMoreButton: [FontTextView] button to change state of isSeeMoreActive, a flag used to alternate between "see more" and "see less" for bio
 * @property isSeeMoreActive: Boolean used to determine if the card is in a collapsed state.
 *
 * @param itemView: [View] for the expected layout XML
 * @param viewHolderCache: [ViewHolderCacheProvider] used as a temporary session cache for any [BaseViewHolder]
 */
class CardCheerleaderDetailF19LViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?, viewHolderCache: ViewHolderCacheProvider?) : BaseViewHolder(itemView) {

    private val cardTitle = itemView.findViewById<FontTextView>(R.id.card_player_stats_title)
    private val cheerLeaderBio = itemView.findViewById<FontTextView>(R.id.card_player_stats_bio)
    private val seeMoreButton = itemView.findViewById<FontTextView>(R.id.card_player_stats_see_more_button)
    private val webBio = itemView.findViewById<WebView>(R.id.web_bio)

    private val bioCardsSeeMoreVisibilityCache: MutableMap<Int, Boolean>
    /**
     * Defaults to collapsed, and is reset to collapsed on bind unless the cache has an entry for
     * the position.
     */
    private var isSeeMoreActive: Boolean = true

    init {
        // The see-more state must survive recycling through the shared cache, so a missing
        // provider is rejected at construction.
        if (viewHolderCache == null) throw IllegalArgumentException("Must provide see more toggle cache")
        bioCardsSeeMoreVisibilityCache = viewHolderCache.bioCardsSeeMoreVisibilityCache
    }

    /**
     * Base entry point function to extract data from the [ShadowCard] and applying styling if necessary.
     * After we do not detect existing data for the cheerleader, we call back to our [RecyclerViewDataLoader] to attempt to load the data.
     *
     * @param card 바인딩 중인 [ShadowCard]객체
     */
    override fun bind(card: ShadowCard) {
        updateStyling(card.style)

        // Data is bound only when the card already has a cheerleader item; otherwise a load is
        // requested and the bio stays as it was.
        Card.getCheerleaderItem(card)?.let {
            bindCheerleaderStatsData(it, card)
        } ?: loader?.loadDataFor(card, adapterPosition)
    }

    /**
     * Binds and sets base stat card data
     *
     * @param cheerleaderData: [Cheerleader] object taken from the card
     * @param card: Original [ShadowCard].
     */
    private fun bindCheerleaderStatsData(cheerleaderData: Cheerleader, card: ShadowCard) {
        cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(
            contentType = card.contentType,
            analyticsId = card.analyticsId,
            carouselPosition = card.carouselPosition,
            itemId = cheerleaderData.id
        ).let { overrideAnalyticsTypeMinor(it) }

        // The title falls back to the bio string when innerTitle is missing, null or empty; a
        // non-CharSequence value there throws on the cast.
        if (card.additionalCardData.containsKey("innerTitle")
            && (card.additionalCardData["innerTitle"] as CharSequence?).isNullOrEmpty().not()) {
            cardTitle.text = (card.additionalCardData["innerTitle"] as CharSequence)
        } else {
            cardTitle.text = context.resources.getString(R.string.card_player_bio)
        }

        // A cached entry restores the user's choice for this position; without one the card
        // starts collapsed.
        if (bioCardsSeeMoreVisibilityCache.containsKey(adapterPosition)){
            isSeeMoreActive = bioCardsSeeMoreVisibilityCache[adapterPosition]!!
        }
        else{
            isSeeMoreActive = true
        }
        // An HTML bio takes priority and is shown in the WebView, and the plain text bio is
        // hidden.
        if (cheerleaderData.htmlBio.isNullOrBlank().not()){
            webBio.loadDataWithBaseURL(
                cheerleaderData.htmlBaseUrl,
                cheerleaderData.htmlBio!!,
                "text/html",
                "utf-8",
                null
            )
            webBio.show()
            cheerLeaderBio.hide()
        }
        else{
            if (isSeeMoreActive){
                cheerLeaderBio.text = cheerleaderData.shortBio
                cheerLeaderBio.maxLines = 4
                seeMoreButton.text = context.resources.getString(R.string.card_player_see_more)
            }
            else{
                // maxLines is reset here, so an expanded bio on a reused view is not clipped.
                cheerLeaderBio.text = cheerleaderData.longBio
                cheerLeaderBio.maxLines = Int.MAX_VALUE
                seeMoreButton.text = context.resources.getString(R.string.card_player_see_less)
            }

            webBio.hide()
            cheerLeaderBio.show()
        }
        // The see-more button is hidden whenever the long bio is null or blank, even if the bio is
        // shown as HTML.
        if (cheerleaderData.longBio == null || cheerleaderData.longBio!!.isBlank()) {
            seeMoreButton.hide()
        } else {
            seeMoreButton.show()
            seeMoreButton.setOnClickListener {
                // Each press flips the state, updates the label, text and line limit together, and
                // writes the new state to the cache under the current position.
                if (isSeeMoreActive){
                    isSeeMoreActive = false
                    seeMoreButton.text = context.resources.getString(R.string.card_player_see_less)
                    cheerLeaderBio.text = cheerleaderData.longBio
                    cheerLeaderBio.maxLines = Int.MAX_VALUE
                    bioCardsSeeMoreVisibilityCache[adapterPosition] = false
                }
                else{
                    isSeeMoreActive = true
                    seeMoreButton.text = context.resources.getString(R.string.card_player_see_more)
                    cheerLeaderBio.text = cheerleaderData.shortBio
                    cheerLeaderBio.maxLines = 4
                    bioCardsSeeMoreVisibilityCache[adapterPosition] = true
                }
            }
        }
    }

    /**
     * Updates bio's textColor and calls super class update method.
     *
     * @param color: Color to apply.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        super.updateCardPrimaryTextColor(color)
        cheerLeaderBio.setTextColor(color)
    }

    /**
     * Updates see more button textColor and calls super class update method.
     *
     * @param color: Color to apply.
     */
    override fun updateCardPrimaryTintColor(color: Int) {
        super.updateCardPrimaryTintColor(color)
        seeMoreButton.setTextColor(color)
    }

    /**
     * Assigns the current text color to cardTitle.
     *
     * @param color: Color to apply.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        cardTitle.setTextColor(color)
    }
}
