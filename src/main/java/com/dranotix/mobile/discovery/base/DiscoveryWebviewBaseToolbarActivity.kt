/*
 * Hosts a discovery web view under a toolbar and opens it on an artist, venue or category page
 * chosen by an intent extra. The companion's factory methods build the launch intents. onCreate
 * inflates the binding, reads the extras, wires the toolbar and the web view, and then loads the
 * first matching page. The web view reports back through the DiscoveryListener callbacks on this
 * activity, and most of those callbacks are empty. Back and up navigation jump to the start of the
 * web history before closing, and the brand color is applied only through the two-argument loader
 * overloads.
 */
package com.dranotix.mobile.discovery.base

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.dranotix.mobile.discovery.DiscoveryJsInterface
import com.dranotix.mobile.discovery.DiscoveryListener
import com.dranotix.mobile.discovery.data.ArraySupportedUrl
import com.dranotix.mobile.discovery.data.Error
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.Location
import com.dranotix.mobile.discovery.data.Search
import com.dranotix.mobile.discovery.data.SearchSuggestion
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.databinding.FragmentDiscoveryWebViewBinding

open class DiscoveryWebviewBaseToolbarActivity : AppCompatActivity(), DiscoveryListener {

    /**
     * Null until onCreate inflates it. The ?. calls do nothing before then, but the methods that
     * use !! on it require onCreate to have run first.
     */
    private var binding: FragmentDiscoveryWebViewBinding? = null
    /**
     * These start as empty strings, but getStringExtra can replace them with null.
     */
    private var artistID: String? = ""
    private var venueID: String? = ""
    private var categoryID: String? = ""
    private var cameFrom: String? = ""
    /**
     * Default color, only painted when setToolbarColor or setProgressColor runs, because onCreate
     * applies no color.
     */
    private var brandColor = Color.parseColor("#009CDE")

    companion object {
        private const val EXTRA_ARTIST_ID = "EXTRA_ARTIST_ID"
        private const val EXTRA_VENUE_ID = "EXTRA_VENUE_ID"
        private const val EXTRA_CATEGORY_PATH = "EXTRA_CATEGORY_PATH"
        private const val EXTRA_CAME_FROM = "CAME_FROM"

        // Each factory targets this class and sets exactly one page extra plus the came-from
        // extra. onCreate needs the id to be non-null, since hasExtra is true even when a null
        // value was put.
        @JvmStatic
        fun createArtistIntent(context: Context, artistId: String?, cameFrom: String?): Intent {
            val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
            intent.putExtra(EXTRA_ARTIST_ID, artistId)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            return intent
        }

        @JvmStatic
        fun createVenueIntent(context: Context, venueId: String?, cameFrom: String?): Intent {
            val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
            intent.putExtra(EXTRA_VENUE_ID, venueId)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            return intent
        }

        @JvmStatic
        fun createCategoryIntent(context: Context, categoryPath: String?, cameFrom: String?): Intent {
            val intent = Intent(context, DiscoveryWebviewBaseToolbarActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_PATH, categoryPath)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            return intent
        }
    }

    /**
     * The binding must exist before setContentView and the setup calls. The JS interface and
     * listener are wired before any page loads, so the first page can already call back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentDiscoveryWebViewBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        cameFrom = intent.getStringExtra(EXTRA_CAME_FROM)

        setupToolbar()
        setupWebview()

        // The first extra found wins, in the order artist, venue, category. If none is present, no
        // page is loaded.
        if (intent.hasExtra(EXTRA_ARTIST_ID)) {
            artistID = intent.getStringExtra(EXTRA_ARTIST_ID)
            loadDiscoveryArtist(artistID!!)
        } else if (intent.hasExtra(EXTRA_VENUE_ID)) {
            venueID = intent.getStringExtra(EXTRA_VENUE_ID)
            loadDiscoveryVenue(venueID!!)
        } else if (intent.hasExtra(EXTRA_CATEGORY_PATH)) {
            categoryID = intent.getStringExtra(EXTRA_CATEGORY_PATH)
            // Category pages load directly on the web view, with no wrapper method and no
            // brand-color overload.
            binding?.discoveryWebView?.loadCategoryPage(categoryID!!)
        }
    }

    /**
     * Only stores the color without repainting, so callers must follow it with setToolbarColor and
     * setProgressColor, as the two-argument loaders do.
     */
    fun setBrandColor(brandColor: Int) {
        this.brandColor = brandColor
    }

