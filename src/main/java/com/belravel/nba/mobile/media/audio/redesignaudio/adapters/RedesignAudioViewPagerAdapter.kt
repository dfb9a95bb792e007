/*
 * Feeds a ViewPager a fixed set of views held in memory instead of creating them per page.
 * instantiateItem attaches the stored view for a position, and destroyItem only detaches it, so
 * the same view objects are reused.
 */
package com.belravel.nba.mobile.media.audio.redesignaudio.adapters

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages through the views it is given, in the order they were added. */
class RedesignAudioViewPagerAdapter : PagerAdapter() {

    private val views = ArrayList<View>()

    fun addView(view: View) {
        views.add(view)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
