/*
 * Shows one commemorative-ticket card in the home list and runs a small editing wizard in a dialog
 * for it. bind takes the ticket from the ShadowCard, puts it in a cache keyed by adapter position,
 * and calls renderCard. renderCard fills two HTML WebViews, the options button, a paged content
 * carousel with a page-dot control, the top overlay image and a badge row. The carousel's autoplay
 * uses a Handler timer for non-video pages and RxBus events for video pages. Bus subscriptions,
 * pending timers and the page listener are dropped when the view detaches and set up again when it
 * reattaches. showEditPopUp builds the dialog, whose save button moves through seat info, content
 * and badges before handing the ticket to the update task.
 */
package com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso
import com.belravel.common.android.bus.events.CardOptionsUpdated
import com.belravel.common.android.ui.ProgressSpinner
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.fonts.FontTextView
import com.belravel.common.android.ui.getStyledCircleDrawable
import com.belravel.common.android.ui.getStyledRectangleDrawable
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.makeInvisible
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.RxBus
import com.belravel.nba.mobile.digitalcollectibles.model.Badge
import com.belravel.nba.mobile.digitalcollectibles.model.CommemorativeTicket
import com.belravel.nba.mobile.digitalcollectibles.model.HeaderText
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.RedesignCardsListPopup
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.cards.Style
import com.belravel.nba.mobile.home.cards.pager.PageControl
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.home.recycler.CardsActionProvider
import com.belravel.nba.mobile.home.recycler.MiscDataProvider
import com.belravel.nba.mobile.home.recycler.ViewHolderCacheProvider
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils.CardH49AutoPlayEvent
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils.CardH49VideoComplete
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils.H49BadgeGridViewAdapter
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils.H49ContentGridViewAdapter
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils.H49ContentViewPagerAdapter
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils.H49PreferenceManager
import com.belravel.nba.mobile.home.recycler.digitalcollectiblesviewholders.h49utils.H49ProgressBarInterface
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobileapp.R

import java.io.File
import java.io.FileOutputStream

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription

/**
 * Serves as the H49ProgressBarInterface for the popup's adapters and update task, and as a
 * CoroutineScope whose coroutines run on the main dispatcher. The constructor throws
 * IllegalArgumentException when viewHolderCache is null.
 */
