/*
 * Loads a cards feed over the network, hydrates its cards from the feed's sources and hands the
 * ordered list to a CardsRecyclerViewAdapter created in onCreateView. The fragment plugs itself
 * into that adapter as loader, popup, cache, data and action provider, so card holders call back
 * here to load a card's own path, open edit dialogs, share media or remove cards. refresh runs
 * once the view exists and again on a bus event; it takes the feed path from the arguments, either
 * directly or as the YCUrl's Path query. The last parsed feed is kept in response and drives the
 * host's title bar and sheet styling.
 */
package com.belravel.nba.mobile.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belravel.common.android.bus.events.CardRefreshEvent
import com.belravel.common.android.model.MediaItem
import com.belravel.common.android.network.Connection
import com.belravel.common.android.network.ConnectionFactory
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.RxBus
import com.belravel.common.android.util.YCUrl
import com.belravel.common.android.xml.NodeFactory
import com.belravel.nba.mobile.accounts.events.ForceRefreshCardsListEvent
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.CardListFragmentHost
import com.belravel.nba.mobile.home.cards.CardsListResponse
import com.belravel.nba.mobile.home.cards.ModalCardsFragmentHost
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopupType
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.transformations.internal.LinkedTreeMap
import com.belravel.nba.mobile.home.cards.transformations.internal.RepetitionGenerator
import com.belravel.nba.mobile.home.cards.transformations.internal.addCardWithData
import com.belravel.nba.mobile.home.cards.transformations.internal.numItemsToExtract
import com.belravel.nba.mobile.home.data.TopCategoriesCardItem
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCache
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.home.recycler.fragment.TopCategoriesDialogFragment
import com.belravel.nba.mobile.home.recycler.fragment.RosterListDialogFragment
import com.belravel.nba.mobile.home.recycler.fragment.F6BTopCategoriesDialogFragment
import com.belravel.nba.mobile.home.recycler.fragment.SelectTopCategoryListDialogFragment
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer
import com.belravel.nba.mobile.home.sources.Source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.subscriptions.CompositeSubscription

/**
 * A cards feed: loads the feed at its path, hydrates the cards from the feed's sources (main cards
 * at their inline positions, repetition blocks between them, header and footer cards around them)
 * and shows them through [CardsRecyclerViewAdapter].
 */
