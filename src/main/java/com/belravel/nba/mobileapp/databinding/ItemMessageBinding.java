/*
 * Binds the item_message layout, a LinearLayout root holding alert, description and time text
 * views, resolved once and kept as final fields. Each inflate overload delegates to bind. bind
 * finds all three children by ID before calling the private constructor and throws naming the
 * first ID it cannot find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Binding class for {@link ViewBinding} layout item_message.xml.
 */
public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView alert;

    @NonNull
    public final FontTextView description;

    @NonNull
    public final FontTextView time;

    /**
     * Only bind calls this, after confirming that alert, description and time are each non-null.
     */
    private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull FontTextView alert,
            @NonNull FontTextView description, @NonNull FontTextView time) {
        this.rootView = rootView;
        this.alert = alert;
        this.description = description;
        this.time = time;
    }

    /**
     * Narrows the return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always false at inflation; parent only shapes layout params, and when
        // attachToParent is true the root is added explicitly, so parent must not be null.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches beneath the root for alert, description and time in that order, each lookup
     * stopping the sequence on failure. Example: if only time is missing, the first two lookups
     * succeed and the message names time.
     */
    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.alert;
            FontTextView alert = ViewBindings.findChildViewById(rootView, id);
            if (alert == null) {
                break missingId;
            }

            id = R.id.description;
            FontTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.time;
            FontTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws even though all three children
            // were found.
            return new ItemMessageBinding((LinearLayout) rootView, alert, description, time);
        }
        // id still holds the ID whose lookup failed, because it is assigned before each search and
        // never changed after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
