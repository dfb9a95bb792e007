/*
 * Gives callers direct fields for the toolbar, progress bar and DiscoveryWebView of an inflated
 * layout, so they need no lookups of their own. Both inflate methods end in the three-argument
 * one. It inflates the layout, adds it to the parent only when asked, and passes the LinearLayout
 * root to the private constructor, which looks up each child once by id.
 */
package com.dranotix.mobile.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.lib.R;
import com.dranotix.mobile.discovery.DiscoveryWebView;

/** View binding of layout/mobile_discovery_web_view (toolbar, progress bar and discovery web view). */
public final class FragmentDiscoveryWebViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final DiscoveryWebView discoveryWebView;

    private FragmentDiscoveryWebViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.discoveryWebView = rootView.findViewById(R.id.discovery_web_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoveryWebViewBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes get no layout params from a container,
        // and attachToParent is false, so addView is never reached.
        return inflate(inflater, null, false);
    }

    public static FragmentDiscoveryWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means LayoutInflater returns the inflated root rather
        // than the parent, so the LinearLayout cast holds; a non-null parent still supplies the
        // layout params.
        View root = inflater.inflate(R.layout.mobile_discovery_web_view, parent, false);
        // The parent must be non-null whenever attachToParent is true, or addView throws.
        if (attachToParent) parent.addView(root);
        return new FragmentDiscoveryWebViewBinding((LinearLayout) root);
    }
}
