/*
 * Binds the info_gate_phone layout and exposes a caption and one EditText for a phone number. bind
 * first finds input_phone, then casts the root to LinearLayout, then finds phone_text. A missing
 * child ends binding with a NullPointerException naming its id. The inflate overloads both route
 * through bind, and the root is kept as rootView and phoneGrouping.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class InfoGatePhoneBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final EditText inputPhone;
    /**
     * Shares its reference with rootView, because bind passes the same cast root for both.
     */
    @androidx.annotation.NonNull
    public final LinearLayout phoneGrouping;
    @androidx.annotation.NonNull
    public final FontTextView phoneText;

    private InfoGatePhoneBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                 @androidx.annotation.NonNull EditText inputPhone,
                                 @androidx.annotation.NonNull LinearLayout phoneGrouping,
                                 @androidx.annotation.NonNull FontTextView phoneText) {
        this.rootView = rootView;
        this.inputPhone = inputPhone;
        this.phoneGrouping = phoneGrouping;
        this.phoneText = phoneText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGatePhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent, so the root comes back unattached and without container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGatePhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                               @androidx.annotation.Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root; the parent only shapes its
        // layout parameters.
        View root = inflater.inflate(R.layout.info_gate_phone, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGatePhoneBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Checked before the root cast. If input_phone is missing, the exception names it
            // regardless of the root's type.
            id = R.id.input_phone;
            EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            // Reached only once input_phone exists. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout phoneGrouping = (LinearLayout) rootView;

            id = R.id.phone_text;
            FontTextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            return new InfoGatePhoneBinding((LinearLayout) rootView, inputPhone, phoneGrouping, phoneText);
        }
        // id names the lookup that failed, converted to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
