package com.belravel.nba.mobile.home.recycler

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.model.ShareData
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.transformations.internal.numItemsToExtract
import com.belravel.nba.mobile.home.fragment.CardListFragment
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer
import com.belravel.nba.mobile.home.sources.Source
import kotlinx.coroutines.launch
import java.util.GregorianCalendar

/**
 * Shows a list of feed cards: each card's view type comes from its card type (carousels and grids)
 * or its resolved preset, and CardsViewHolderFactory builds the holder for that type.
 */
class CardsRecyclerViewAdapter @JvmOverloads constructor(
    private val context: Context?,
    private val activity: Activity?,
    private val resourceMajor: String?,
    private val leagueParam: String? = null,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /** Lists that load no card data of their own (event cards, mixed media) load a card's Path for their screen. */
    var loader: RecyclerViewDataLoader? = (activity as? AppCompatActivity)?.let { PathDataLoader(it, this) }
    var popup: RedesignCardsListPopup? = null
    /** Lists that hand no cache of their own (event cards, mixed media) keep their holders' state here. */
    var cacheProvider: ViewHolderCacheProvider? = ViewHolderCache()
    /** Lists that set no provider of their own (event cards, mixed media) get one for their screen. */
    var dataProvider: MiscDataProvider? = (activity as? AppCompatActivity)?.let { ScreenDataProvider(it) }
    var actionProvider: CardsActionProvider? = null

    private val cards = mutableListOf<ShadowCard>()

    /** Replaces the cards; cards whose preset has no holder are left out. */
    fun setCards(newCards: List<ShadowCard>) {
        cards.clear()
        cards.addAll(newCards.filter { viewTypeFor(it) != NO_VIEW_TYPE })
        notifyDataSetChanged()
    }

    fun setCards(newCards: Array<Card>) = setCards(newCards.toList())

    fun getCards(): List<ShadowCard> = cards

    fun getCardAt(position: Int): ShadowCard? = cards.getOrNull(position)

    fun removeCardAt(position: Int) {
        if (position in cards.indices) {
            cards.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int = cards.size

    override fun getItemViewType(position: Int): Int = viewTypeFor(cards[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        CardsViewHolderFactory.getCardViewHolder(
            parent, viewType, resourceMajor, loader, popup, cacheProvider, dataProvider, actionProvider
        )

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(cards[position])
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        holder.onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.onDetachedFromWindow()
    }

    companion object {
        const val NO_VIEW_TYPE = 0

        /** The view type of the holder that shows one item of the card (0 when its preset has none). */
        @JvmStatic
        fun itemViewTypeFor(card: ShadowCard): Int = PresetItemViewResolver.getResolvedItemViewType(
            card.contentType, card.resolvedPreset ?: "", card.cardType != Card.CardType.Single
        )

        @JvmStatic
        fun viewTypeFor(card: ShadowCard): Int {
            val itemType = itemViewTypeFor(card)
            if (itemType == NO_VIEW_TYPE) return NO_VIEW_TYPE
            return when (card.cardType) {
                Card.CardType.Carousel, Card.CardType.Pager, Card.CardType.TimedPager, Card.CardType.Stack ->
                    CardsViewHolderFactory.TYPE_NEW_CAROUSEL
                Card.CardType.Grid -> CardsViewHolderFactory.TYPE_GRID
                else -> itemType
            }
        }
    }
}

/** The provider of a list shown straight on its screen: the screen itself, sharing media through the share sheet. */
private class ScreenDataProvider(private val screen: AppCompatActivity) : MiscDataProvider {
    override fun getActivityRef(): AppCompatActivity = screen
    override fun getParentFragmentRef(): Fragment? = null
    override fun getInlineAudioManager(): InlineAudioPlayer = InlineAudioPlayer
    override fun getInjectedParameters(): Map<String, String>? =
        (screen as? CardListFragment.InjectedParametersProvider)?.getInjectedParameters()
    override fun getChromeClient(): WebChromeClient = WebChromeClient()
    override fun showCardMediaActionSheet(mediaItem: MediaItem, style: Style) =
        showCardMediaActionSheet(mediaItem as ShareData, style)
}

/** Fills a card that has no data from its own Path (the feed's loader also reads named sources), then redraws it. */
private class PathDataLoader(private val screen: AppCompatActivity, private val adapter: CardsRecyclerViewAdapter) :
    RecyclerViewDataLoader {
    override fun loadDataFor(card: ShadowCard, position: Int) {
        val target = card as? Card ?: return
        val path = target.parameters.path
        if (path.isNullOrBlank()) return
        target.data = emptyList<Any>()
        screen.lifecycleScope.launch {
            val source = Source(target.contentType, path)
            source.load(screen.applicationContext)
            target.data = source.extractItems(
                numItemsToExtract(target.cardType, target.parameters, target.resolvedPreset).coerceAtLeast(1)
            )
            target.updateStyleOverride()
            adapter.getCards().indexOf(target).takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
        }
    }
}

/** The per-list state that card holders keep by position. */
class ViewHolderCache : ViewHolderCacheProvider {
    private val cardCollapseStateCache = mutableMapOf<Int, Boolean>()
    private val bioCardsSeeMoreVisibilityCache = mutableMapOf<Int, Boolean>()
    private val f33PlayerBioExpandedCache = mutableMapOf<Int, Boolean>()
    private val f13StatsSelectionCache = mutableMapOf<Int, Int>()
    private val f22teamSelectionCache = mutableMapOf<Int, Int>()
    private val g50teamSelectionCache = mutableMapOf<Int, Int>()
    private val h15ProfileImageCache = mutableMapOf<Int, Bitmap>()
    private val h16SSOFormCache = mutableMapOf<Int, Map<String, String>>()
    private val h49CommemorativeTicketCache = mutableMapOf<Int, CommemorativeTicket>()
    private val d33CurrentMonth = mutableMapOf<Int, GregorianCalendar>()
    private val webViewMap = mutableMapOf<Int, WebView>()

    override fun getCardCollapseStateCache() = cardCollapseStateCache
    override fun getBioCardsSeeMoreVisibilityCache() = bioCardsSeeMoreVisibilityCache
    override fun getF33PlayerBioExpandedCache() = f33PlayerBioExpandedCache
    override fun getF13StatsSelectionCache() = f13StatsSelectionCache
    override fun getF22teamSelectionCache() = f22teamSelectionCache
    override fun getG50teamSelectionCache() = g50teamSelectionCache
    override fun getH15ProfileImageCache() = h15ProfileImageCache
    override fun getH16SSOFormCache() = h16SSOFormCache
    override fun getD33CurrentMonth() = d33CurrentMonth
    override fun getWebViewMap() = webViewMap
    override fun getH49CommemorativeTicketCache() = h49CommemorativeTicketCache
}
