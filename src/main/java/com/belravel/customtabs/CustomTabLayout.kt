package com.belravel.customtabs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.customtabtypes.CustomTabBase
import com.belravel.customtabs.customtabtypes.CustomTabTypes
import com.belravel.customtabs.customtabtypes.R

/**
 * TabLayout whose tabs are CustomTabBase views supplied by iconsProvider. It refreshes them
 * whenever colors or selection change.
 */
class CustomTabLayout : TabLayout {


    var backgroundColor = 0
        private set
    /**
     * Set icon provider to be used for generating [CustomTabBase.getTab] icons
     */
    var iconsProvider: CustomTabsIconProvider? = null
        get() {
            // The adapter fallback is cached once found. A provider set later replaces it.
            if (field == null){
                // Fall back to the pager adapter when it provides icons
                field = viewPager?.adapter as? CustomTabsIconProvider
            }
            return field
        }

    /** SELECTED TAB UNDERLINE INDICATOR COLOR */
    var indicatorColor = 0
        private set

    /**
     * Null when no provider exists.
     */
    val unselectedIndicatorColor: Int?
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        get() = iconsProvider?.getUnselectedTabIndicatorColor(context)

    val borderRadius: CardCornerRadius
        get() = iconsProvider?.borderRadius ?: CardCornerRadius.LOW

    internal var layoutChangeListener: View.OnLayoutChangeListener? = null
        set(value) {
            // Swapping listeners removes the old one first so at most one is attached at a time.
            if (field == value) return
            field?.also {
                this.removeOnLayoutChangeListener(it)
            }
            value?.also {
                this.addOnLayoutChangeListener(it)
            }
            field = value
        }

    /**
     * Refresh [tabs] on update of indicator color
     *
     * @see TabLayout.setSelectedTabIndicatorColor for full documentation
     */
    override fun setSelectedTabIndicatorColor(@ColorInt indicatorColor: Int) {
        this.indicatorColor = indicatorColor
        // Kotlin property initializers run after the TabLayout super constructor. Overrides called
        // during construction can see tabs as null, hence the safe call.
        tabs?.forEach { it.refresh() }
        // The field is stored before refreshing, so tabs read the new color.
        super.setSelectedTabIndicatorColor(indicatorColor)
    }

    var unselectedTextColor = ContextCompat.getColor(context, R.color.cards_secondary_text_color)
    var selectedTextColor = ContextCompat.getColor(context, R.color.cards_tint_primary_color)

    /**
     * Refresh [tabs] on update of tab text color
     *
     * @see TabLayout.setTabTextColors for full documentation
     */
    override fun setTabTextColors(@ColorInt normalColor: Int, @ColorInt selectedColor: Int) {
        super.setTabTextColors(normalColor, selectedColor)
        // The super call runs first because the superclass constructor may invoke this before the
        // fields are initialized.
        unselectedTextColor = normalColor
        selectedTextColor = selectedColor
        tabs?.forEach { it.refresh() }
    }

    /**
     * Set background color of TabLayout without changing background drawable
     *
     * @see View.setBackgroundColor for full documentation
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        // Tinting keeps an existing background drawable and its shape. A plain color is set only
        // when there is no drawable.
        background?.setTint(backgroundColor) ?: run { super.setBackgroundColor(backgroundColor) }
        this.backgroundColor = backgroundColor
    }

    /**
     * Detach reference to removed tab
     *
     * @see TabLayout.removeTab for full documentation
     */
    override fun removeTab(tab: Tab) {
        super.removeTab(tab)
        // Drops the matching custom tab so it stops receiving refresh calls.
        tabs?.find { it.tab == tab }?.also(tabs::remove)
        tab.icon
    }

    /**
     * Reset [viewPager] to update [iconsProvider] if necessary on setup.
     * Add tabs to view using [addTab]
     *
     * @see TabLayout.setupWithViewPager for full documentation
     */
    public override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        // The pager must be stored first so the iconsProvider getter can fall back to its adapter.
        this.viewPager = viewPager
        // Style is taken from the type at position 0 and applied to the whole layout.
        iconsProvider?.getType(0)?.setStyle(this)
        super.setupWithViewPager(viewPager, autoRefresh)
    }

    /**
     * Override for TabLayoutMediator to call within [setupWithViewPager]
     *
     * @see TabLayout.addTab for full documentation
     */
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // Tabs the provider cannot build are left as standard tabs and are not tracked.
        makeCustomTab(tab)?.also { base -> tabs?.add(base) }
        // Style is reapplied after each added tab, using position 0's type.
        iconsProvider?.getType(0)?.setStyle(this)
    }

    /**
     * Override for TabLayoutMediator to call within [setupWithViewPager]
     *
     * @see TabLayout.newTab for full documentation
     */
    override fun newTab(): Tab {
        // The custom view is built in addTab, once the tab has a valid position.
        return super.newTab()
    }

    /**
     * Drop all custom tabs, since TabLayout does not call [removeTab] when clearing
     *
     * @see TabLayout.removeAllTabs for full documentation
     */
    override fun removeAllTabs() {
        super.removeAllTabs()
        tabs?.clear()
    }

    /**
     * Returns [CustomTabBase] view from [Tab] position and icon if applies. Returns null if
     * [CustomTabBase] cannot be inflated or does not apply
     */
    internal fun makeCustomTab(tab: Tab): CustomTabBase<out ViewDataBinding>? {
        return iconsProvider?.getType(tab.position)?.getView(tab, this)
    }

    /** TAB CHILDREN */
    private val tabs = arrayListOf<CustomTabBase<out ViewDataBinding>>()
    /** RECEIVER */
    private var viewPager: ViewPager? = null

    @SuppressLint("ResourceType")
    constructor(c: Context, attr: AttributeSet) : super(c, attr) {
        // A transparent ripple and no state animator remove the default press and elevation
        // feedback.
        setTabRippleColorResource(android.R.color.transparent)
        stateListAnimator = null
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // Every tab is refreshed, not just the selected one, so the previously selected
                // tab also updates its look.
                tabs?.forEach { it.refresh() }
            }

            override fun onTabUnselected(tab: Tab) {}
            override fun onTabReselected(tab: Tab) {
                onTabSelected(tab)
            }
        })
        // Pushes the resource default colors through the override so TabLayout and the fields
        // agree.
        setTabTextColors(unselectedTextColor, selectedTextColor)
    }




}
