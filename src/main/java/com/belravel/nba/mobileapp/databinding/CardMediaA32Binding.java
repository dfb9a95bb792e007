/*
 * Binds the card_media_a32 layout, rooted at an AnalyticsReportingCardView, to typed fields for
 * two TextViews, two ImageViews and a ConstraintLayout. inflate creates the views and calls bind.
 * bind runs five id lookups in a fixed order and either returns a complete holder or throws a
 * NullPointerException naming the resource of the first absent view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA32Binding implements ViewBinding {
    /**
     * Held privately and handed out by getRoot, which narrows the ViewBinding return type to the
     * card view.
     */
    @NonNull
    private final AnalyticsReportingCardView rootView;

    @NonNull
    public final TextView cardMediaDuration;

    @NonNull
    public final ImageView cardMediaImage3;

    @NonNull
    public final ImageView cardMediaStackItemTypeIcon;

    @NonNull
    public final TextView cardMediaTitle;

    @NonNull
    public final ConstraintLayout cardParentContainer;

    private CardMediaA32Binding(@NonNull AnalyticsReportingCardView rootView,
            @NonNull TextView cardMediaDuration, @NonNull ImageView cardMediaImage3,
            @NonNull ImageView cardMediaStackItemTypeIcon, @NonNull TextView cardMediaTitle,
            @NonNull ConstraintLayout cardParentContainer) {
        this.rootView = rootView;
        this.cardMediaDuration = cardMediaDuration;
        this.cardMediaImage3 = cardMediaImage3;
        this.cardMediaStackItemTypeIcon = cardMediaStackItemTypeIcon;
        this.cardMediaTitle = cardMediaTitle;
        this.cardParentContainer = cardParentContainer;
    }

    @Override
    @NonNull
    public AnalyticsReportingCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardMediaA32Binding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMediaA32Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is built against parent for its layout params but not attached, so the returned
        // view is the card itself. With attachToParent true, parent must be non-null or the
        // addView below fails.
        View root = inflater.inflate(R.layout.card_media_a32, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMediaA32Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // Duration is checked first, so when it is missing the error names card_media_duration
            // even if later views are also absent.
            id = R.id.card_media_duration;
            TextView cardMediaDuration = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaDuration == null) {
                break missingId;
            }

            id = R.id.card_media_image_3;
            ImageView cardMediaImage3 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaImage3 == null) {
                break missingId;
            }

            id = R.id.card_media_stack_item_type_icon;
            ImageView cardMediaStackItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaStackItemTypeIcon == null) {
                break missingId;
            }

            id = R.id.card_media_title;
            TextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaTitle == null) {
                break missingId;
            }

            id = R.id.card_parent_container;
            ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardParentContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException for a root of another type, so bind only accepts
            // trees whose root is an AnalyticsReportingCardView.
            return new CardMediaA32Binding((AnalyticsReportingCardView) rootView, cardMediaDuration,
                    cardMediaImage3, cardMediaStackItemTypeIcon, cardMediaTitle, cardParentContainer);
        }
        // Reached only through a break. getResourceName renders the failed id in
        // package:type/entry form, e.g. package:id/card_media_image_3 when the image lookup was
        // the first to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