    /**
     * Enabling home-as-up makes the toolbar's up arrow call onSupportNavigateUp.
     */
    fun setupToolbar() {
        setSupportActionBar(binding?.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

    }

    /**
     * Up behaves exactly like back, and returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Requires onCreate to have run, because the binding and web view are unwrapped with !!.
        val canGoBack = binding?.discoveryWebView!!.canGoBack()
        if (canGoBack) {
            // Jump straight back to the first page in the web history
            val copyBackForwardList = binding?.discoveryWebView!!.copyBackForwardList()
            // The step count is the current page's index in the history. For example, index 3
            // gives -3, which lands on the first entry.
            val currentIndex = copyBackForwardList.currentIndex
            binding?.discoveryWebView!!.goBackOrForward(-currentIndex)
        } else {
            // With no web history to return to, back closes the activity.
            finish()
        }
    }

    /**
     * Exposes DiscoveryJsInterface to page scripts under the name "android" and registers this
     * activity for the listener callbacks. The domain is set here so it is in place before
     * onCreate loads a page.
     */
    fun setupWebview() {
        binding?.discoveryWebView?.addJavascriptInterface(DiscoveryJsInterface(this), "android")
        binding?.discoveryWebView?.setListener(this)
        binding?.discoveryWebView?.setUnitedStatesDomain()
    }

    fun loadDiscoveryHome() {
        binding?.discoveryWebView?.loadHomePage()
    }

    fun loadDiscoveryArtist(attractionId: String) {
        binding?.discoveryWebView?.loadAttractionPage(attractionId)
    }

    /**
     * Stores the color first, so the toolbar and progress bar are painted with the new value
     * before the page loads. For example, passing Color.RED paints both red and then loads the
     * attraction page.
     */
    fun loadDiscoveryArtist(attractionId: String, brandColor: Int) {
        setBrandColor(brandColor)
        setToolbarColor()
        setProgressColor()
        binding?.discoveryWebView?.loadAttractionPage(attractionId)
    }

    fun loadDiscoveryVenue(venueId: String) {
        binding?.discoveryWebView?.loadVenuePage(venueId)
    }

    /**
     * Same order as the artist overload: store the color, paint the toolbar and progress bar, then
     * load the venue page.
     */
    fun loadDiscoveryVenue(venueId: String, brandColor: Int) {
        setBrandColor(brandColor)
        setToolbarColor()
        setProgressColor()
        binding?.discoveryWebView?.loadVenuePage(venueId)
    }

    fun setToolbarColor() {
        // Throws if called before onCreate, since the toolbar is unwrapped with !!.
        binding?.toolbar!!.setBackgroundColor(brandColor)
    }

    fun setProgressColor() {
        // SRC_ATOP tints the drawable's visible pixels with brandColor and keeps its transparency,
        // so the spinner shape is preserved.
        binding?.progressBar!!.indeterminateDrawable
            .setColorFilter(brandColor, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Hides the progress bar once the new page's first frame is visible, rather than waiting for
     * all of its resources in onPageFinished.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        binding?.progressBar?.visibility = View.INVISIBLE
    }

    override fun onShowSignIn(json: String) {
        TODO("not implemented")
    }

    override fun onShowSignIn() {
        TODO("not implemented")
    }

    override fun onUpdateLogin() {
        TODO("not implemented")
    }

    override fun onLoginStatusRequested() {
        TODO("not implemented")
    }

    override fun onInitMFA(json: String) {
        TODO("not implemented")
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        TODO("Not yet implemented")
    }

    /**
     * The remaining callbacks have empty bodies, so these events are accepted and ignored here.
     * Because the class is open, a subclass can override any of them.
     */
    override fun onPageStarted(url: String) {
    }

    override fun onPageFinished(url: String) {
    }

    override fun didDismissSearch() {
    }

    override fun didLaunchExternalUrl(url: String) {
    }

    override fun didLoadEvent(eventId: String) {
    }

    override fun didLoadHome(url: String) {
    }

    override fun didLoadNonHome(url: String) {
    }

    override fun didPerformActionWith(action: MutableMap<String, String>) {
    }

    override fun didPresentError(error: Error) {
    }

    override fun didRequestCurrentLocation() {
    }

    override fun didRequestSignIn() {
    }

    override fun didSearchWith(query: Search) {
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
    }

    override fun didSetTitle(title: String) {
    }

    override fun didShowSearch() {
    }

    override fun didSignOut() {
    }

    override fun didTransaction(transaction: Transaction, products: MutableList<Product>, customAttributes: MutableMap<String, String>, json: String) {
    }

    override fun didUpdateCurrentLocation(location: Location) {
    }

    override fun didViewPage(pageView: MutableMap<String, String>) {
    }

    override fun hideShareButton() {
    }

    override fun showFavState(favoriteState: FavoriteState) {
    }

    override fun showShareButton() {
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
    }
}
