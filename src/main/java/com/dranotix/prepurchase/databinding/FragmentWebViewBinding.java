/*
 * Binds the plain web page screen: a LinearLayout root, a toolbar wrapped in ToolbarLayout, a
 * progress bar and a standard WebView. The only inflate method inflates fragment_web_view, adds it
 * to the parent only when asked, and hands the root to the private constructor, which looks up
 * each view once.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dranotix.prepurchase.R;

/** View binding of layout/fragment_web_view: toolbar, progress bar and a plain web view. */
public final class FragmentWebViewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ToolbarLayout toolbarLayout;
    public final ProgressBar progressBar;
    public final WebView webView;

    private FragmentWebViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // ToolbarLayout only wraps the Toolbar found at toolbar_prepurchase, so callers reach it
        // as toolbarLayout.toolbarPrepurchase.
        this.toolbarLayout = new ToolbarLayout(rootView.findViewById(R.id.toolbar_prepurchase));
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.webView = rootView.findViewById(R.id.web_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, so the LinearLayout itself comes
        // back for the cast; the parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentWebViewBinding((LinearLayout) root);
    }

    /** The toolbar of the page. */
    public static final class ToolbarLayout {
        public final Toolbar toolbarPrepurchase;

        ToolbarLayout(Toolbar toolbarPrepurchase) {
            this.toolbarPrepurchase = toolbarPrepurchase;
        }
    }
}
