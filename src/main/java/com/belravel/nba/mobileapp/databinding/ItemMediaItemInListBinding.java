/*
 * Binds the item_media_item_in_list layout, holding its LinearLayout root and three children, a
 * date text, an image and a title, as final fields. Each inflate overload delegates to bind, which
 * resolves all three IDs before constructing the binding and throws on the first missing one.
 * Callers therefore get either a fully populated binding or an exception.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Binding class for {@link ViewBinding} layout item_media_item_in_list.xml.
 */
public final class ItemMediaItemInListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontTextView date;

    /**
     * Typed as plain ImageView, so any ImageView subclass under the ID image_view satisfies it.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FontTextView title;

    /**
     * Private and called only by bind once every child is known to be non-null.
     */
    private ItemMediaItemInListBinding(@NonNull LinearLayout rootView, @NonNull FontTextView date,
            @NonNull ImageView imageView, @NonNull FontTextView title) {
        this.rootView = rootView;
        this.date = date;
        this.imageView = imageView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaItemInListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaItemInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build layout params; attaching happens through addView,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_media_item_in_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks date, image_view and title in that order, and the first that is absent decides the
     * error. Example: with date present and image_view missing, id holds R.id.image_view at the
     * break, and title is never searched.
     */
    @NonNull
    public static ItemMediaItemInListBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.date;
            FontTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title;
            FontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes the root element of the passed tree is one;
            // otherwise ClassCastException is thrown after all the lookups.
            return new ItemMediaItemInListBinding((LinearLayout) rootView, date, imageView, title);
        }
        // Runs only after a break, using the last ID tried to build a readable resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
