/*
 * Shows an event's ticket barcodes in a pager, optionally next to a voucher tab, and keeps the
 * screen at full brightness while it is open. onCreate builds a presenter from the launch extras
 * and binds this activity as its view. The presenter then calls back through the View methods,
 * which set up TicketPager. TicketPager saves the ticket list to a file and creates page fragments
 * that read that file. Once the first page exists, setupPageNavigation binds the page navigation
 * view to that page's inner ViewPager, and each inner page change is reported back to the
 * presenter.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.customui.TmxPageNavigationView
import com.dranotix.tickets.customui.TmxStickyViewPager
import com.dranotix.tickets.customui.TmxTabNavigationView
import com.dranotix.tickets.databinding.TicketsActivityTicketAccessViewBinding
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.permissions.ReadExternalPermissioner
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.ScreenshotObserver
import com.dranotix.tickets.util.setTicketsBrandingColor

import java.lang.ref.WeakReference

import org.koin.core.component.inject

/**
 * Acts as the presenter's view and also receives tab changes and background changes from the
 * barcode pages.
 */
class TmxTicketAccessPagerView : AppCompatActivity(), TmxTicketAccessContract.View,
    TmxTabNavigationView.NavigationListener, TmxTicketBarcodePagerContract.BackgroundChangeListener, TicketsSdkKoinComponent {
    /**
     * Inflated lazily on first access; every view field below goes through this binding, so
     * touching any of them inflates the layout.
     */
    private val binding by lazy { TicketsActivityTicketAccessViewBinding.inflate(layoutInflater) }
    private val mClRoot: ConstraintLayout by lazy { binding.ticketsClEventTicketsBarcode }
    private val mToolbar: Toolbar by lazy { binding.ticketsTicketAccessToolbar }
    private val mToolbarEvent: TextView by lazy { binding.ticketsTicketAccessToolbarEvent }
    private val mToolbarEventDetails: TextView by lazy {binding.ticketsTicketAccessToolbarDate}
    private val mIvEventImage: ImageView by lazy { binding.ticketsIvEventImageBarcode }
    private val mAlphaBackgroundView: View by lazy { binding.ticketsAlphaBackgroundView }
    private val mViewPager: TmxStickyViewPager by lazy { binding.ticketsTicketAccessViewPager }
    private val mBarcodePageNavigation: TmxPageNavigationView by lazy { binding.ticketsPageNavigationView }
    private val mTmxTabNavigationView: TmxTabNavigationView by lazy { binding.ticketsTabNavigationView }

    /**
     * Injected through Koin and only passed on to the model that the presenter wraps.
     */
    private val dataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject> by inject()

    /**
     * Built on first use, which is the setView call in onCreate. requireNotNull throws if the
     * activity was started without extras. "event_tickets" names a saved ticket file, not the
     * tickets themselves, and a missing ticket_position reads as 0.
     */
    private val mPresenter: TmxTicketAccessPresenter by lazy {
        val extras = requireNotNull(intent.extras)
        TmxTicketAccessPresenter(
            TmxTicketAccessModel(
                dataStorage,
                resources.getStringArray(R.array.tickets_ticket_access_tab_titles).toList(),
                PresenceSdkFileUtils.retrieveTicketList(this, extras.getString("event_tickets", "")),
                extras.getInt("ticket_position"),
                extras.getBoolean("filter_for_superbowl_only"))
        )
    }

    /**
     * Created eagerly with the activity and shared with screenshotObserver; the permission request
     * itself is launched at the end of onCreate.
     */
    private val readExternalPermissioner = ReadExternalPermissioner(this)
    /**
     * Listens only between onStart and onStop.
     */
    private val screenshotObserver: ScreenshotObserver by lazy { ScreenshotObserver(this, readExternalPermissioner) }

    /**
     * Read from the singleton once, on first access. Because it is a weak reference, the listener
     * it points to may already be gone, so callers must check get().
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy { TicketsSDKSingleton.contextMenuListener }

    companion object {
        const val ACTION_UPDATE_TICKETS = "com.dranotix.presence.action.UPDATE_TICKETS"
        const val ACTION_UPDATE_AVAILABLE_TICKETS = "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS"
        const val BUNDLE_EXTRAS = "extras"
        /**
         * Gives the first page time to build its inner ViewPager before the page navigation is
         * bound to it.
         */
        private const val SETUP_PAGE_NAVIGATION_DELAY_MILLIS = 300L
        /**
         * Fraction of the screen size used when loading the background image, for example
         * 1080x2340 pixels gives 864x1872.
         */
        private const val TARGET_BACKGROUND_IMAGE_SIZE = 0.80
    }

    /**
     * The presenter must receive its view before start(), because start drives the display
     * callbacks below; checkVoucher runs after start.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //screen brightness set to max while this screen is shown
        val lp = window.attributes
        // The override applies only to this window and ends when the activity is left.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL//set the largest value
        window.attributes = lp

        // With canScroll off, the outer page is changed by selectTab setting currentItem.
        mViewPager.canScroll = false

        // Must run after setContentView so that the root and toolbar views exist.
        applyWindowInsetsToViews()

        //Set action bar
        setSupportActionBar(mToolbar)
        // The event name and details are shown in custom toolbar TextViews instead of the default
        // title.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        mPresenter.setView(this)
        mPresenter.start(this)

        mPresenter.checkVoucher()

        readExternalPermissioner.launchReadPermission()
    }

    /**
     * Reacts only to ACTION_UPDATE_TICKETS. Since it is registered only while the activity is
     * resumed, broadcasts sent while it is paused are not seen.
     */
    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_UPDATE_TICKETS == intent.action) {
                updateTicketsFromCache()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction(ACTION_UPDATE_TICKETS)
        // Paired with the unregister in onPause, so each resume adds exactly one registration.
        LocalBroadcastManager.getInstance(this).registerReceiver(ticketsUpdateReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun onStart() {
        super.onStart()
        screenshotObserver.startListeningForScreenshots()
    }

    override fun onStop() {
        super.onStop()
        screenshotObserver.stopListeningForScreenshots()
    }

    /**
     * Super is not called: the activity finishes only through handleBackPressed once the presenter
     * replies, and nothing happens if the adapter is not a TicketPager.
     */
    override fun onBackPressed() {
        handleBackNavigation()
    }

    override fun onTabChanged(tab: TabLayout.Tab) {
        selectTab(tab)
    }

    /**
     * Tabbed mode: TicketPager.getCount equals the number of titles, and each tab position maps to
     * a pager position.
     */
    override fun displayTicketsWithAddedValue(tabTitles: List<String>, availableTickets: List<TmxEventTicketsResponseBody.EventTicket>, ticketPosition: Int) {
        // initialize ViewPager
        mViewPager.adapter = TicketPager(supportFragmentManager, tabTitles, availableTickets, ticketPosition)
        // initialize the tabs
        mTmxTabNavigationView.createTabs(tabTitles)
        // The listener is attached after the tabs are created; tab selection then moves the outer
        // pager through selectTab.
        mTmxTabNavigationView.setTabNavigationListener(this)
    }

    override fun displayAlertMessage(alertMessageResponseObject: TmxAlertMessageResponseObject) {
        DialogUtils.showAlertDialog(this, alertMessageResponseObject)
    }

    /**
     * With null titles, TicketPager has a single barcode page and no tabs are shown.
     */
    override fun displayTickets(availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?, ticketPosition: Int) {
        // initialize ViewPager
        mViewPager.adapter = TicketPager(supportFragmentManager, null, availableTickets, ticketPosition)
        // hide the tabs and it's layout
        mTmxTabNavigationView.visibility = View.GONE

        // Ensure that we apply the proper ticket sdk brandingColor to (native) views
        mPresenter.setTicketsBrandingColor(applicationContext)
    }

    /**
     * The ticket position is updated before the background change, so the presenter works with the
     * newly shown page.
     */
    override fun onBackgroundChanged(imageUrl: String?, vipColor: Int?, pageNumber: Int) {
        mPresenter.updateTicketPosition(pageNumber)
        mPresenter.onBackgroundChanged(imageUrl, vipColor)
    }

    /**
     * Returns the current barcode index to the caller under "ticket_infos" with RESULT_OK.
     */
    override fun handleBackPressed(currentPosition: Int) {
        val intent = Intent()
        intent.putExtra("ticket_infos", currentPosition)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Downscales and center-crops to 80% of the screen; on load failure the placeholder image is
     * shown.
     */
    override fun displayBackgroundImage(imageUrl: String) {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics) //get device width and height
        val width = metrics.widthPixels * TARGET_BACKGROUND_IMAGE_SIZE //set target width and height when display images
        val height = metrics.heightPixels * TARGET_BACKGROUND_IMAGE_SIZE

        Picasso.get()
            .load(imageUrl)
            .resize(width.toInt(), height.toInt())
            .centerCrop()
            .error(R.drawable.tickets_placeholder_event_image)
            .into(mIvEventImage)
    }

    /**
     * Clears any loaded image so the plain VIP color shows, and makes the overlay transparent so
     * it does not tint that color.
     */
    override fun displayVipColor(vipColor: Int) {
        mIvEventImage.setImageBitmap(null)
        mIvEventImage.setBackgroundColor(vipColor)
        mAlphaBackgroundView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Date plus venue uses the formatted string, a
     * single value is shown as is, and with neither the details line is hidden.
     */
    override fun displayEventTitle(eventName: String?, eventDate: String?, eventVenue: String?) {
        mToolbarEvent.text = eventName
        if(!TextUtils.isEmpty(eventDate) && !TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = getString(R.string.tickets_event_date_venue, eventDate, eventVenue)
        } else if(!TextUtils.isEmpty(eventVenue)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventVenue
        } else if(!TextUtils.isEmpty(eventDate)) {
            mToolbarEventDetails.visibility = View.VISIBLE
            mToolbarEventDetails.text = eventDate
        } else {
            mToolbarEventDetails.visibility = View.GONE
        }
    }

    override fun displayPageNavigation(display: Boolean) {
        mBarcodePageNavigation.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Saves the list to a file and broadcasts only its name under BUNDLE_EXTRAS/"event_tickets".
     * The action differs from ACTION_UPDATE_TICKETS, so this activity's own receiver ignores it.
     */
    override fun refreshTickets(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        val intent = Intent(ACTION_UPDATE_AVAILABLE_TICKETS)
        val extras = Bundle()
        PresenceSdkFileUtils.storeTicketList(eventTickets, "presence_sdk_tickets_for_barcode_view.ser")
        extras.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        intent.putExtra(BUNDLE_EXTRAS, extras)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * The event id depends on the ticket source: ARCHTICS and MICROFLEX use mEventId, HOST uses
     * mDiscoEventId, and other sources or a null ticket give none. The analytics event is sent
     * either way, with an empty bundle when there is no id.
     */
    override fun sendAnalytics(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        val intent = Intent()
        val extras = Bundle()

        var eventId: String? = null
        eventTicket?.let {
            eventId = when(it.source) {
                EventSource.ARCHTICS -> {
                    it.mEventId
                }

                EventSource.HOST -> {
                    it.mDiscoEventId
                }

                EventSource.MICROFLEX -> {
                    it.mEventId
                } else -> {
                    null
                }
            }
        }

        if (eventId != null) {
            extras.putString(UserAnalyticsActions.ActionData.EVENT_ID.actionDataName, eventId)
            intent.putExtras(extras)
        }
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName,
                extras
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Help is shown only in the host app and when the singleton allows it. The click listener
     * returns false, so the item is not consumed and selection continues to onOptionsItemSelected.
     */
    private fun setHelpVisibility(menu: Menu) {
        val help = menu.findItem(R.id.action_help)
        if (CommonUtils.checkIfTmApp(this) && TicketsSDKSingleton.canShowHelp) {
            help.isVisible = true
            help.setOnMenuItemClickListener {
                if (contextMenuListener != null) {
                    // Only checks that the reference holder exists; openHelp later checks whether
                    // the listener is still alive.
                    mPresenter.onHelpPressed()
                }
                false
            }
        } else {
            help.isVisible = false
        }
    }

    /**
     * Always uses mEventId whatever the source. The help analytics event is sent even when there
     * is no ticket or id.
     */
    override fun openHelp(eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        eventTicket?.let {
            val eventId = it.mEventId
            if (eventId != null) {
                contextMenuListener?.get()?.openHelp(this, eventId)
            }
        }

        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
            )
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button shares the hardware back path.
            android.R.id.home -> {
                handleBackNavigation()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Always asks page 0, the barcode page, for its index, even when the voucher tab is showing.
     */
    private fun handleBackNavigation() {
        val adapter = mViewPager.adapter as? TicketPager
        adapter?.let {
            val fragment = adapter.getRegisteredFragment(0)
            mPresenter.onBackPressed(getCurrentPagerIndex(fragment))
        }
    }

    /**
     * Pages that are not barcode pagers report index 0.
     */
    private fun getCurrentPagerIndex(pagerFragment: PagerFragment): Int {
        return if (pagerFragment is TmxTicketBarcodePagerContract.View) {
            pagerFragment.getCurrentPagerIndexPosition()
        } else {
            0
        }
    }

    /**
     * Moves the outer pager first, so the page navigation is bound to the newly selected page's
     * inner pager.
     */
    private fun selectTab(tab: TabLayout.Tab) {
        mViewPager.currentItem = tab.position
        setupPageNavigation(tab.position)
    }

    private fun setupPageNavigation(currentItem: Int) {
        val adapter = mViewPager.adapter as? TicketPager
        val pagerFragment = adapter?.getRegisteredFragment(currentItem)
        pagerFragment?.let {
            // The barcode page resumes at its inner pager's current ticket; other pages start at
            // 0.
            val anchor = if (currentItem == 0) pagerFragment.viewPager.currentItem else 0
            mBarcodePageNavigation.setViewPager(pagerFragment.viewPager, anchor, object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Order matters: the presenter stores the new position before it reacts to the
                    // page change and rechecks the voucher for that ticket.
                    mPresenter.updateTicketPosition(position)
                    mPresenter.onPageChanged()
                    mPresenter.checkVoucher()
                }
            })
        }
    }

    /**
     * Lays the content out behind the status and navigation bars, then pushes the toolbar and root
     * content clear of them.
     */
    @Suppress("DEPRECATION")
    private fun applyWindowInsetsToViews() {
        mClRoot.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Applies the system window insets once, then removes the listener
        ViewCompat.setOnApplyWindowInsetsListener(mClRoot) { _: View, insets: WindowInsetsCompat ->
            val mlp = mToolbar.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are added to (+=), so the listener is removed below; otherwise every new
            // inset dispatch would add the insets again.
            mlp.topMargin += insets.systemWindowInsetTop
            mlp.leftMargin += insets.systemWindowInsetLeft
            mlp.rightMargin += insets.systemWindowInsetRight
            mToolbar.layoutParams = mlp
            // The padding is built from the page navigation view's own padding plus the side and
            // bottom insets; top stays 0 because the toolbar margin already covers the status bar.
            mClRoot.setPadding(
                mBarcodePageNavigation.paddingLeft + insets.systemWindowInsetLeft,
                0,
                mBarcodePageNavigation.paddingRight + insets.systemWindowInsetRight,
                mBarcodePageNavigation.paddingBottom + insets.systemWindowInsetBottom
            )
            ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null)
            // Consumed so that child views do not apply the same insets a second time.
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Reads the BUNDLE_EXTRAS bundle from the activity's own intent. A missing bundle, a missing
     * or empty file name, or an empty ticket list leaves the current tickets as they are.
     */
    private fun updateTicketsFromCache() {
        val extras = intent.getBundleExtra(BUNDLE_EXTRAS)

        extras?.let {
            val eventTickentFile = it.getString("event_tickets")
            if (eventTickentFile != null && eventTickentFile.isNotEmpty()) {
                val eventTickets: List<TmxEventTicketsResponseBody.EventTicket> =
                    PresenceSdkFileUtils.retrieveTicketList(applicationContext, eventTickentFile)
                if (eventTickets.isNotEmpty()) {
                    mPresenter.swapTickets(eventTickets)
                }
            }
        }
    }

    override fun updateEventTitle(eventName: String?) {
        mToolbarEvent.text = eventName
    }

    /**
     * In tabbed mode the whole tab strip is hidden when there is no voucher.
     */
    override fun displayVoucherTab(hasVoucher: Boolean) {
        mTmxTabNavigationView.setVisibility(if (hasVoucher) View.VISIBLE else View.GONE)
    }

    /**
     * Branding is applied to the page navigation view, the toolbar and the root layout.
     */
    override fun setTicketsBrandingColor() {
        (mBarcodePageNavigation.getPageNavigationView() as ViewGroup).setTicketsBrandingColor()
        mToolbar.setTicketsBrandingColor()
        binding.root.setTicketsBrandingColor()
    }

    /**
     * Every page fragment must implement this interface so the page navigation view can bind to
     * its inner pager.
     */
    interface PagerFragment {
        val viewPager: ViewPager
    }

    /**
     * registeredFragments tracks the pages that currently exist, by position, so the activity can
     * reach them after the state adapter creates or restores them.
     */
    private inner class TicketPager(
        fm: FragmentManager,
        val tabTitles: List<String>?,
        val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        val ticketPosition: Int
    ) : FragmentStatePagerAdapter(fm) {
        private val registeredFragments = SparseArray<PagerFragment>()
        /**
         * Position 0 is the barcode page and any other position is the voucher page. Each writes
         * the full ticket list to its own file and passes the fragment only the file name.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                PresenceSdkFileUtils.storeTicketList(availableTickets, "presence_sdk_tickets_for_barcode_view.ser")
                return TmxTicketBarcodePagerView.newInstance("presence_sdk_tickets_for_barcode_view.ser", ticketPosition)
            } else {
                PresenceSdkFileUtils.storeTicketList(availableTickets, "presence_sdk_vouchers_for_barcode_view.ser")
                return TmxVoucherPagerView.newInstance("presence_sdk_vouchers_for_barcode_view.ser")
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Super may hand back a restored fragment rather than calling getItem; the cast fails
            // if a page does not implement PagerFragment.
            val fragment = super.instantiateItem(container, position) as PagerFragment
            registeredFragments.put(position, fragment)
            if (position == 0) {
                // Delayed so the barcode fragment's inner ViewPager exists before
                // setupPageNavigation reads it.
                container.postDelayed({ setupPageNavigation(position) }, SETUP_PAGE_NAVIGATION_DELAY_MILLIS)
            }
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removed before the fragment is torn down, so later lookups do not reach a destroyed
            // page.
            registeredFragments.remove(position)
            super.destroyItem(container, position, `object`)
        }

        fun getRegisteredFragment(position: Int): PagerFragment {
            return registeredFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Falls back to the default title when there are no titles or the position is past the
            // end of the list.
            return tabTitles?.getOrNull(position) ?: resources.getString(
                R.string.ticket_access_pager_view_default_page_title
            )
        }

        override fun getCount(): Int {
            // No titles means single-page mode, for example displayTickets gives a count of 1.
            return tabTitles?.size ?: 1
        }
    }
}
