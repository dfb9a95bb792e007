/*
 * Extension helpers that reapply a view's visibility or width across every MotionLayout constraint
 * set, sort URL strings into page kinds and a TMDiscoveryState, switch app bar scrolling on the
 * discovery binding, check connectivity and intent resolution, and open URLs in custom tabs. They
 * keep no state, so they can be called in any order, but the two view helpers need a MotionLayout
 * parent.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.isAttraction
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.isMajorUrl
import com.dranotix.discoveryapi.utils.isMinorUrl
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.discoveryapi.utils.isReviewSuccessful
import com.dranotix.discoveryapi.utils.isSearch
import com.dranotix.discoveryapi.utils.isVenue
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import kotlin.math.roundToInt
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * The parent cast throws ClassCastException if the view is not inside a MotionLayout. The change
 * is written into each constraint set, not only the current one, so a later transition does not
 * restore the old visibility. Sets that getConstraintSet returns null for are skipped.
 */
fun View.updateVisibility(visibility: Int) =
    with(parent as MotionLayout) {
        constraintSetIds.forEach {
            getConstraintSet(it)?.apply {
                setVisibility(this@updateVisibility.id, visibility)
                applyTo(this@with)
            }
        }
    }
fun View.updateMaxWidth(applyCustomWidth : Boolean) =
    with(parent as MotionLayout) {
        val width = if (applyCustomWidth) {
            // Convert 96dp to pixels
            val screenWH = resources.displayMetrics
            val density = screenWH.density
            // Example: at density 2.75, 96 dp gives 264 px, so a 1080 px wide screen yields a
            // width of 816 px. The same value is set as both width and max width in every
            // constraint set.
            val sideMargin = (96 * density).roundToInt()
            screenWH.widthPixels - sideMargin
        } else {
            0 // Set to 0 for default behavior
        }
        constraintSetIds.forEach {
            getConstraintSet(it)?.apply {
                constrainWidth(this@updateMaxWidth.id, width)
                constrainMaxWidth(this@updateMaxWidth.id, width)
                applyTo(this@with)
                getWidth(this@updateMaxWidth.id)
            }
        }
    }
/**
 * This is a plain substring test, so any string containing these words matches, wherever they
 * occur.
 */
internal fun String.isDetailPage(): Boolean {
    return contains("venue") || contains("artist")
}

internal fun String.isIdentity(): Boolean {
    return contains("identity")
}
/** The CDN's debug page, which the web view loads itself. */
internal fun String.isFastlyDebug(): Boolean = contains("fastly-debug", ignoreCase = true)

/** Every environment but production has a domain of its own. */
internal fun TMEnvironment.needsPrePurchaseCustomDomain(): Boolean = this != TMEnvironment.Production

/**
 * With no active network, getNetworkCapabilities returns null. The != true comparison counts that
 * case as offline too.
 */
internal fun Context.isNetworkOffline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true
}

/**
 * Only the exact path "/" matches, so an empty string or a root path with more text after it does
 * not.
 */
internal fun String.isHomePage(): Boolean {
    return this == "/"
}
internal fun String.isGuidePage(): Boolean {
    return contains("guide")
}
/**
 * Predicates are tried top to bottom and the first match decides, so isReviewSuccessful is tested
 * before isReview. A string that matches none of them falls through to BrowsingResults.
 */
internal fun String.getDiscoveryState(): TMDiscoveryState {
    return when {
        isVenue() -> return TMDiscoveryState.BrowsingVenueDetailsPage
        isAttraction() -> return TMDiscoveryState.BrowsingArtistDetailsPage
        isEvent() -> return TMDiscoveryState.DoNothing
        isReviewSuccessful() -> return TMDiscoveryState.ReviewSuccessPage
        isReview() -> return TMDiscoveryState.ReviewPage
        isMajorUrl() -> return TMDiscoveryState.BrowsingCategoryPage
        isMinorUrl() -> return TMDiscoveryState.BrowsingCategoryPage
        isSearch() -> return TMDiscoveryState.BrowsingSearch
        else -> TMDiscoveryState.BrowsingResults
    }
}

internal fun FragmentDiscoveryWebViewBinding.setScrollBehavior(enabled: Boolean) {
    (collapsingHero.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
        // When enabled, the toolbar collapses as content scrolls and comes back on any downward
        // scroll. When disabled, only the plain scroll flag is left. Turning off nested scrolling
        // stops web view scrolls from reaching the app bar.
        scrollFlags = if (enabled) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }
        // Apply the updated scroll flags to the collapsing toolbar
        collapsingHero.collapsingToolbar.layoutParams = this
    }
    // enable or disable nested scroll
    discoveryLayout.discoveryWebView.isNestedScrollingEnabled = enabled
}
/**
 * MATCH_DEFAULT_ONLY limits the match to activities that accept the default category. From API 33
 * the ResolveInfoFlags overload is used, and older releases use the int overload.
 */
internal fun PackageManager.isIntentAvailable(intent: Intent): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(
            intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        ).isNotEmpty()
    } else {
        // Below API 33, we can use the old method
        resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
    }
}

/**
 * Each path segment gets its first character title-cased in the device locale, followed by a
 * space. Example: "/concerts/rock" gives "Concerts Rock ", with a trailing space. A URL without a
 * path gives "".
 */
internal fun String.extractTitle(): String {
    val url = Uri.parse(this)
    val builder = StringBuilder()
    url.pathSegments.forEach { segment ->
        val title = if (segment.isNotEmpty()) {
            segment[0].titlecase(Locale.getDefault()) + segment.substring(1)
        } else {
            segment
        }
        builder.append("$title ")
    }
    return builder.toString()
}
/**
 * opt returns null only when the key is absent, so any "page" entry counts, even one holding a
 * JSON null.
 */
internal fun JSONObject.isCCPPageView()  = opt("page") != null

/**
 * Only the presence of the parameter name is checked, not its value.
 */
internal fun Uri.isTMDesktop() = DiscoveryUtils.doesUrlContainHandledPath(this) && !queryParameterNames.contains("f_appviewglobal")
/**
 * Only US and CA count as domestic, so every other market, including any added to the enum later,
 * returns true.
 */
internal fun TMMarketDomain.isInternational(): Boolean {
    return when(this){
        TMMarketDomain.US,TMMarketDomain.CA->{
            return false
        }
        else -> true
    }
}

/**
 * Exceptions are caught and logged, for example when the fragment is detached and requireContext
 * throws, or when no app can handle the custom tab launch.
 */
internal fun Fragment.openInCustomTabs(url: String) {
    try {
        val customTabsIntent = Uri.parse(url)?.let {
            CustomTabsIntent.Builder()
                .build()
        }
        customTabsIntent?.launchUrl(
            this.requireContext(),
            Uri.parse(url)
        )
    } catch (e: Exception) {
        Timber.e("openInCustomTabs $e")
    }
}
