/*
 * Maps each tab style to the CustomTabBase subclass that draws a single tab, and to that
 * subclass's companion routine that configures the whole layout. getView builds the view for one
 * tab, while setStyle applies the settings for the whole layout. Both when expressions are
 * exhaustive, so a new constant needs a branch in each of them.
 */
package com.belravel.customtabs.customtabtypes

import androidx.databinding.ViewDataBinding

import com.google.android.material.tabs.TabLayout
import com.belravel.customtabs.CustomTabLayout
import com.belravel.customtabs.customtabtypes.dropdownTab.DropDownTab

enum class CustomTabTypes {

    FILLED_FILTER,
    LEFT_UNDERLINED,
    PILL,
    ROUNDED_IMAGES,
    DEFAULT_TAB,
    DROP_DOWN,

    ;

	internal fun getView(tab: TabLayout.Tab, parent: CustomTabLayout): CustomTabBase<out ViewDataBinding> = when(this){
        FILLED_FILTER -> FilledFilterTab(tab,parent)
        LEFT_UNDERLINED -> LeftUnderlinedTab(tab,parent)
        PILL -> PillTab(tab,parent)
        ROUNDED_IMAGES -> RoundedImagesTab(tab,parent)
        DEFAULT_TAB -> DefaultTab(tab, parent)
        DROP_DOWN -> DropDownTab(tab, parent)
	}

	internal fun setStyle(parent: CustomTabLayout) {
		when(this){
            DEFAULT_TAB -> DefaultTab.setTabLayoutStyle(parent)
			FILLED_FILTER -> FilledFilterTab.setTabLayoutStyle(parent)
			LEFT_UNDERLINED -> LeftUnderlinedTab.setTabLayoutStyle(parent)
			PILL -> PillTab.setTabLayoutStyle(parent)
			ROUNDED_IMAGES -> RoundedImagesTab.setTabLayoutStyle(parent)
			DROP_DOWN -> DropDownTab.setTabLayoutStyle(parent)
		}
	}
}
