/*
 * Binds the info_gate_checkbox layout and exposes its CheckBox and a WebView as typed fields. Both
 * inflate overloads pass the new root to bind. bind checks chkbx_misc and then chkbx_text, and
 * throws a NullPointerException naming the first one missing. The root LinearLayout is kept both
 * as rootView and as checkboxGrouping.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class InfoGateCheckboxBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final LinearLayout checkboxGrouping;
    @androidx.annotation.NonNull
    public final android.widget.CheckBox chkbxMisc;
    /**
     * chkbxText is a WebView, not a TextView, so its content is set through WebView loading
     * methods rather than setText.
     */
    @androidx.annotation.NonNull
    public final android.webkit.WebView chkbxText;

    private InfoGateCheckboxBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                    @androidx.annotation.NonNull LinearLayout checkboxGrouping,
                                    @androidx.annotation.NonNull android.widget.CheckBox chkbxMisc,
                                    @androidx.annotation.NonNull android.webkit.WebView chkbxText) {
        this.rootView = rootView;
        this.checkboxGrouping = checkboxGrouping;
        this.chkbxMisc = chkbxMisc;
        this.chkbxText = chkbxText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGateCheckboxBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGateCheckboxBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                  @androidx.annotation.Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflates against the parent only for layout parameters and attaches by hand afterwards.
        // This way bind always receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.info_gate_checkbox, parent, false);
        // Requires a non-null parent when true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGateCheckboxBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a LinearLayout fails here with a ClassCastException, before
            // either child is looked up.
            LinearLayout checkboxGrouping = (LinearLayout) rootView;

            // chkbx_misc is checked first, so if both children are missing the exception names
            // chkbx_misc.
            id = R.id.chkbx_misc;
            android.widget.CheckBox chkbxMisc = ViewBindings.findChildViewById(rootView, id);
            if (chkbxMisc == null) {
                break missingId;
            }

            id = R.id.chkbx_text;
            android.webkit.WebView chkbxText = ViewBindings.findChildViewById(rootView, id);
            if (chkbxText == null) {
                break missingId;
            }

            return new InfoGateCheckboxBinding((LinearLayout) rootView, checkboxGrouping, chkbxMisc,
                    chkbxText);
        }
        // When the labeled block was left, id still held the lookup that failed; its resource name
        // becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
