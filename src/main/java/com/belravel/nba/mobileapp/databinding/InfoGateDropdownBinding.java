/*
 * Binds the info_gate_dropdown layout, which holds a caption and a single EditText reached through
 * public fields. Either inflate overload passes the new root to bind. bind looks up the two
 * children by id and throws a NullPointerException naming the first missing id. Otherwise it
 * returns an instance holding the root LinearLayout as both rootView and dropdownGrouping.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class InfoGateDropdownBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    /**
     * The same view as rootView, public and typed as LinearLayout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout dropdownGrouping;
    @androidx.annotation.NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView dropdownText;
    /**
     * Typed as an EditText rather than a Spinner; this binding attaches no list of choices to it.
     */
    @androidx.annotation.NonNull
    public final android.widget.EditText infoGateDropdown;

    private InfoGateDropdownBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                    @androidx.annotation.NonNull LinearLayout dropdownGrouping,
                                    @androidx.annotation.NonNull com.belravel.common.android.ui.fonts.FontTextView dropdownText,
                                    @androidx.annotation.NonNull android.widget.EditText infoGateDropdown) {
        this.rootView = rootView;
        this.dropdownGrouping = dropdownGrouping;
        this.dropdownText = dropdownText;
        this.infoGateDropdown = infoGateDropdown;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGateDropdownBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The parent is null, so the inflated root is returned without layout parameters from any
        // container.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGateDropdownBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                  @androidx.annotation.Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, which keeps the returned view the
        // layout root; the attach happens below instead.
        View root = inflater.inflate(R.layout.info_gate_dropdown, parent, false);
        // If true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGateDropdownBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before the lookups, so a root of another type fails with
            // ClassCastException first.
            LinearLayout dropdownGrouping = (LinearLayout) rootView;

            id = R.id.dropdown_text;
            com.belravel.common.android.ui.fonts.FontTextView dropdownText = ViewBindings.findChildViewById(rootView, id);
            if (dropdownText == null) {
                break missingId;
            }

            // Reached only after dropdown_text was found, so a missing info_gate_dropdown is
            // reported under its own id.
            id = R.id.info_gate_dropdown;
            android.widget.EditText infoGateDropdown = ViewBindings.findChildViewById(rootView, id);
            if (infoGateDropdown == null) {
                break missingId;
            }

            return new InfoGateDropdownBinding((LinearLayout) rootView, dropdownGrouping, dropdownText,
                    infoGateDropdown);
        }
        // Converts the failed id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
