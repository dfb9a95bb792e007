/*
 * Binds the item_media_item_in_grid layout, holding a LinearLayout root with a SquareImageView and
 * a FontTextView as final fields. Both inflate overloads end in bind, and bind throws on the first
 * missing ID, so a returned instance has neither child null.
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
import com.belravel.nba.mobile.media.photos.view.SquareImageView;
import com.belravel.nba.mobileapp.R;

/**
 * Binding class for {@link ViewBinding} layout item_media_item_in_grid.xml.
 */
public final class ItemMediaItemInGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as SquareImageView, so the view with ID image_view must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SquareImageView imageView;

    @NonNull
    public final FontTextView title;

    /**
     * Reached only from bind after both lookups succeeded; it stores the references and does no
     * checks of its own.
     */
    private ItemMediaItemInGridBinding(@NonNull LinearLayout rootView, @NonNull SquareImageView imageView,
            @NonNull FontTextView title) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMediaItemInGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMediaItemInGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always false here; parent only supplies layout params, and addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_media_item_in_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up image_view first, then title. If image_view is missing, the title lookup never
     * runs, and the message names image_view even when title is absent too.
     */
    @NonNull
    public static ItemMediaItemInGridBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.image_view;
            SquareImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title;
            FontTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout at runtime, independent of the child
            // lookups.
            return new ItemMediaItemInGridBinding((LinearLayout) rootView, imageView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
