/*
 * Binds one dialog item layout rooted in a LinearLayout that holds four required views: a border
 * view, an icon and two CardViews. inflate creates the tree, attaches it to the parent if asked
 * and calls bind. bind checks the views in a fixed order and reports only the first one missing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class CardSsoProfileH13DialogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as a plain View, so any view type with this id is accepted.
     */
    @NonNull
    public final View ssoProfileH13BorderCard;
    @NonNull
    public final ImageView ssoProfileH13Icon;
    @NonNull
    public final CardView ssoProfileH13IconBackground;
    @NonNull
    public final CardView ssoProfileH13OuterCardview;
    @NonNull
    public static CardSsoProfileH13DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static CardSsoProfileH13DialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. A true attachToParent with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.card_sso_profile_h13_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static CardSsoProfileH13DialogItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so breaking out leaves the id of the first missing
        // view. Later views are not checked, which means only one missing id is reported even if
        // several are absent.
        missingId: {
            id = R.id.sso_profile_h13_border_card;
            View ssoProfileH13BorderCard = ViewBindings.findChildViewById(rootView, id);
            if (ssoProfileH13BorderCard == null) {
                break missingId;
            }
            id = R.id.sso_profile_h13_icon;
            ImageView ssoProfileH13Icon = ViewBindings.findChildViewById(rootView, id);
            if (ssoProfileH13Icon == null) {
                break missingId;
            }
            id = R.id.sso_profile_h13_icon_background;
            CardView ssoProfileH13IconBackground = ViewBindings.findChildViewById(rootView, id);
            if (ssoProfileH13IconBackground == null) {
                break missingId;
            }
            id = R.id.sso_profile_h13_outer_cardview;
            CardView ssoProfileH13OuterCardview = ViewBindings.findChildViewById(rootView, id);
            if (ssoProfileH13OuterCardview == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new CardSsoProfileH13DialogItemBinding((LinearLayout) rootView,ssoProfileH13BorderCard,ssoProfileH13Icon,ssoProfileH13IconBackground,ssoProfileH13OuterCardview);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    private CardSsoProfileH13DialogItemBinding(LinearLayout rootView, View ssoProfileH13BorderCard,
            ImageView ssoProfileH13Icon, CardView ssoProfileH13IconBackground,
            CardView ssoProfileH13OuterCardview) {
        this.rootView = rootView;
        this.ssoProfileH13BorderCard = ssoProfileH13BorderCard;
        this.ssoProfileH13Icon = ssoProfileH13Icon;
        this.ssoProfileH13IconBackground = ssoProfileH13IconBackground;
        this.ssoProfileH13OuterCardview = ssoProfileH13OuterCardview;
    }
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
