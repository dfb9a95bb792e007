/*
 * Hosts a single CardListFragment inside a container built in code. The feed path, YCUrl and two
 * analytics strings travel as intent extras written by newIntent and read back in onCreate. A card
 * can register a YCResolverStateListener through setYCResolverStateListener, and
 * onRequestPermissionsResult then notifies it.
 */
package com.belravel.nba.mobile.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belravel.common.android.util.YCUrl
import com.belravel.nba.mobile.home.fragment.CardListFragment
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver

/**
 * A screen holding one card list (the feed at its path). Cards that ask for a permission hand it a
 * listener, told once the user has answered.
 */
class CardListActivity : AppCompatActivity() {

    /**
     * At most one listener is held. A new call replaces the old one, and passing null removes it.
     */
    private var ycResolverStateListener: YCUrlResolver.YCResolverStateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container has no layout file, so it gets a generated id that the fragment
        // transaction can target.
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // Missing extras reach newInstance as null. The safe cast also turns a YCUrl extra of
            // any other type into null.
            supportFragmentManager.beginTransaction().replace(
                container.id,
                CardListFragment.newInstance(
                    intent.getStringExtra(EXTRA_PATH),
                    intent.getSerializableExtra(EXTRA_YCURL) as? YCUrl,
                    intent.getStringExtra(EXTRA_MAJOR),
                    intent.getStringExtra(EXTRA_MINOR),
                )
            ).commit()
        }
    }

    fun setYCResolverStateListener(listener: YCUrlResolver.YCResolverStateListener?) {
        ycResolverStateListener = listener
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The listener is told onSuccess for every permission result, whatever the request code or
        // grant outcome. It is not cleared afterwards, so later results notify it again.
        ycResolverStateListener?.onSuccess()
    }

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_YCURL = "ycurl"
        const val EXTRA_MAJOR = "analytics_major"
        const val EXTRA_MINOR = "analytics_minor"

        /**
         * Builds the intent read by onCreate. The YCUrl is read back with getSerializableExtra,
         * and null values are passed through as null extras.
         */
        @JvmStatic
        fun newIntent(context: Context, path: String?, ycUrl: YCUrl?, major: String?, minor: String?): Intent =
            Intent(context, CardListActivity::class.java)
                .putExtra(EXTRA_PATH, path)
                .putExtra(EXTRA_YCURL, ycUrl)
                .putExtra(EXTRA_MAJOR, major)
                .putExtra(EXTRA_MINOR, minor)
    }
}
