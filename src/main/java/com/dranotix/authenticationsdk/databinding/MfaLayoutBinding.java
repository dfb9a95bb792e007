/*
 * Binds the root FrameLayout of the mfa_layout resource to its progress bar and web view children,
 * so callers get typed fields instead of looking views up by id. Either inflate overload inflates
 * the layout, optionally adds it to a parent, and then hands the root to bind. bind looks up each
 * required child and throws if one is missing.
 */
package com.dranotix.authenticationsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranotix.authenticationsdk.R;

public final class MfaLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ProgressBar mfaProgressBar;

    public final WebView mfaWebview;

    private MfaLayoutBinding( FrameLayout rootView,  ProgressBar mfaProgressBar,
                              WebView mfaWebview) {
        this.rootView = rootView;
        this.mfaProgressBar = mfaProgressBar;
        this.mfaWebview = mfaWebview;
    }

    @Override
     public FrameLayout getRoot() {
        return rootView;
    }

    public static MfaLayoutBinding inflate( LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MfaLayoutBinding inflate( LayoutInflater inflater,
                                           ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply layout params, but the returned
        // view is the layout's own root and not the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.mfa_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the one-argument overload
            // passes null with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static MfaLayoutBinding bind( View rootView) {
        // id holds the first child view that could not be found
        int id;
        // Each failed lookup breaks to the single error path below with id still set to the
        // missing child; e.g. if the progress bar is found but the web view is not, id is
        // R.id.mfa_webview and the message names that resource.
        missingId: {
            id = R.id.mfa_progress_bar;
            ProgressBar mfaProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mfaProgressBar == null) {
                break missingId;
            }

            id = R.id.mfa_webview;
            WebView mfaWebview = ViewBindings.findChildViewById(rootView, id);
            if (mfaWebview == null) {
                break missingId;
            }

            // The cast requires the bound root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new MfaLayoutBinding((FrameLayout) rootView, mfaProgressBar, mfaWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
