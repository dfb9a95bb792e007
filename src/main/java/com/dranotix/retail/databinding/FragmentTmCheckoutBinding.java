/*
 * Binds the checkout screen layout: a linear root holding the checkout toolbar, a web view and a
 * progress bar. The toolbar is bound through its own binding. inflate makes the views and bind
 * looks them up once, so callers keep the binding to reach them.
 */
package com.dranotix.retail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.dranotix.retail.R;

/** View binding of layout/fragment_tm_checkout, written in the form the binding compiler makes. */
public final class FragmentTmCheckoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewTmCheckoutToolbarBinding toolbar;
    public final WebView webView;
    public final ProgressBar progressBar;

    private FragmentTmCheckoutBinding(LinearLayout rootView, ViewTmCheckoutToolbarBinding toolbar,
                                      WebView webView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTmCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching still gives the root the parent's layout
        // params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_tm_checkout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentTmCheckoutBinding bind(View rootView) {
        // The root must be the layout's LinearLayout. The toolbar child must exist, since its
        // binding reads its own children.
        return new FragmentTmCheckoutBinding((LinearLayout) rootView,
                ViewTmCheckoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar)),
                rootView.findViewById(R.id.web_view),
                rootView.findViewById(R.id.progress_bar));
    }
}
