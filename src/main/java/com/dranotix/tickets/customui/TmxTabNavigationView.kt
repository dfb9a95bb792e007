/*
 * A TabLayout that builds its tabs from title strings, each shown as a centred white TextView, and
 * acts as its own selection listener. A selected tab's text turns bold and an unselected one
 * returns to regular, while both selection and reselection are passed on to an optional
 * NavigationListener.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.dranotix.tickets.R

class TmxTabNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {

    private var tabNavigationListener: NavigationListener? = null
    private var boldTypeFace: Typeface =
        Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    private var regularTypeFace: Typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)

    init {
        addOnTabSelectedListener(this)
    }

    /**
     * Appends one tab per title in list order after any existing tabs; if the layout was empty,
     * TabLayout selects the first added tab, which runs onTabSelected and makes its text bold.
     */
    fun createTabs(tabTitles: List<String>) {

        tabTitles.forEach { tabTitle ->
            val tabItem = TextView(context)
            tabItem.setTextColor(resources.getColor(R.color.tickets_white))
            tabItem.setTypeface(regularTypeFace)
            tabItem.gravity = Gravity.CENTER
            tabItem.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE)
            tabItem.contentDescription = tabTitle
            tabItem.text = tabTitle
            addTab(newTab().setCustomView(tabItem))
        }
    }

    fun setTabNavigationListener(tabNavigationListener: NavigationListener?) {
        this.tabNavigationListener = tabNavigationListener
    }

    override fun onTabSelected(tab: Tab) {
        if (tab.customView is TextView) {
            val view = (tab.customView as? TextView)
            view?.typeface = boldTypeFace
        }

        tabNavigationListener?.onTabChanged(tab)
    }

    override fun onTabUnselected(tab: Tab) {
        val tabItem = (tab.customView as? TextView)
        tabItem?.typeface = regularTypeFace
    }

    /**
     * Reselection notifies the listener with the same tab again and leaves the font as it is.
     */
    override fun onTabReselected(tab: Tab) {
        tabNavigationListener?.onTabChanged(tab)
    }

    interface NavigationListener {
        fun onTabChanged(tab: Tab)
    }

    private companion object {
        const val TEXT_SIZE = 16f
    }
}
