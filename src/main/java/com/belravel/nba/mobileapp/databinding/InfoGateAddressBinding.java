/*
 * Holds typed references to the views of the info_gate_address layout, so callers reach the
 * address caption and its six EditText fields without repeated lookups. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child by id in a
 * fixed order before calling the private constructor. The root LinearLayout is stored twice:
 * privately as rootView for getRoot, and publicly as addressGrouping. A missing child stops
 * binding with a NullPointerException that names the first id not found.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class InfoGateAddressBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView, because bind casts the root once and passes that one reference for
     * both constructor arguments.
     */
    @androidx.annotation.NonNull
    public final LinearLayout addressGrouping;
    @androidx.annotation.NonNull
    public final com.belravel.common.android.ui.fonts.FontTextView addressText;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputAddress1;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputAddress2;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputCity;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputCountry;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputState;
    @androidx.annotation.NonNull
    public final android.widget.EditText inputZip;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private InfoGateAddressBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                   @androidx.annotation.NonNull LinearLayout addressGrouping,
                                   @androidx.annotation.NonNull com.belravel.common.android.ui.fonts.FontTextView addressText,
                                   @androidx.annotation.NonNull android.widget.EditText inputAddress1,
                                   @androidx.annotation.NonNull android.widget.EditText inputAddress2,
                                   @androidx.annotation.NonNull android.widget.EditText inputCity,
                                   @androidx.annotation.NonNull android.widget.EditText inputCountry,
                                   @androidx.annotation.NonNull android.widget.EditText inputState,
                                   @androidx.annotation.NonNull android.widget.EditText inputZip) {
        this.rootView = rootView;
        this.addressGrouping = addressGrouping;
        this.addressText = addressText;
        this.inputAddress1 = inputAddress1;
        this.inputAddress2 = inputAddress2;
        this.inputCity = inputCity;
        this.inputCountry = inputCountry;
        this.inputState = inputState;
        this.inputZip = inputZip;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGateAddressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout parameters from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGateAddressBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout parameters from it.
        // Attaching stays false because an attached inflate returns the parent, not the layout
        // root, and bind needs the root.
        View root = inflater.inflate(R.layout.info_gate_address, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGateAddressBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block. That skips the return and lands on the
        // throw below, with id still holding the id that failed.
        missingId: {
            // The root must be a LinearLayout. Any other view type fails here with a
            // ClassCastException before any child lookup runs.
            LinearLayout addressGrouping = (LinearLayout) rootView;

            // Lookups stop at the first miss. If address_text and input_city are both absent, only
            // address_text is reported.
            id = R.id.address_text;
            com.belravel.common.android.ui.fonts.FontTextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.input_address1;
            android.widget.EditText inputAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (inputAddress1 == null) {
                break missingId;
            }

            id = R.id.input_address2;
            android.widget.EditText inputAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (inputAddress2 == null) {
                break missingId;
            }

            id = R.id.input_city;
            android.widget.EditText inputCity = ViewBindings.findChildViewById(rootView, id);
            if (inputCity == null) {
                break missingId;
            }

            id = R.id.input_country;
            android.widget.EditText inputCountry = ViewBindings.findChildViewById(rootView, id);
            if (inputCountry == null) {
                break missingId;
            }

            id = R.id.input_state;
            android.widget.EditText inputState = ViewBindings.findChildViewById(rootView, id);
            if (inputState == null) {
                break missingId;
            }

            id = R.id.input_zip;
            android.widget.EditText inputZip = ViewBindings.findChildViewById(rootView, id);
            if (inputZip == null) {
                break missingId;
            }

            return new InfoGateAddressBinding((LinearLayout) rootView, addressGrouping, addressText,
                    inputAddress1, inputAddress2, inputCity, inputCountry, inputState, inputZip);
        }
        // getResourceName turns the numeric id into its full resource name. If input_zip is the
        // one missing, the message includes input_zip rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
