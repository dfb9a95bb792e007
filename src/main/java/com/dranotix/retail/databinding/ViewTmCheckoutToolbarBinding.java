/*
 * Binds the checkout toolbar layout, whose root view is itself the toolbar; its child text views
 * and container are found once when it is bound. It has no inflate of its own and is bound from a
 * toolbar already inside another layout, as the checkout screen binding does.
 */
package com.dranotix.retail.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.retail.R;

/** View binding of layout/view_tm_checkout_toolbar (the checkout toolbar with title, subtitle and cart timer). */
public final class ViewTmCheckoutToolbarBinding implements ViewBinding {
    private final Toolbar rootView;
    public final Toolbar toolbar;
    public final TextView navigationView;
    public final LinearLayout scrollView;
    public final TextView title;
    public final TextView subtitle;
    public final TextView centerTitle;
    public final TextView timer;

    private ViewTmCheckoutToolbarBinding(Toolbar rootView) {
        this.rootView = rootView;
        // Exposes the root again under the toolbar name, so both fields point to one view.
        this.toolbar = rootView;
        this.navigationView = rootView.findViewById(R.id.navigation_view);
        this.scrollView = rootView.findViewById(R.id.scroll_view);
        this.title = rootView.findViewById(R.id.title);
        this.subtitle = rootView.findViewById(R.id.subtitle);
        this.centerTitle = rootView.findViewById(R.id.center_title);
        this.timer = rootView.findViewById(R.id.timer);
    }

    @Override
    public Toolbar getRoot() {
        return rootView;
    }

    public static ViewTmCheckoutToolbarBinding bind(View rootView) {
        // Throws ClassCastException if the view passed is not a Toolbar.
        return new ViewTmCheckoutToolbarBinding((Toolbar) rootView);
    }
}