class CardListFragment : Fragment(), RecyclerViewDataLoader, MiscDataProvider, ViewHolderCacheProvider by ViewHolderCache(),
    CardsActionProvider, RedesignCardsListPopup {

    /** A host that adds query parameters to every source the feed loads. */
    interface InjectedParametersProvider {
        /**
         * A null or empty map leaves every URL unchanged.
         */
        fun getInjectedParameters(): Map<String, String>?
    }

    /**
     * Each getter reads the arguments bundle set by newInstance on every access, so it gives null,
     * or false for isModal, when there are no arguments.
     */
    private val path: String? get() = arguments?.getString(ARG_PATH)
    val ycUrl: YCUrl? get() = arguments?.getSerializable(ARG_YCURL) as? YCUrl
    val analyticsMajor: String? get() = arguments?.getString(ARG_MAJOR)
    val analyticsMinor: String? get() = arguments?.getString(ARG_MINOR)
    val isModal: Boolean get() = arguments?.getBoolean(ARG_IS_MODAL) ?: false

    /**
     * Assigned in onCreateView; reading it before that throws because it is lateinit.
     */
    lateinit var adapter: CardsRecyclerViewAdapter
        private set
    /**
     * Set in loadCards as soon as a feed parses, before its sources load, and left as it was when
     * a later load fails, so styling can come from an earlier feed.
     */
    var response: CardsListResponse? = null
        private set
    /**
     * Cleared in onDestroyView; clear leaves the composite usable, so the subscriptions added by
     * the next onViewCreated still work.
     */
    private val busSubscriptions = CompositeSubscription()
    /**
     * Only the latest load is allowed to finish, because refresh cancels this job before it starts
     * another.
     */
    private var refreshJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        // A new adapter is made for each view, so a recreated view starts empty until refresh
        // fills it.
        adapter = CardsRecyclerViewAdapter(context, activity, analyticsMajor).also {
            it.loader = this
            it.popup = this
            it.cacheProvider = this
            it.dataProvider = this
            it.actionProvider = this
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@CardListFragment.adapter
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While the view lives, an editor's saved change redraws its card and a profile or push change reloads the
        // list. The bus hands a new subscriber its last event; before the first load that would only repeat it.
        busSubscriptions.add(RxBus.getInstance().register(CardRefreshEvent::class.java) { event ->
            if (event.position in 0 until adapter.itemCount) adapter.notifyItemChanged(event.position)
        })
        busSubscriptions.add(RxBus.getInstance().register(ForceRefreshCardsListEvent::class.java) {
            if (response != null) refresh()
        })
        // The first load starts here because refresh launches in viewLifecycleOwner's scope, which
        // exists only once the view does.
        refresh()
    }

    override fun onDestroyView() {
        // Unsubscribing first keeps bus events from reaching an adapter whose view is gone.
        busSubscriptions.clear()
        super.onDestroyView()
    }

    /** Loads the feed again and replaces the shown cards. */
    fun refresh() {
        // An explicit path argument wins over the YCUrl's Path query; with neither, refresh
        // returns and the shown cards stay as they are.
        val feedUrl = path ?: ycUrl?.getQueryParameterIgnoreCase("Path") ?: return
        // Cancelling the previous load stops an older, slower response from overwriting a newer
        // one.
        refreshJob?.cancel()
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val cards = loadCards(feedUrl)
            // Updates are skipped once the view is gone; a failed load returns an empty list,
            // which still replaces the shown cards.
            if (view != null) {
                adapter.setCards(cards)
                // Styling uses the feed held in response: the one just parsed, or the previous one
                // after a failed load.
                response?.let { applyHostStyling(it) }
            }
        }
    }

    /** The screen or sheet holding the list takes its title bar and sheet colours from the feed's style. */
    private fun applyHostStyling(feed: CardsListResponse) {
        // Without a context the style colours cannot be resolved, so the host is left unstyled.
        val ctx = context ?: return
        val style = feed.style
        (parentFragment as? CardListFragmentHost ?: activity as? CardListFragmentHost)?.applyTitlebarStyling(
            style.getTitlebarBackgroundColor(ctx), style.getTitlebarTextColor(ctx), style.showTitlebar,
            feed.dynamicTitleBarData, style
        )
        (parentFragment as? ModalCardsFragmentHost)?.applyModalSheetStyle(
            style.getTitlebarBackgroundColor(ctx), style.getTitlebarTextColor(ctx), style.getBackgroundColor(ctx),
            style.showTitlebar
        )
    }

    /**
     * The activity's parameters come first; the parent fragment is asked only when the activity is
     * not a provider or returns null.
     */
    private fun withInjectedParameters(url: String): String {
        val params = (activity as? InjectedParametersProvider)?.getInjectedParameters()
            ?: (parentFragment as? InjectedParametersProvider)?.getInjectedParameters()
        return if (params.isNullOrEmpty()) url else ConnectionFactory.addQueryParameters(url, params)
    }

    private suspend fun loadCards(feedUrl: String): List<Card> {
        // Captured before the thread switch; it is null when the fragment is detached and is
        // passed to every source load.
        val ctx = context?.applicationContext
        // Fetching and XML parsing run on the IO dispatcher; a non-200 code, a missing body or a
        // thrown exception gives null, which turns the whole load into an empty card list.
        val node = withContext(Dispatchers.IO) {
            try {
                val connection = ConnectionFactory.getConnection(
                    withInjectedParameters(feedUrl), ConnectionFactory.RequestMethod.GET, null, null, null, true, true, false
                )
                if (connection.code == Connection.HTTP_OK && connection.data != null) NodeFactory.nodeFromBytes(connection.data) else null
            } catch (e: Exception) {
                DLog.e("CardListFragment: loading $feedUrl failed", e)
                null
            }
        } ?: return emptyList()
        val feed = CardsListResponse(node)
        response = feed

        // Only sources that some card names are loaded: a feed listing sources A, B and C whose
        // cards use only A and C never fetches B.
        val wanted = (feed.headerCards + feed.mainCards + feed.repetitionCards + feed.footerCards)
            .map { it.parameters.sourceID }.toSet()
        val sources = feed.sources.filter { it.id in wanted }
        // All wanted sources load at the same time, and assembly waits until every load has
        // finished.
        coroutineScope { sources.map { async { it.load(ctx) } }.awaitAll() }
        // Sources are keyed by id, a null id maps to the empty string, and with duplicate ids the
        // last source wins.
        return assemble(feed, sources.associateBy { it.id ?: "" })
    }

    /**
     * Main cards keep their inline positions; the gaps between them are filled with repetition
     * blocks while the repetition cards have data, up to [MAX_CARDS].
     */
    private fun assemble(feed: CardsListResponse, sources: Map<String, Source>): List<Card> {
        val cards = mutableListOf<Card>()
        feed.headerCards.forEach { cards.addCardWithData(sources, it) }
        val body = mutableListOf<Card>()
        val main = LinkedTreeMap(feed.mainCards)
        val repetitions = RepetitionGenerator(feed.repetitionCards, sources)
        // The loop stops once main cards and repetitions are both used up or the body reaches
        // MAX_CARDS; header and footer cards are outside this cap.
        while ((main.isNotEmpty() || repetitions.isNotEmpty()) && body.size < MAX_CARDS) {
            val index = body.size
            // A main position at or below the current index means those cards are due now,
            // including positions passed over because earlier blocks took several slots; each
            // placed entry is removed so it is never placed twice.
            val key = main.floorKey(index)
            if (key != null) {
                main.floorEntries(index).forEach { (at, atCards) ->
                    atCards.forEach { body.addCardWithData(sources, it) }
                    main.removeCardsAtIndex(at)
                }
            } else if (repetitions.isNotEmpty()) {
                val next = main.ceilingKey(index)
                // With no main card due, a repetition block may fill the gap up to the next main
                // position, or up to MAX_CARDS when none is left: at index 3 with the next main
                // card at 7, the block gets at most 4 slots.
                repetitions.addNextEligibleRepetitionBlock(body, if (next == null) MAX_CARDS - index else next - index)
            } else {
                // With repetitions used up, the next main cards are pulled forward to close the
                // gap, so a main card at position 10 after a body of 4 cards lands at index 4.
                val next = main.ceilingKey(index) ?: break
                main.floorEntries(next).forEach { (at, atCards) ->
                    atCards.forEach { body.addCardWithData(sources, it) }
                    main.removeCardsAtIndex(at)
                }
            }
        }
        // Body cards sit between the header and footer cards in the final list.
        cards.addAll(body)
        feed.footerCards.forEach { cards.addCardWithData(sources, it) }
        return cards
    }

    /** A card with its own path loads it here; the card is redrawn with the items. */
    override fun loadDataFor(card: ShadowCard, position: Int) {
        // Only Card instances with a non-blank path and a live view load anything; every other
        // call returns at once.
        val target = card as? Card ?: return
        val cardPath = target.parameters.path
        if (cardPath.isNullOrBlank() || view == null) return
        // The card's data becomes an empty list at once, before the load starts.
        target.data = emptyList<Any>()
        viewLifecycleOwner.lifecycleScope.launch {
            // The card's own path gets the same injected parameters as the feed.
            val source = Source(target.contentType, withInjectedParameters(cardPath))
            source.load(context?.applicationContext)
            // At least one item is requested, even when numItemsToExtract gives zero or less.
            target.data = source.extractItems(
                numItemsToExtract(target.cardType, target.parameters, target.resolvedPreset).coerceAtLeast(1)
            )
            target.updateStyleOverride()
            // The card is looked up again because positions can shift while it loads; if it is no
            // longer listed, the position passed in is redrawn instead.
            val at = adapter.getCards().indexOf(target)
            if (at >= 0) adapter.notifyItemChanged(at) else if (position >= 0) adapter.notifyItemChanged(position)
        }
    }

    override fun removeCardAtPosition(position: Int) = adapter.removeCardAt(position)

    override fun showMessagePopup(title: String?, message: String?) {
        // The dialog needs a context, so nothing is shown while the fragment is detached.
        val ctx = context ?: return
        AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun showEditCategoriesPopup(
        allCategories: ArrayList<*>, selectedCategories: ArrayList<*>,
        style: Style, position: Int, type: RedesignCardsListPopupType,
        additionalCardData: HashMap<String, String>?, internalName: String?,
    ) {
        // Missing card data gives an empty header title.
        val headerTitle = additionalCardData?.get("HeaderTitle") ?: ""
        if (type == RedesignCardsListPopupType.F43) {
            // The roster card edits its players, which the roster dialog lists.
            val ctx = context ?: return
            // The cast checks only that each list is an ArrayList; element types are not checked,
            // so a wrong item type fails only when the dialog reads it.
            @Suppress("UNCHECKED_CAST")
            RosterListDialogFragment.newInstance(
                allCategories as ArrayList<StatisticsPlayer>, selectedCategories as ArrayList<StatisticsPlayer>,
                style.getCardBorderColor(ctx), style.getCardBGColor(ctx), style.getCardPrimaryTintColor(ctx),
                style.getCardPrimaryTextColor(ctx), style.getCardSecondaryTextColor(ctx),
                style.getCardSecondaryTintColor(ctx), style.getCardTertiaryTintColor(ctx),
                style.getCardTertiaryTextColor(ctx), position, style.imageMaskEnabled, internalName ?: "", activity,
                style.getCardPrimaryTintTextColor(ctx), style.getCardSecondaryTintTextColor(ctx), headerTitle,
                additionalCardData?.get("title") ?: "", additionalCardData?.get("description") ?: ""
            ).show(childFragmentManager, type.name)
            return
        }
        // F6B, F65 and every other type use category items, so both lists are cast once here for
        // the dialogs below.
        @Suppress("UNCHECKED_CAST")
        val all = allCategories as ArrayList<TopCategoriesCardItem>
        @Suppress("UNCHECKED_CAST")
        val selected = selectedCategories as ArrayList<TopCategoriesCardItem>
        val ctx = context ?: return
        if (type == RedesignCardsListPopupType.F6B) {
            F6BTopCategoriesDialogFragment.newInstance(
                all, selected, style.getCardBorderColor(ctx), style.getCardBGColor(ctx), style.getCardPrimaryTintColor(ctx),
                style.getCardPrimaryTextColor(ctx), style.getCardSecondaryTextColor(ctx), style.getCardSecondaryTintColor(ctx),
                style.getCardTertiaryTintColor(ctx), style.getCardTertiaryTextColor(ctx), position, headerTitle,
                style.imageMaskEnabled, internalName ?: ""
            ).show(childFragmentManager, type.name)
            return
        }
        if (type == RedesignCardsListPopupType.F65) {
            SelectTopCategoryListDialogFragment.newInstance(
                all, selected, style.getCardBorderColor(ctx), style.getCardBGColor(ctx), style.getCardPrimaryTintColor(ctx),
                style.getCardPrimaryTextColor(ctx), style.getCardSecondaryTextColor(ctx), style.getCardSecondaryTintColor(ctx),
                style.getCardTertiaryTintColor(ctx), style.getCardTertiaryTextColor(ctx), position, style.imageMaskEnabled,
                internalName ?: "", activity, style.getCardPrimaryTintTextColor(ctx), style.getCardSecondaryTintTextColor(ctx),
                additionalCardData ?: HashMap()
            ).show(childFragmentManager, type.name)
            return
        }
        // Any type not matched above falls back to this dialog, which takes the Style itself
        // rather than resolved colours.
        TopCategoriesDialogFragment.newInstance(
            all, selected, position, style,
            headerTitle, internalName ?: ""
        ).show(childFragmentManager, type.name)
    }

    override fun getActivityRef(): AppCompatActivity? = activity as? AppCompatActivity
    /**
     * Card holders get this fragment, not its parent, as their fragment reference.
     */
    override fun getParentFragmentRef(): Fragment = this
    override fun getInlineAudioManager(): InlineAudioPlayer = InlineAudioPlayer
    /**
     * Same lookup order as withInjectedParameters: the activity first, then the parent fragment.
     */
    override fun getInjectedParameters(): Map<String, String>? =
        (activity as? InjectedParametersProvider)?.getInjectedParameters()
            ?: (parentFragment as? InjectedParametersProvider)?.getInjectedParameters()
    /**
     * A new client is returned on every call.
     */
    override fun getChromeClient(): WebChromeClient = WebChromeClient()

    /** The media item's actions: sharing its title and link. */
    override fun showCardMediaActionSheet(mediaItem: MediaItem, style: Style) {
        // A null title or URL is left out; with both present, the text is the title, a newline,
        // then the URL.
        val text = listOfNotNull(mediaItem.title, mediaItem.url).joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title leaves the system's default title.
        startActivity(Intent.createChooser(intent, null))
    }

    companion object {
        const val ARG_PATH = "path"
        const val ARG_YCURL = "ycurl"
        const val ARG_MAJOR = "analytics_major"
        const val ARG_MINOR = "analytics_minor"
        const val ARG_IS_MODAL = "is_modal"
        /**
         * Caps only the body that assemble builds; header and footer cards come on top of it.
         */
        private const val MAX_CARDS = 200

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            path: String?, ycUrl: YCUrl?, analyticsMajor: String?, analyticsMinor: String?, isModal: Boolean = false,
        ) = CardListFragment().apply {
            // Every value is stored even when null, and the getters above read each one back.
            arguments = Bundle().apply {
                putString(ARG_PATH, path)
                putSerializable(ARG_YCURL, ycUrl)
                putString(ARG_MAJOR, analyticsMajor)
                putString(ARG_MINOR, analyticsMinor)
                putBoolean(ARG_IS_MODAL, isModal)
            }
        }
    }
}
