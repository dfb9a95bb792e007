/*
 * Holds the profile landing screen's five views for code to fill. A generated subclass supplies
 * the view lookup and the binding steps, and this base declares no layout variables.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Data binding base for the activity_profile_landing layout: the views the profile landing screen fills. */
public abstract class ActivityProfileLandingBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView profileItemHeader;
    @NonNull
    public final LinearLayout profileItems;
    @NonNull
    public final TextView socialItemHeader;
    @NonNull
    public final LinearLayout socialItems;

    /**
     * Every view arrives already found, so the constructor only stores them after passing the
     * component, root and local field count to ViewDataBinding.
     */
    protected ActivityProfileLandingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, TextView profileItemHeader, LinearLayout profileItems, TextView socialItemHeader, LinearLayout socialItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.profileItemHeader = profileItemHeader;
        this.profileItems = profileItems;
        this.socialItemHeader = socialItemHeader;
        this.socialItems = socialItems;
    }
}
