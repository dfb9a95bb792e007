/*
 * Binds the info_gate_personal_info layout and exposes a caption and an EditText for gender as
 * typed fields. bind checks input_gender, then casts the root to LinearLayout, then checks
 * personal_text. It throws a NullPointerException naming the first id not found. Both inflate
 * overloads end in bind, and the root is stored as rootView and again as personalInfoGrouping.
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

public final class InfoGatePersonalInfoBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final EditText inputGender;
    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    @androidx.annotation.NonNull
    public final LinearLayout personalInfoGrouping;
    @androidx.annotation.NonNull
    public final FontTextView personalText;

    private InfoGatePersonalInfoBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                        @androidx.annotation.NonNull EditText inputGender,
                                        @androidx.annotation.NonNull LinearLayout personalInfoGrouping,
                                        @androidx.annotation.NonNull FontTextView personalText) {
        this.rootView = rootView;
        this.inputGender = inputGender;
        this.personalInfoGrouping = personalInfoGrouping;
        this.personalText = personalText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGatePersonalInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without container layout parameters.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGatePersonalInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                      @androidx.annotation.Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent, if any, is used only for layout parameters, so the inflater returns the
        // layout root that bind expects.
        View root = inflater.inflate(R.layout.info_gate_personal_info, parent, false);
        // parent must be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGatePersonalInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // input_gender is checked before the cast below, so a missing input is reported even
            // when the root is not a LinearLayout.
            id = R.id.input_gender;
            EditText inputGender = ViewBindings.findChildViewById(rootView, id);
            if (inputGender == null) {
                break missingId;
            }

            // With input_gender present and a root of another type, this cast throws a
            // ClassCastException before personal_text is checked.
            LinearLayout personalInfoGrouping = (LinearLayout) rootView;

            id = R.id.personal_text;
            FontTextView personalText = ViewBindings.findChildViewById(rootView, id);
            if (personalText == null) {
                break missingId;
            }

            return new InfoGatePersonalInfoBinding((LinearLayout) rootView, inputGender, personalInfoGrouping,
                    personalText);
        }
        // The failed id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
