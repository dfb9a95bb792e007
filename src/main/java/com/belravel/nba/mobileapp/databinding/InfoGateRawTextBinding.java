/*
 * Binds the info_gate_raw_text layout, exposing a caption and a free-text EditText as typed
 * fields. bind finds input_misc, casts the root to LinearLayout, then finds open_ended_text. It
 * throws a NullPointerException naming the first id that is missing. Each inflate overload ends in
 * bind, and the root is held both as rootView and openEndedGrouping.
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

public final class InfoGateRawTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final EditText inputMisc;
    /**
     * The same view as rootView, passed twice by bind.
     */
    @androidx.annotation.NonNull
    public final LinearLayout openEndedGrouping;
    @androidx.annotation.NonNull
    public final FontTextView openEndedText;

    private InfoGateRawTextBinding(@androidx.annotation.NonNull LinearLayout rootView,
                                   @androidx.annotation.NonNull EditText inputMisc,
                                   @androidx.annotation.NonNull LinearLayout openEndedGrouping,
                                   @androidx.annotation.NonNull FontTextView openEndedText) {
        this.rootView = rootView;
        this.inputMisc = inputMisc;
        this.openEndedGrouping = openEndedGrouping;
        this.openEndedText = openEndedText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGateRawTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGateRawTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                 @androidx.annotation.Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root. The parent only
        // provides layout parameters.
        View root = inflater.inflate(R.layout.info_gate_raw_text, parent, false);
        // Only valid with a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGateRawTextBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Looked up before the cast, so a missing input_misc is reported even if the root has
            // the wrong type.
            id = R.id.input_misc;
            EditText inputMisc = ViewBindings.findChildViewById(rootView, id);
            if (inputMisc == null) {
                break missingId;
            }

            // With input_misc present, a root of another type fails here with ClassCastException
            // before open_ended_text is checked.
            LinearLayout openEndedGrouping = (LinearLayout) rootView;

            id = R.id.open_ended_text;
            FontTextView openEndedText = ViewBindings.findChildViewById(rootView, id);
            if (openEndedText == null) {
                break missingId;
            }

            return new InfoGateRawTextBinding((LinearLayout) rootView, inputMisc, openEndedGrouping,
                    openEndedText);
        }
        // Builds the message from the resource name of whichever id failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
