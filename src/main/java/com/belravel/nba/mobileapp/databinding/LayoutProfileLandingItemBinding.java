/*
 * Holds the divider, icon and title views of a profile landing item as final fields; there are no
 * variables, so a caller fills the views directly.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Data binding base for the layout_profile_landing_item layout: the views the profile landing screen fills. */
public abstract class LayoutProfileLandingItemBinding extends ViewDataBinding {
    @NonNull
    public final View profileLandingItemDivider;
    @NonNull
    public final ImageView profileLandingItemIcon;
    @NonNull
    public final TextView profileLandingItemTitle;

    /**
     * A subclass passes the three views in this order, each already cast to the parameter's type.
     */
    protected LayoutProfileLandingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View profileLandingItemDivider, ImageView profileLandingItemIcon, TextView profileLandingItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileLandingItemDivider = profileLandingItemDivider;
        this.profileLandingItemIcon = profileLandingItemIcon;
        this.profileLandingItemTitle = profileLandingItemTitle;
    }
}
