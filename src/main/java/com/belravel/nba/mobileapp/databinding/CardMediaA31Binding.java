/*
 * Maps the card_media_a31 layout onto a holder with its AnalyticsReportingCardView root plus two
 * ImageViews, a TextView and a ConstraintLayout. Both inflate overloads build the layout and pass
 * its root to bind. bind finds each child by id and creates the holder only when all four exist;
 * otherwise it throws a NullPointerException naming the first missing id.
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

public final class CardMediaA31Binding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, so the ViewBinding root comes back as the card type
     * rather than a plain View.
     */
    @NonNull
    private final AnalyticsReportingCardView rootView;

    @NonNull
    public final ImageView cardMediaImage2;

    @NonNull
    public final ImageView cardMediaStackItemTypeIcon;

    @NonNull
    public final TextView cardMediaTitle;

    @NonNull
    public final ConstraintLayout cardParentContainer;

    /**
     * Private, so bind is the only way to get an instance, and every field holds a view that has
     * already passed its null check.
     */
    private CardMediaA31Binding(@NonNull AnalyticsReportingCardView rootView, @NonNull ImageView cardMediaImage2,
            @NonNull ImageView cardMediaStackItemTypeIcon, @NonNull TextView cardMediaTitle,
            @NonNull ConstraintLayout cardParentContainer) {
        this.rootView = rootView;
        this.cardMediaImage2 = cardMediaImage2;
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
    public static CardMediaA31Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMediaA31Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater take layout params from it, while false keeps the
        // returned view the card itself rather than parent. Attaching is then done by hand, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.card_media_a31, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMediaA31Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each failed check breaks to the throw after this block, and the return at its end is the
        // only normal exit, so a partly filled holder is never built.
        missingId: {
            id = R.id.card_media_image_2;
            ImageView cardMediaImage2 = ViewBindings.findChildViewById(rootView, id);
            if (cardMediaImage2 == null) {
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

            // Throws ClassCastException when rootView is not an AnalyticsReportingCardView, since
            // getRoot must return that type.
            return new CardMediaA31Binding((AnalyticsReportingCardView) rootView, cardMediaImage2,
                    cardMediaStackItemTypeIcon, cardMediaTitle, cardParentContainer);
        }
        // id still holds the lookup that failed. For example, with the title and the container
        // both absent, the message names card_media_title, because the lookups stop at the first
        // miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
