/*
 * Binds the item_styled_button layout, a LinearLayout root with one FontTextView, titleTextView.
 * Either inflate overload passes the new tree to bind, which finds the title by ID or throws
 * naming title_text_view. A returned binding therefore always holds a non-null title view.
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
 * Binding class for {@link ViewBinding} layout item_styled_button.xml.
 */
public final class ItemStyledButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView titleTextView;

    /**
     * Private; bind is the only caller and has already confirmed that titleTextView is non-null.
     */
    private ItemStyledButtonBinding(@NonNull LinearLayout rootView, @NonNull FontTextView titleTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
    }

    /**
     * Returns the LinearLayout root, which callers must attach themselves when it was inflated
     * without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStyledButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStyledButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; parent only affects layout params, and addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_styled_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, the only failure case is a missing title_text_view under the root,
     * which sends control past the return to the error path.
     */
    @NonNull
    public static ItemStyledButtonBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.title_text_view;
            FontTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast requires the root element to be a LinearLayout at runtime.
            return new ItemStyledButtonBinding((LinearLayout) rootView, titleTextView);
        }
        // Reached only after the break, turning the failed ID into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