class DigitalCollectiblesH49ViewHolder(
    itemView: View,
    private val loader: RecyclerViewDataLoader?,
    provider: MiscDataProvider?,
    viewHolderCache: ViewHolderCacheProvider?,
    val popup: RedesignCardsListPopup?,
    private val actionProvider: CardsActionProvider?
) : BaseViewHolder(itemView), H49ProgressBarInterface, CoroutineScope {

    //region Variables
    protected val provider = provider
    /**
     * Parent of every coroutine started with launch in this holder's own scope.
     * updateDigitalCollectibleTicket uses GlobalScope instead, so it is not a child of this job.
     */
    private var parentJob = Job()
    /**
     * Coroutines launched in this scope resume on the main thread, so they can touch views
     * directly.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + parentJob

    //Constant UI properties
    private var pagerAdapter: H49ContentViewPagerAdapter? = null
    /**
     * Set only when the popup is built, so showProgressBar and hideProgressBar do nothing before
     * the first showEditPopUp.
     */
    private var spinner: ProgressSpinner? = null
    private var spinnerContainer: ViewGroup? = null
    /**
     * Last page chosen in the carousel, written by onPageSelected. It is kept across renders, so a
     * re-render restores that page on both the adapter and the pager.
     */
    private var contentPosition = 0

    /**
     * Bound to the looper of the thread that builds the holder. The !! throws if that thread has
     * no looper. All autoplay timers go through this one handler, so
     * removeCallbacksAndMessages(null) cancels every pending page change at once.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Assigned in bind before renderCard runs. renderCard and showEditPopUp read it, so neither
     * may run before a bind that found a ticket.
     */
    private lateinit var style: Style

    /**
     * Holds the CardOptionsUpdated subscription and the two autoplay subscriptions. setUpRxEvents
     * registers only while it is empty, so setUpRxEvents must run before renderCard adds the
     * autoplay ones, or the options subscription is never made.
     */
    private var subscription = CompositeSubscription()

    /**
     * Assigned only in showEditPopUp. Reading it before the first popup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: AlertDialog

    /**
     * Server-supplied label overrides, keyed by names such as "sectionLabel" or
     * "imageHeaderLabel". A missing key leaves the string resource or layout text in place.
     */
    private var additionalData: Map<String, String> = mutableMapOf<String, String>()

    // is autoplay possible with state of pager
    private var availableForAutoPlay: Boolean = true

    /**
     * Non-null means the timers, bus registrations and page listener are live for this attachment.
     * The detach handler clears it, and renderCard and the attach handler both test it.
     */
    private var pageChangeListener: ViewPager.SimpleOnPageChangeListener? = null
    //endregion

    //region Constant UI Elements
    private val cardHeaderTextContainer = itemView.findViewById<ViewGroup>(R.id.h49_header_text_container)

    private val standInfo = itemView.findViewById<WebView>(R.id.stand_info)

    private val sectionContainer = itemView.findViewById<ViewGroup>(R.id.section_container)
    private val sectionLabel = itemView.findViewById<FontTextView>(R.id.section_label)
    private val sectionText = itemView.findViewById<FontTextView>(R.id.section_text)

    private val rowContainer = itemView.findViewById<ViewGroup>(R.id.row_container)
    private val rowLabel = itemView.findViewById<FontTextView>(R.id.row_label)
    private val rowText = itemView.findViewById<FontTextView>(R.id.row_text)

    private val seatContainer = itemView.findViewById<ViewGroup>(R.id.seat_container)
    private val seatLabel = itemView.findViewById<FontTextView>(R.id.seat_label)
    private val seatText = itemView.findViewById<FontTextView>(R.id.seat_text)

    private val footerText = itemView.findViewById<WebView>(R.id.h49_footer_text)
    private val moreOptions = itemView.findViewById<ImageView>(R.id.more_options_button)

    private val contentPager = itemView.findViewById<ViewPager>(R.id.carousel_scroll_view)
    private val topOverlay = itemView.findViewById<ImageView>(R.id.h49_topoverlay)
    private val pageControl = itemView.findViewById<PageControl>(R.id.carousel_viewpager_page_control)
    private val badgeContainer = itemView.findViewById<FlexboxLayout>(R.id.h49_badges_container)

    /**
     * Background image view that is tinted with the card colour, or hidden when a background image
     * URL is used.
     */
    private val h49CardBG = itemView.findViewById<ImageView>(R.id.card_bg_image)

    //endregion

    //region Cache
    private val commemorativeTicketCache: MutableMap<Int, CommemorativeTicket>
    //endregion

    init{
        if(viewHolderCache == null)throw(IllegalArgumentException("Must provide cache"))
        // The cache comes from the provider, not from this holder. Entries are keyed by adapter
        // position, so a lookup gets whatever ticket was last bound at that position.
        commemorativeTicketCache = viewHolderCache.h49CommemorativeTicketCache

        // Off screen, or with its screen closed, the card lets go of the bus and its autoplay
        // timers; shown again without a new bind, it sets its ticket up again.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Runs only when a detach has cleared the listener and the pager has an adapter.
                // An adapter exists only if renderCard already ran, which also means style is set.
                if (pageChangeListener == null && pagerAdapter != null) {
                    // setUpRxEvents goes first while the subscription is empty, and then
                    // renderCard adds the autoplay registrations and a fresh page listener.
                    commemorativeTicketCache[adapterPosition]?.let { setUpRxEvents(); renderCard(it) }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // clear unsubscribes everything and leaves the composite reusable and empty, which
                // lets setUpRxEvents register again on the next attach.
                subscription.clear()
                // Drops every pending autoplay page change, so no page is switched while the card
                // is off screen.
                handler.removeCallbacksAndMessages(null)
                // Removes the listener before nulling it, so a later renderCard can add a new one
                // without stacking two.
                pageChangeListener?.let { contentPager.removeOnPageChangeListener(it) }
                pageChangeListener = null
            }
        })
    }

    /**
     * Needs a ticket from Card.getDigitalCollectibleItem. When there is none, the loader is asked
     * for it and the rest is skipped, so nothing is drawn in this call.
     */
    override fun bind(card: ShadowCard) {

        //Load missing CommemorativeTicket data here
        if(Card.getDigitalCollectibleItem(card) == null){
            loader?.loadDataFor(card,adapterPosition)
        }

        // From here, styling, subscription setup, caching and labels happen before renderCard,
        // which needs style and the cache entry already in place.
        Card.getDigitalCollectibleItem(card)?.also {

            updateStyling(card.style)

            // Registers at most once while the card is on screen, because setUpRxEvents checks for
            // existing subscriptions.
            setUpRxEvents()

            style = card.style
            additionalData = card.additionalCardData

            // Stores the ticket under the current adapter position for showEditPopUp and for
            // re-rendering on reattach.
            commemorativeTicketCache[adapterPosition] = it

            // Each label uses its additionalData override when the key is present, else the
            // localized default string.
            sectionLabel.text = if(additionalData.containsKey("sectionLabel")){
                additionalData["sectionLabel"]
            } else{
                context.getString(R.string.section)
            }

            rowLabel.text = if(additionalData.containsKey("rowLabel")){
                additionalData["rowLabel"]
            } else{
                context.getString(R.string.row)
            }

            seatLabel.text = if(additionalData.containsKey("seatLabel")){
                additionalData["seatLabel"]
            } else{
                context.getString(R.string.seat)
            }

            // The pager's background must be a GradientDrawable, or this cast throws. It is
            // cleared to transparent and given a 20dp corner radius.
            val bg = contentPager.background as GradientDrawable
            bg.setColor(Color.TRANSPARENT)
            bg.cornerRadius = UiUtils.dpToPixels(20).toFloat()

            renderCard(it)
        }
    }

    /**
     * A ticket with no contents makes the action provider remove the card, and the rest of the
     * method is skipped.
     */
    fun renderCard(ticket: CommemorativeTicket) {
        // For example, a ticket with an empty contents list is removed at bindingAdapterPosition,
        // and no WebView, badge or carousel work is done for it.
        if(ticket.contents.isEmpty()){
            actionProvider?.removeCardAtPosition(bindingAdapterPosition)
            return
        }

        //region Stand Section
        if (!ticket.headerHtml.isNullOrEmpty()) {
            standInfo.setBackgroundColor(Color.TRANSPARENT)
            standInfo.settings.defaultFontSize= 14
            standInfo.settings.allowFileAccess = true
            // The header HTML is wrapped in a page whose body colour is the card's primary text
            // colour as a hex string. The asset base URL makes relative references inside the HTML
            // resolve against the app's asset folder.
            standInfo.loadDataWithBaseURL(
                "file:///android_asset/",
                "<html><head><style type=\"text/css\">body{color:  " + UiUtils.hexFromColorInt(style.getCardPrimaryTextColor(context)) + "; font-family: 'San Francisco', 'Open Sans', 'Helvetica Neue', arial, sans-serif;}</style></head>${ticket.headerHtml}</html>",
                "text/html; charset=UTF-8",
                "utf-8",
                null
            )
            standInfo.show()
        } else {
            standInfo.hide()
        }
        //endregion

        //region Footer

        if (!ticket.footerHtml.isNullOrEmpty()) {
            footerText.setBackgroundColor(Color.TRANSPARENT)
            footerText.settings.defaultFontSize= 12
            footerText.settings.allowFileAccess = true
            footerText.loadDataWithBaseURL(
                "file:///android_asset/",
                "<html><head><style type=\"text/css\">body{color: " + UiUtils.hexFromColorInt(style.getCardTertiaryTextColor(context)) + "; font-family: 'San Francisco', 'Open Sans', 'Helvetica Neue', arial, sans-serif;}</style></head>${ticket.footerHtml}</html>",
                "text/html; charset=UTF-8",
                "utf-8",
                null
            )
            footerText.show()
        } else {
            footerText.hide()
        }
        //endregion

        //region More Options
        if (style.showShareButton && ticket.menu.isNotEmpty()){
            // The screenshot is taken before showCardOptions because it writes the image URI into
            // ticket.imageUrl, which the options then receive.
            moreOptions.setOnClickListener {
                // Capture the screenshot as an image
                takeScreenshotAndSave(ticket)

                // The button appears only when the style allows sharing and the ticket has menu
                // entries; otherwise it is hidden.
                provider?.showCardOptions(ticket, style)
            }
            moreOptions.show()
        } else {
            moreOptions.hide()
        }
        //endregion

        //region Content Carousel
        sectionContainer.hide()
        // Section, row and seat rows are always hidden here, so the carousel is the only seat area
        // visible on the card.
        rowContainer.hide()
        seatContainer.hide()

        if(ticket.contents.isNotEmpty()) {
            // Only contents marked selected are shown, in their natural sort order. Content must
            // therefore be Comparable.
            val contents = ticket.contents
                .filter { content ->
                    content.selected == true
                }
                .sorted()
                .toMutableList()

            // With nothing selected, the first content is shown alone. Example: three contents,
            // none selected, give a one-page pager with contents[0].
            if (contents.isEmpty()) contents.add(ticket.contents[0])

            // One adapter per holder. Later renders only swap its contents, so the adapter is
            // created only once.
            if(pagerAdapter == null){
                pagerAdapter = H49ContentViewPagerAdapter(context, contents).also {
                    contentPager.adapter = it
                }
            }else{
                pagerAdapter?.updateContents(contents)
            }
            // One dot per shown content, not per ticket content. Example: 5 contents with 2
            // selected give 2 dots.
            pageControl.setNumberOfDots(contents.size)
            pageControl.updateStyling(
                style.getCardPrimaryTintColor(context),
                style.getCardSecondaryTextColor(context),
                style.cardCarousalPaginationStyles
            )
            (contentPager.adapter as H49ContentViewPagerAdapter).currentPosition =
                contentPosition
            // The adapter's position is set before the pager's current item, so the adapter
            // already knows the page when it is selected.
            contentPager.currentItem = contentPosition


            // A single page needs no dots, so the control is hidden.
            if (contents.size > 1) {
                pageControl.show()
            } else {
                pageControl.hide()
            }

            // The timers, bus registrations and page listener are set up once while the card is on
            // screen, because pageChangeListener is non-null until the card is detached.
            if(pageChangeListener == null){
                // Starts the chain only for a first page that is not video/mp4, comparing
                // case-insensitively. A video first page waits for a CardH49VideoComplete event
                // instead.
                if(isAutoPlayEnabled(context)) {
                    // The adapter's first content is used because the first page shown is treated
                    // as page 0.
                    if (!(contentPager.adapter as H49ContentViewPagerAdapter).contents[0].type.equals("video/mp4", true)) {
                        // Autoplay is checked again when the timer fires, since the user may have
                        // started dragging or turned autoplay off during the delay.
                        handler.postDelayed({
                            if (isAutoPlayEnabled(context))
                                contentPager.setCurrentItem(1, true)
                        }, ticket.autoPlayPeriod)
                    }
                }

                // Handles a video finishing: the carousel moves on only if the event's uuid
                // matches the content on the current page.
                subscription.add(RxBus.getInstance().register(CardH49VideoComplete::class.java) {

                    // Drops the last sticky event, as the options handler does, so a later
                    // registration does not act on it again.
                    RxBus.getInstance().removeLastStickyEvent()

                    if (isAutoPlayEnabled(context)) {
                        // The uuid match is case-insensitive. Events from another card's videos or
                        // from a page no longer shown are ignored.
                        if (it.uuid.equals(
                                (contentPager.adapter as H49ContentViewPagerAdapter).contents[contentPager.currentItem].uuid,
                                true
                            )
                        ) {
                            // Wraps to the start. Example: the event reports position 2 with 3
                            // pages, so (2 + 1) % 3 = 0 and the pager returns to the first page.
                            itemView.post {
                                contentPager.setCurrentItem(
                                    (it.position + 1) % (contentPager.adapter as H49ContentViewPagerAdapter).count
                                )
                            }
                        }
                    }
                })

                // An external autoplay tick moves a non-video page to the next page, wrapping with
                // % count. Video pages are left to their completion event.
                subscription.add(RxBus.getInstance().register(CardH49AutoPlayEvent::class.java) {
                    if (isAutoPlayEnabled(context)) {
                        // Example: on page 1 of 2 showing an image, (1 + 1) % 2 = 0 goes back to
                        // the first page.
                        if(!(contentPager.adapter as H49ContentViewPagerAdapter).contents[contentPager.currentItem].type.equals("video/mp4", true )){
                            itemView.post {
                                contentPager.setCurrentItem(
                                    (contentPager.currentItem + 1) % (contentPager.adapter as H49ContentViewPagerAdapter).count
                                )
                            }
                        }
                    }
                })


                // Each page selection records the position, updates the dots, starts that page's
                // video, and re-arms the timer. So there is at most one pending timer, always for
                // the page now shown.
                pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        // Kept in contentPosition so a later renderCard returns to this page.
                        contentPosition = position
                        (contentPager.adapter as H49ContentViewPagerAdapter).currentPosition =
                            contentPosition
                        pageControl.setSelected(position)
                        (contentPager.adapter as H49ContentViewPagerAdapter).let {
                            // Asks the adapter to start the video for the selected content's uuid.
                            // This happens on every selection, including non-video pages.
                            it.startVideo(it.contents[position].uuid)
                        }

                        //cancel previously posted handlers
                        handler.removeCallbacksAndMessages(null)

                        // Non-video pages schedule the next page after ticket.autoPlayPeriod.
                        // Video pages schedule nothing and rely on the completion event.
                        if (isAutoPlayEnabled(context)) {
                            if(!(contentPager.adapter as H49ContentViewPagerAdapter).contents[position].type.equals("video/mp4", true )) {
                                // Example: with 4 pages and position 3 selected, the timer moves
                                // to (3 + 1) % 4 = 0 with smooth scrolling.
                                handler.postDelayed({
                                    if (isAutoPlayEnabled(context)) {
                                        contentPager.setCurrentItem(
                                            (position + 1) % (contentPager.adapter as H49ContentViewPagerAdapter).count,
                                            true
                                        )
                                    }
                                }, ticket.autoPlayPeriod)
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // Autoplay is paused only while the user drags. Idle and settling both
                        // allow it again.
                        availableForAutoPlay = state != ViewPager.SCROLL_STATE_DRAGGING
                    }
                }

                // Attached once per on-screen period. The detach handler removes this same
                // instance.
                contentPager.addOnPageChangeListener(pageChangeListener!!)

            }

        }
        //endregion

        //region TopImage
        if (!ticket.topOverlayUrl.isNullOrEmpty()) {
            // Picasso loads the overlay only when a URL is present.
            Picasso.get().load(ticket.topOverlayUrl)
                .into(topOverlay)
        }
        //endregion

        addBadges(ticket.badges)
    }

    /**
     * Captures the whole card view as a JPEG at quality 100 in the app cache dir, reusing the
     * fixed name temporary.jpg, so each capture overwrites the last one.
     */
    private fun takeScreenshotAndSave(commemorativeTicket: CommemorativeTicket): File {
        // The drawing cache is switched on just long enough to copy its bitmap and then switched
        // off again.
        itemView.isDrawingCacheEnabled = true
        val bitmap = Bitmap.createBitmap(itemView.drawingCache)
        itemView.isDrawingCacheEnabled = false

        // Writes synchronously on the calling thread, which is the click handler's thread.
        val file = File(context.cacheDir, "temporary" + ".jpg")
        val out = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.flush()
        out.close()
        // Puts the file's URI on the ticket as its imageUrl. That side effect is what
        // showCardOptions relies on.
        commemorativeTicket.imageUrl = file.toURI().toString()
        return file
    }

    private fun isAutoPlayEnabled(context: Context): Boolean {

        // Both conditions must hold: no drag in progress, and the autoplay preference is on.
        return availableForAutoPlay && H49PreferenceManager.getAutoPlay(context)
    }

    private fun setUpRxEvents(){
        // Registers once while the card is on screen; detaching clears the subscription.
        if(!subscription.hasSubscriptions()){
            // Each CardOptionsUpdated event is passed, together with this holder, to
            // setUpRxEventsUpdate in a coroutine on the main dispatcher under parentJob.
            subscription.add(RxBus.getInstance().register(CardOptionsUpdated::class.java) {
                // Clears the sticky event, so a later registration does not open the popup again.
                RxBus.getInstance().removeLastStickyEvent()
                it?.also { bus ->
                    launch {
                        // Runs inside this holder's scope, so it is a child of parentJob.
                        setUpRxEventsUpdate(this@DigitalCollectiblesH49ViewHolder, bus)
                    }
                }
            })
        }
    }

    private fun addBadges(badges: ArrayList<Badge>) {
        // Cleared first so that re-rendering does not stack duplicate badge views.
        badgeContainer.removeAllViews()

        // Only selected badges are shown, in their natural sort order. Each one is a circle
        // inflated from h49_circular_badges.
        badges.filter { it.selected }
            .sorted()
            .forEach { badge ->
                (LayoutInflater.from(context).inflate(
                    R.layout.h49_circular_badges,
                    badgeContainer,
                    false
                ) as ViewGroup)
                    .also {
                        val badgeImage = it.findViewById<ImageView>(R.id.achievement_badge_image)

                        // The inflated badge background must be a GradientDrawable. It is filled
                        // with the secondary tint colour at half alpha.
                        val bg = it.background as GradientDrawable
                        bg.setColor(UiUtils.updateAlpha(style.getCardSecondaryTintColor(context), 0.5F))

                        if (!TextUtils.isEmpty(badge.imageUrl)) {
                            Picasso.get().load(badge.imageUrl).into(badgeImage)
                            badgeImage.show()
                        } else {
                            // A badge without an image URL keeps its circle but shows no image.
                            badgeImage.makeInvisible()
                        }

                        // Tapping a badge hands its link to YCUrlResolver to open.
                        it.setOnClickListener {
                            YCUrlResolver.get()
                                .resolveUrl(badge.link, context)
                        }

                        badgeContainer.addView(it)
                    }
            }
    }

    /**
     * Opens the edit wizard only for the ticket currently cached at this holder's position, and
     * only if its uuid matches the requested one.
     */
    fun showEditPopUp(uuid: String?) {

        // The uuid comparison is case-insensitive. A request for any other uuid, or a position
        // with no cached ticket, returns without showing anything.
        if (!commemorativeTicketCache.containsKey(adapterPosition) || !commemorativeTicketCache[adapterPosition]!!.uuid.equals(uuid, true)) {
            return
        }
        // The non-null assertion holds because the guard above has just checked the key.
        val ticket = commemorativeTicketCache[adapterPosition]!!
        // The popup layout is inflated into this full-size FrameLayout, which becomes the dialog's
        // content view.
        val popupContainer = FrameLayout(context)
        popupContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // CardDialogTheme styles the dialog window. Tapping outside cancels it, which runs the
        // cancel listener below.
        val builder = AlertDialog.Builder(popupContainer.context, R.style.CardDialogTheme).setView(popupContainer)
        this.dialog = builder.create()
        this.dialog.setCanceledOnTouchOutside(true)
        // Inflating with popupContainer as parent attaches the layout, and the returned view is
        // the container holding it.
        val popupView = dialog.layoutInflater.inflate(R.layout.card_h49_popup, popupContainer)

        //Styling
        popupView.background = GradientDrawable().getStyledRectangleDrawable(
            style.getCardBGColor(context),
            style.getCardBorderColor(context),
            1,
            10
        )
        // The spinner fields now point into this popup, so showProgressBar and hideProgressBar act
        // on the newest dialog.
        spinner = popupView.findViewById(R.id.h49_spinner)
        spinnerContainer = popupView.findViewById(R.id.h49_spinner_frame)

        val title = popupView.findViewById<FontTextView>(R.id.h49_popup_title)
        val cancel = popupView.findViewById<FontTextView>(R.id.cancel_btn)
        val save = popupView.findViewById<FontTextView>(R.id.save_btn)

        title.setTextColor(style.getCardPrimaryTextColor(context))
        if(additionalData.containsKey("innerTitle")){
            title.text = additionalData["innerTitle"]
        }

        cancel.setTextColor(style.getCardTertiaryTextColor(context))
        cancel.background = GradientDrawable().getStyledRectangleDrawable(
            0,
            style.getCardTertiaryTintTextColor(context),
            2,
            10
        )

        save.setTextColor(style.getCardPrimaryTintTextColor(context))
        save.background = GradientDrawable().getStyledRectangleDrawable(
            style.getCardPrimaryTintColor(context),
            style.getCardPrimaryTintColor(context),
            2,
            10
        )

        val divider1 = popupView.findViewById<View>(R.id.h49_popup_divider_1)
        val divider2 = popupView.findViewById<View>(R.id.h49_popup_divider_2)
        val divider3 = popupView.findViewById<View>(R.id.h49_popup_divider_3)

        // All three dividers share the tertiary tint colour.
        listOf(divider1, divider2, divider3).forEach {
            it.setBackgroundColor(style.getCardTertiaryTintColor(context))
        }

        // Indicator 1 starts 3dp tall in the primary tint. Indicator 2 gets the same height and
        // colour only when step 2 is completed in the save handler.
        val stepIndicator1 = popupView.findViewById<View>(R.id.step_1_indicator)
        val stepIndicator2 = popupView.findViewById<View>(R.id.step_2_indicator)
        stepIndicator1.setBackgroundColor(style.getCardPrimaryTintColor(context))
        (stepIndicator1.layoutParams as  ConstraintLayout.LayoutParams).also {
            it.height = UiUtils.pixelsFromDips(3, context)
            stepIndicator1.layoutParams = it
        }
        // The second indicator starts in the secondary tint text colour and is changed to the
        // primary tint when it is marked complete.
        stepIndicator2.setBackgroundColor(style.getCardSecondaryTintTextColor(context))

        val step1 = popupView.findViewById<FontTextView>(R.id.h49_step_1)
        val step2 = popupView.findViewById<FontTextView>(R.id.h49_step_2)
        val step3 = popupView.findViewById<FontTextView>(R.id.h49_step_3)
        step1.background = GradientDrawable().getStyledCircleDrawable(
            style.getCardPrimaryTintColor(context),
            style.getCardPrimaryTintColor(context),
            1
        )
        step1.setTextColor(style.getCardPrimaryTintTextColor(context))

        step2.background = GradientDrawable().getStyledCircleDrawable(
            style.getCardSecondaryTintColor(context),
            style.getCardSecondaryTintTextColor(context),
            1
        )
        step2.setTextColor(style.getCardSecondaryTextColor(context))

        step3.background = GradientDrawable().getStyledCircleDrawable(
            style.getCardSecondaryTintColor(context),
            style.getCardSecondaryTintTextColor(context),
            1
        )
        step3.setTextColor(style.getCardSecondaryTextColor(context))

        // The three seat inputs share the same rounded rectangle style, with secondary tint fill,
        // secondary tint text border, and 6 corner radius.
        val info_container = popupView.findViewById<ViewGroup>(R.id.seat_info_container)
        val info_container_label = info_container.findViewById<FontTextView>(R.id.h49_seat_info)
        val info_container_section = info_container.findViewById<EditText>(R.id.h49_popup_section)
        val info_container_row = info_container.findViewById<EditText>(R.id.h49_popup_row)
        val info_container_seat = info_container.findViewById<EditText>(R.id.h49_popup_seat)

        info_container_section.background = GradientDrawable().getStyledRectangleDrawable(
            style.getCardSecondaryTintColor(context),
            style.getCardSecondaryTintTextColor(context),
            1,
            6
        )
        info_container_section.setHintTextColor(style.getCardSecondaryTextColor(context))
        info_container_section.setTextColor(style.getCardSecondaryTextColor(context))

        info_container_row.background = GradientDrawable().getStyledRectangleDrawable(
            style.getCardSecondaryTintColor(context),
            style.getCardSecondaryTintTextColor(context),
            1,
            6
        )
        info_container_row.setHintTextColor(style.getCardSecondaryTextColor(context))
        info_container_row.setTextColor(style.getCardSecondaryTextColor(context))

        info_container_seat.background = GradientDrawable().getStyledRectangleDrawable(
            style.getCardSecondaryTintColor(context),
            style.getCardSecondaryTintTextColor(context),
            1,
            6
        )
        info_container_seat.setHintTextColor(style.getCardSecondaryTextColor(context))
        info_container_seat.setTextColor(style.getCardSecondaryTextColor(context))

        info_container_label.setTextColor(style.getCardPrimaryTextColor(context))
        if(additionalData.containsKey("seatHeaderLabel")){
            info_container_label.text = additionalData["seatHeaderLabel"]
        }

        // Badge step views, all looked up inside the badge container.
        val badgeContainer = popupView.findViewById<ViewGroup>(R.id.badge_selection_container)
        val badgeTitle = badgeContainer.findViewById<FontTextView>(R.id.h49_badges_title)
        val badgeCaro = badgeContainer.findViewById<RecyclerView>(R.id.badge_recycler)
        val badgeDescription = badgeContainer.findViewById<FontTextView>(R.id.h49_badge_selector_description)
        val badgePaginator = badgeContainer.findViewById<PageControl>(R.id.badge_page_control)
        badgePaginator.updateStyling(
            style.getCardPrimaryTintColor(context),
            style.getCardSecondaryTintTextColor(context),
            style.cardCarousalPaginationStyles
        )

        // Content upload step views, all looked up inside the content container.
        val contentContainer = popupView.findViewById<ViewGroup>(R.id.content_upload_container)
        val contentTitle = contentContainer.findViewById<FontTextView>(R.id.h49_content_upload_title)
        val contentRecycler = contentContainer.findViewById<RecyclerView>(R.id.content_recycler)
        val contentFooter = contentContainer.findViewById<FontTextView>(R.id.h49_content_upload_description)
        val contentPaginator = contentContainer.findViewById<PageControl>(R.id.content_page_control)
        contentPaginator.updateStyling(
            style.getCardPrimaryTintColor(context),
            style.getCardSecondaryTintTextColor(context),
            style.cardCarousalPaginationStyles
        )

        // One dot per page of 4, counting a partly filled last page. Example: 6 contents give 2
        // dots, and 9 give 3. The dots are shown only above 4 contents.
        contentPaginator.setNumberOfDots((ticket.contents.size + 3) / 4);
        // Example: with exactly 4 contents there is 1 dot and the control is hidden. With 5 there
        // are 2 dots and it is shown.
        if (ticket.contents.size  > 4) {
            contentPaginator.show()
        } else {
            contentPaginator.hide()
        }

        //region Main Popup Content
        badgeTitle.setTextColor(style.getCardPrimaryTextColor(context))
        badgeDescription.setTextColor(style.getCardPrimaryTextColor(context))

        contentTitle.setTextColor(style.getCardPrimaryTextColor(context))
        contentFooter.setTextColor(style.getCardPrimaryTextColor(context))

        if(additionalData.containsKey("imageHeaderLabel")){
            contentTitle.text = additionalData["imageHeaderLabel"]
        }
        if(additionalData.containsKey("imageFooterText")){
            contentFooter.text = additionalData["imageFooterText"]
        }
        if(additionalData.containsKey("badgeHeaderLabel")){
            badgeTitle.text = additionalData["badgeHeaderLabel"]
        }
        if(additionalData.containsKey("badgeFooterText")){
            badgeDescription.text = additionalData["badgeFooterText"]
        }

        // The section, row and seat entries are HeaderText objects taken from the ticket's map.
        // The save handler writes the typed values back into these same objects.
        val headerTexts = ticket.headerTextMap

        val section: HeaderText? = headerTexts["section"]
        val row: HeaderText? = headerTexts["row"]
        val seat: HeaderText? = headerTexts["seat"]

        // The seat step is used when at least one of section, row or seat is editable. Otherwise
        // the wizard starts at the content step.
        if ((section?.editable == true || row?.editable == true || seat?.editable == true)) {
            //editable
            //step 1 - section,row,seat
            //step 2 - content images
            //step 3 - badges

            //show step 1

            // - section header
            section?.also {
                // Editable entries get an EDITABLE buffer and the others a NORMAL one. An absent
                // entry hides its field.
                info_container_section.setText(
                    it.value,
                    if (it.editable) {
                        TextView.BufferType.EDITABLE
                    } else {
                        TextView.BufferType.NORMAL
                    }
                )
                // When max_length is set, it becomes a length filter. Example: max_length 3 stops
                // typing after three characters.
                it.max_length?.also { ml ->
                    info_container_section.filters = arrayOf(InputFilter.LengthFilter(ml.toInt()))
                }
                // The hint uses the additionalData label when present, else the HeaderText's own
                // name.
                info_container_section.hint = if(additionalData.containsKey("sectionLabel")){
                    additionalData["sectionLabel"]
                }else{
                    it.name
                }

                info_container_section.show()
            } ?: run {
                info_container_section.hide()
            }

            // - Row header
            row?.also {
                info_container_row.setText(
                    it.value,
                    if (it.editable) {
                        TextView.BufferType.EDITABLE
                    } else {
                        TextView.BufferType.NORMAL
                    }
                )

                it.max_length?.also { ml ->
                    info_container_row.filters = arrayOf(InputFilter.LengthFilter(ml.toInt()))
                }
                info_container_row.hint = if(additionalData.containsKey("rowLabel")){
                    additionalData["rowLabel"]
                }else{
                    it.name
                }

                info_container_row.show()
            } ?: run {
                info_container_row.hide()
            }

            // - seat header
            seat?.also {
                info_container_seat.setText(
                    it.value,
                    if (it.editable) {
                        TextView.BufferType.EDITABLE
                    } else {
                        TextView.BufferType.NORMAL
                    }
                )

                it.max_length?.also { ml ->
                    info_container_seat.filters = arrayOf(InputFilter.LengthFilter(ml.toInt()))
                }
                info_container_seat.hint = if(additionalData.containsKey("seatLabel")){
                    additionalData["seatLabel"]
                }else{
                    it.name
                }

                info_container_seat.show()
            } ?: run {
                info_container_seat.hide()
            }

            // Step 1 is now visible, and the save handler's first branch will run on the next tap.
            info_container.show()
            //Skip to step 2 when next is pressed
            step2.show()

            //mark step 3 for later
            step3.show()

        } else {
            //Not Editable
            //Hide info container
            info_container.hide()

            //Skip to Content Step
            step2.hide()
            // Without editable fields, the content step is shown first. Step 2's circle is hidden
            // and step 3 is relabelled with the string _2.
            contentContainer.show()
            listOf(step3).forEach {
                it.text = context.getString(R.string._2)
            }


        }

        //endregion

        //region Fill Content Images
        val mCardAdapter = H49ContentGridViewAdapter(
            style,
            ticket,
            provider,
            this.popup,
            this
        )
        // The content grid adapter gets this holder as its progress bar interface, along with the
        // provider and popup it works with.
        contentRecycler.adapter = mCardAdapter
        // Tracks horizontal scrolling so the page dots follow the content grid.
        contentRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // select the dot of the page currently scrolled to
                if (recyclerView.width > 0) {
                    // Page index is offset divided by width. Example: width 1000px and offset
                    // 2500px select dot 2. The width check avoids dividing by zero before layout.
                    contentPaginator.setSelected(recyclerView.computeHorizontalScrollOffset() / recyclerView.width)
                }
            }
        })


        // The badge adapter shows every badge of the ticket in the grid, not only the selected
        // ones.
        val badgesAdapter = H49BadgeGridViewAdapter(style, ticket)
        badgeCaro.adapter = badgesAdapter

        // From 20 badges upward, a 5-row horizontal grid is used and a page holds 20. Example: 45
        // badges give 3 dots, counting the partly filled last page. Below 20 badges, one row is
        // used with 4 per page.
        if(ticket.badges.size > 19) {
            badgeCaro.layoutManager = GridLayoutManager(context, 5, RecyclerView.HORIZONTAL, false)
            badgePaginator.setNumberOfDots((ticket.badges.size + 19) / 20)
            // Exactly 20 badges fill a single page, so one dot is computed and the control is
            // hidden.
            if (ticket.badges.size  > 20) {
                badgePaginator.show()
            } else {
                badgePaginator.hide()
            }
        }else{
            badgeCaro.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
            // Example: 7 badges give (7 + 3) / 4 = 2 dots, and the control is shown because 7 is
            // above 4.
            badgePaginator.setNumberOfDots((ticket.badges.size + 3) / 4)
            if (ticket.badges.size  > 4) {
                badgePaginator.show()
            } else {
                badgePaginator.hide()
            }
        }

        // Same offset-to-page mapping as the content grid, for the badge dots.
        badgeCaro.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // select the dot of the page currently scrolled to
                if (recyclerView.width > 0) {
                    // Example: width 800px and offset 800px select dot 1.
                    badgePaginator.setSelected(recyclerView.computeHorizontalScrollOffset() / recyclerView.width)
                }
            }
        })


        //endregion

        badgeContainer.hide()

        // Each tap on save moves forward one step. The branches are tested in order, so the seat
        // step wins whenever its container is visible, then the content step. Once the badge step
        // is showing, a tap saves the ticket.
        save.setOnClickListener {
            when {
                info_container.visibility == View.VISIBLE -> {
                    // The typed text is written back into the ticket's HeaderText objects for
                    // every entry that is present, editable or not. An absent entry is skipped by
                    // the safe call.
                    section?.value = info_container_section.text.toString()
                    row?.value = info_container_row.text.toString()
                    seat?.value = info_container_seat.text.toString()

                    //Hide step 1
                    info_container.hide()
                    //show next step
                    contentContainer.show()

                    //mark step1 as complete
                    stepIndicator1.show()

                    //mark step 2
                    listOf(step2).forEach {
                        it.background = GradientDrawable().getStyledCircleDrawable(
                            style.getCardPrimaryTintColor(context),
                            style.getCardPrimaryTintColor(context),
                            1
                        )
                        it.setTextColor(style.getCardPrimaryTintTextColor(context))
                    }

                    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(info_container.windowToken, 0)
                }

                // Reached after the seat step, or at the start when nothing is editable.
                contentContainer.visibility == View.VISIBLE -> {
                    //Hide step 2
                    contentContainer.hide()
                    //show next step
                    badgeContainer.show()

                    //mark step 2 as complete
                    (stepIndicator2.layoutParams as  ConstraintLayout.LayoutParams).also {
                        it.height = UiUtils.pixelsFromDips(3, context)
                        stepIndicator2.layoutParams = it
                    }
                    stepIndicator2.setBackgroundColor(style.getCardPrimaryTintColor(context))

                    //mark step 3
                    listOf(step3).forEach {
                        it.background = GradientDrawable().getStyledCircleDrawable(
                            style.getCardPrimaryTintColor(context),
                            style.getCardPrimaryTintColor(context),
                            1
                        )
                        it.setTextColor(style.getCardPrimaryTintTextColor(context))
                    }
                    // Only on the last step does the button read save.
                    save.text = context.getString(R.string.save)
                }

                else -> {
                    // The badge step is the only remaining state. The ticket, with its edited
                    // header values, goes to the update task.
                    updateDigitalCollectibleTicket(ticket)
                }
            }
        }

        // The grid adapter is cleared before the dialog closes.
        cancel.setOnClickListener {
            //Cleanup
            mCardAdapter.clear()

            dialog.dismiss()
        }

        // Cancelling by tapping outside clears the adapter too, so it is cleared however the
        // dialog is closed.
        dialog.setOnCancelListener {
            //Cleanup
            mCardAdapter.clear()
            dialog.dismiss()
        }

        // Dismissal also clears the adapter, so dismiss calls made elsewhere clean up as well.
        dialog.setOnDismissListener {
            //Cleanup
            mCardAdapter.clear()
        }

        // The dialog opens on whichever step the branches above made visible.
        dialog.show()
    }

    //region Styling

    override fun updateCardPrimaryTextColor(color: Int) {
        // The more options icon takes the primary text colour as its tint.
        super.updateCardPrimaryTextColor(color)

        moreOptions.setColorFilter(color)
    }

    /**
     * Section, row and seat values use the primary tint text colour.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        super.updateCardPrimaryTintTextColor(color)

        sectionText.setTextColor(color)
        rowText.setTextColor(color)
        seatText.setTextColor(color)
    }

    /**
     * Section, row and seat labels use the secondary tint text colour.
     */
    override fun updateCardSecondaryTintTextColor(color: Int) {
        super.updateCardSecondaryTintTextColor(color)

        sectionLabel.setTextColor(color)
        rowLabel.setTextColor(color)
        seatLabel.setTextColor(color)
    }

    /**
     * Does not call the base drawing. The card shows its background image view tinted with
     * cardBGColor, and the border colour and corner radii are not used.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftBorderRadius: Int,
        topRightBorderRadius: Int,
        bottomRightBorderRadius: Int,
        bottomLeftBorderRadius: Int
    ) {
        // Shown here and hidden in updateCardBackgroundImage, so whichever of the two runs last
        // decides whether the tinted view appears.
        h49CardBG.show()
        h49CardBG.setColorFilter(cardBGColor)
    }

    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomRightRadius: Int,
        bottomLeftRadius: Int
    ) {
        // When a background image URL is used, the tinted view is hidden and the base class draws
        // the image.
        h49CardBG.hide()
        super.updateCardBackgroundImage(cardBackgroundImageUrl,cardBGColor,cardBorderColor,topLeftRadius,topRightRadius,bottomRightRadius,bottomLeftRadius)
    }

    //endregion

    private fun updateDigitalCollectibleTicket(mTicket: CommemorativeTicket) {
        // Starts the update on the main dispatcher in GlobalScope, passing this holder so the task
        // can drive the progress spinner.
        GlobalScope.launch(Dispatchers.Main) {
            updateDigitalCollectibleTicketTask(mTicket, this@DigitalCollectiblesH49ViewHolder)
        }
    }

    /**
     * Posting runs the change on the UI thread, so the task may call this from any thread. Without
     * a popup, both safe calls do nothing.
     */
    override fun showProgressBar() {
        itemView.post {
            spinnerContainer?.run {
                show()
            }
            spinner?.run {
                startAnimation()
            }
        }
    }

    /**
     * Posted on the view as well, so it runs after any earlier show request already in the queue.
     */
    override fun hideProgressBar() {
        itemView.post {
            spinnerContainer?.run {
                hide()
            }
            spinner?.run {
                stopAnimation()
            }
        }
    }
}
