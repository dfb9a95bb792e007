/*
 * Builds a CustomTabLayout bound to a ViewPager whose adapter supplies a style node, then checks
 * how each TabStyle value shapes the tabs. With Pill, each tab gets a custom view with a rounded
 * GradientDrawable background, filled with the indicator colour only while selected. Modern makes
 * the layout scrollable. With Dropdown, a tab click opens a popup menu listing every page, and
 * picking an item selects that tab. layoutWith does the setup for each case and idles the main
 * looper so pending layout and fragment work finish before the asserts.
 */
package com.belravel.customtabs

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.belravel.common.android.xml.Node
import com.belravel.customtabs.customtabtypes.CustomTabsAdapter
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu

/** Custom tab layout: the adapter's style node picks the tab style, and each style draws selection its own way. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class CustomTabLayoutTest {

    /**
     * Minimal adapter with three pages, each with an empty Tab node and a plain fragment, and a
     * style node carrying the TabStyle under test plus BorderRadius HIGH.
     */
    private class Tabs(fm: FragmentManager, style: String) : CustomTabsAdapter(fm) {
        override val styleNode = Node("Style").apply {
            addChild(Node("TabStyle", style))
            addChild(Node("BorderRadius", "HIGH"))
        }
        override fun getTabNode(position: Int): Node? = Node("Tab")
        override fun getItem(position: Int) = Fragment()
        override fun getCount() = 3
        override fun getPageTitle(position: Int) = "Tab $position"
    }

    private fun layoutWith(style: String): CustomTabLayout {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Set before the layout is created, since Material's TabLayout checks its context's theme
        // when it is constructed.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val layout = CustomTabLayout(activity, Robolectric.buildAttributeSet().build())
        // FragmentPagerAdapter needs the pager to have a view id; android.R.id.list is used only
        // as an id here.
        val pager = ViewPager(activity).apply { id = android.R.id.list; adapter = Tabs(activity.supportFragmentManager, style) }
        activity.setContentView(android.widget.LinearLayout(activity).apply { addView(layout); addView(pager) })
        layout.setupWithViewPager(pager)
        shadowOf(Looper.getMainLooper()).idle()
        return layout
    }

    @Test
    fun pillTabsFillTheSelectedTabWithTheIndicatorColor() {
        val layout = layoutWith("Pill")
        layout.setSelectedTabIndicatorColor(Color.RED)
        layout.getTabAt(1)!!.select()

        val selected = layout.getTabAt(1)!!.customView!!
        assertEquals("Tab 1", selected.requireViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals(Color.RED, (selected.background as GradientDrawable).color!!.defaultColor)
        // BorderRadius HIGH is expected to give a 24dp corner, converted to pixels by the display
        // density; the 0.5f tolerance absorbs rounding.
        assertEquals(24f * selected.resources.displayMetrics.density, (selected.background as GradientDrawable).cornerRadius, 0.5f)
        // Tab 0 is no longer selected, so its background must not take the indicator colour.
        assertNotEquals(Color.RED, (layout.getTabAt(0)!!.customView!!.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun modernTabsScrollFromTheLeftAndDropDownTabsListEveryTab() {
        assertEquals(TabLayout.MODE_SCROLLABLE, layoutWith("Modern").tabMode)

        val dropDown = layoutWith("Dropdown")
        // A click on the tab's custom view is expected to open the popup.
        dropDown.getTabAt(0)!!.customView!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(3, menu.menu.size())
        // Picks the third item through the listener the shadow captured, which should select page
        // index 2.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(2))
        assertEquals(2, dropDown.selectedTabPosition)
    }
}
