/*
 * Binds a layout whose root must be an AnalyticsReportingCardView holding a FrameLayout container
 * and a FontTextView welcome message. inflate creates the tree without attaching it, adds it to
 * the parent if asked, and passes it to bind. bind requires both views and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardSsoProfileH38Binding implements ViewBinding {
    @NonNull
    private final AnalyticsReportingCardView rootView;
    @NonNull
    public final FrameLayout cardParentContainer;
    @NonNull
    public final FontTextView cardSsoProfileWelcomeMessage;
    @NonNull
    public static CardSsoProfileH38Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static CardSsoProfileH38Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but attaching happens only through
        // addView. attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.card_sso_profile_h38, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static CardSsoProfileH38Binding bind(@NonNull View rootView) {
        int id;
        // The container is checked first, so if both views are missing the error names
        // card_parent_container.
        missingId: {
            id = R.id.card_parent_container;
            FrameLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardParentContainer == null) {
                break missingId;
            }
            id = R.id.card_sso_profile_welcome_message;
            FontTextView cardSsoProfileWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
            if (cardSsoProfileWelcomeMessage == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not an
            // AnalyticsReportingCardView.
            return new CardSsoProfileH38Binding((AnalyticsReportingCardView) rootView,cardParentContainer,cardSsoProfileWelcomeMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failing numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    private CardSsoProfileH38Binding(AnalyticsReportingCardView rootView,
            FrameLayout cardParentContainer, FontTextView cardSsoProfileWelcomeMessage) {
        this.rootView = rootView;
        this.cardParentContainer = cardParentContainer;
        this.cardSsoProfileWelcomeMessage = cardSsoProfileWelcomeMessage;
    }
    @NonNull
    @Override
    public AnalyticsReportingCardView getRoot() {
        return rootView;
    }
}
