/*
 * Binds the item_offers_nearby layout, holding its ConstraintLayout root with one image and one
 * text view as final fields. Both inflate overloads end in bind, which finds imageView4 and then
 * textView by ID and throws naming the first one missing. A returned binding therefore always has
 * both children set.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Binding class for {@link ViewBinding} layout item_offers_nearby.xml.
 */
public final class ItemOffersNearbyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain ImageView, so any ImageView subclass under the imageView4 ID is accepted.
     */
    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final FontTextView textView;

    /**
     * Called only from bind once both lookups have succeeded; it performs no checks itself.
     */
    private ItemOffersNearbyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView4,
            @NonNull FontTextView textView) {
        this.rootView = rootView;
        this.imageView4 = imageView4;
        this.textView = textView;
    }

    /**
     * Narrows the root to ConstraintLayout so callers can use its API directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOffersNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOffersNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false; parent only supplies layout params, and when attachToParent is
        // true, addView needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_offers_nearby, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the root's descendants for imageView4 first, then textView. Example: if imageView4
     * is absent, textView is never searched, and the error names imageView4.
     */
    @NonNull
    public static ItemOffersNearbyBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.textView;
            FontTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a tree with another root type throws here after
            // both children were found.
            return new ItemOffersNearbyBinding((ConstraintLayout) rootView, imageView4, textView);
        }
        // id holds the last ID tried, so this resource name identifies exactly the lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
