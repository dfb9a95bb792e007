/*
 * A MediaRouteButton that shows its own bottom sheet of cast routes when no route is connected,
 * and the standard media route dialog otherwise. The constructor caches the MediaRouter. On a
 * click, showDialog reads the router's routes, turns each usable one into a list item that selects
 * that route, adds a cancel entry, and shows the sheet through the hosting activity's fragment
 * manager.
 */
package com.belravel.chromecast

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter

import com.belravel.chromecastvideo.R

class CustomCastButton : MediaRouteButton {

    /**
     * Router for this context, fetched once in the constructor and read on every showDialog call.
     */
    private val router: MediaRouter

    /**
     * Passes a null attribute set, so code-created and XML-inflated buttons share one
     * initialization path.
     */
    constructor(c: Context) : this(c, null)

    constructor(c: Context, attr: AttributeSet?) : super(c, attr) {
        router = MediaRouter.getInstance(c)
        setAlwaysVisible(false)
    }

    /**
     * Walks the ContextWrapper chain through baseContext and returns the first Activity; returns
     * null if a non-wrapper context is reached first.
     */
    private fun getActivity(): Activity? {
        var context: Context? = context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    override fun showDialog(): Boolean {
        // With a route already connected, fall back to the standard media route dialog
        if (router.routes.any { it.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_CONNECTED }) {
            return super.showDialog()
        }
        else {
            // Offers only enabled, non-default routes that match the button's selector. The
            // route's icon URI is used when present, otherwise the bundled cast drawable. The
            // label falls back from name to description to fixed text.
            val listItems = router.routes.filter { !it.isDefault && it.isEnabled && it.matchesSelector(routeSelector) }.map {
                it.iconUri?.let { icon ->
                    BottomSheetDialog.ListItem(icon, it.name ?: it.description ?: "cast device", onClick =  View.OnClickListener { _ ->
                        it.select()
                    })
                } ?:BottomSheetDialog.ListItem(context, R.drawable.icon_cast, it.name ?: it.description ?: "cast device", onClick = View.OnClickListener { _ ->
                    it.select()
                })
            }.toMutableList().also {
                // The cancel entry is added after all routes, so the sheet has at least this one
                // item even when no route qualifies.
                it.add(BottomSheetDialog.ListItem(context, R.drawable.ic_close, "Cancel", onClick = View.OnClickListener {}))
            }
            val bottomSheetDialog = BottomSheetDialog.build(context, listItems)
            bottomSheetDialog.show((getActivity() as FragmentActivity).supportFragmentManager, "cast dialog")
            // Returning true reports that the click was handled.
            return true
        }
    }

}
