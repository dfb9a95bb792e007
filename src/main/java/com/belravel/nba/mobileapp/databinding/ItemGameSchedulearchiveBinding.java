/*
 * Wraps one item_game_schedulearchive view tree and exposes its CardView root plus eighteen child
 * views as final fields, so callers read them without repeated lookups. Creation runs inflate,
 * then bind, then the private constructor. The inflate overloads build the view tree, and bind can
 * also be called directly on a tree that is already inflated. bind resolves every child ID before
 * any instance exists, so a returned binding has no null fields. A tree that lacks any of the
 * eighteen IDs fails with an exception naming the first one missing.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Binding class for {@link ViewBinding} layout item_game_schedulearchive.xml.
 */
public final class ItemGameSchedulearchiveBinding implements ViewBinding {
    /**
     * Kept private behind getRoot; its CardView type comes from the cast in bind, so the layout's
     * top-level element must be a CardView at runtime.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FontTextView awayCity;

    @NonNull
    public final FontTextView awayExtra;

    @NonNull
    public final ImageView awayLogo;

    @NonNull
    public final FontTextView awayName;

    @NonNull
    public final FontTextView bottomTextView;

    /**
     * A second CardView, distinct from rootView, found by ID beneath the root rather than being
     * the root itself.
     */
    @NonNull
    public final CardView button;

    @NonNull
    public final FontTextView buttonText;

    @NonNull
    public final ImageView caret;

    @NonNull
    public final FontTextView gameState;

    @NonNull
    public final FontTextView homeCity;

    @NonNull
    public final FontTextView homeExtra;

    @NonNull
    public final ImageView homeLogo;

    @NonNull
    public final FontTextView homeName;

    @NonNull
    public final FontTextView middleTextView;

    @NonNull
    public final FontTextView topTextView;

    @NonNull
    public final FontTextView tvTextView;

    @NonNull
    public final FontTextView venue;

    @NonNull
    public final FontTextView weekTextView;

    /**
     * Private, so instances come only from bind, which has already rejected every null argument;
     * this constructor just stores references and checks nothing itself.
     */
    private ItemGameSchedulearchiveBinding(@NonNull CardView rootView, @NonNull FontTextView awayCity,
            @NonNull FontTextView awayExtra, @NonNull ImageView awayLogo, @NonNull FontTextView awayName,
            @NonNull FontTextView bottomTextView, @NonNull CardView button, @NonNull FontTextView buttonText,
            @NonNull ImageView caret, @NonNull FontTextView gameState, @NonNull FontTextView homeCity,
            @NonNull FontTextView homeExtra, @NonNull ImageView homeLogo, @NonNull FontTextView homeName,
            @NonNull FontTextView middleTextView, @NonNull FontTextView topTextView,
            @NonNull FontTextView tvTextView, @NonNull FontTextView venue, @NonNull FontTextView weekTextView) {
        this.rootView = rootView;
        this.awayCity = awayCity;
        this.awayExtra = awayExtra;
        this.awayLogo = awayLogo;
        this.awayName = awayName;
        this.bottomTextView = bottomTextView;
        this.button = button;
        this.buttonText = buttonText;
        this.caret = caret;
        this.gameState = gameState;
        this.homeCity = homeCity;
        this.homeExtra = homeExtra;
        this.homeLogo = homeLogo;
        this.homeName = homeName;
        this.middleTextView = middleTextView;
        this.topTextView = topTextView;
        this.tvTextView = tvTextView;
        this.venue = venue;
        this.weekTextView = weekTextView;
    }

    /**
     * Narrows ViewBinding.getRoot to CardView, so callers can use CardView methods on the root
     * without a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root gets no layout params from a container;
     * the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static ItemGameSchedulearchiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameSchedulearchiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here: parent, when given, only lets the inflater build
        // matching layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.item_game_schedulearchive, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly; the root is added before bind runs, so it stays in parent even if bind then
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the eighteen children in a fixed order with ViewBindings.findChildViewById, which
     * searches the root's descendants rather than the root itself. Each failed lookup breaks out
     * of the labeled block with id still holding that ID, and the return inside the block runs
     * only when every lookup succeeds. Example: if away_city and away_extra resolve but away_logo
     * does not, id equals R.id.away_logo at the break and the message ends in id/away_logo.
     */
    @NonNull
    public static ItemGameSchedulearchiveBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.away_city;
            FontTextView awayCity = ViewBindings.findChildViewById(rootView, id);
            if (awayCity == null) {
                break missingId;
            }

            id = R.id.away_extra;
            FontTextView awayExtra = ViewBindings.findChildViewById(rootView, id);
            if (awayExtra == null) {
                break missingId;
            }

            id = R.id.away_logo;
            ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
            if (awayLogo == null) {
                break missingId;
            }

            id = R.id.away_name;
            FontTextView awayName = ViewBindings.findChildViewById(rootView, id);
            if (awayName == null) {
                break missingId;
            }

            id = R.id.bottom_text_view;
            FontTextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomTextView == null) {
                break missingId;
            }

            id = R.id.button;
            CardView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.button_text;
            FontTextView buttonText = ViewBindings.findChildViewById(rootView, id);
            if (buttonText == null) {
                break missingId;
            }

            id = R.id.caret;
            ImageView caret = ViewBindings.findChildViewById(rootView, id);
            if (caret == null) {
                break missingId;
            }

            id = R.id.game_state;
            FontTextView gameState = ViewBindings.findChildViewById(rootView, id);
            if (gameState == null) {
                break missingId;
            }

            id = R.id.home_city;
            FontTextView homeCity = ViewBindings.findChildViewById(rootView, id);
            if (homeCity == null) {
                break missingId;
            }

            id = R.id.home_extra;
            FontTextView homeExtra = ViewBindings.findChildViewById(rootView, id);
            if (homeExtra == null) {
                break missingId;
            }

            id = R.id.home_logo;
            ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
            if (homeLogo == null) {
                break missingId;
            }

            id = R.id.home_name;
            FontTextView homeName = ViewBindings.findChildViewById(rootView, id);
            if (homeName == null) {
                break missingId;
            }

            id = R.id.middle_text_view;
            FontTextView middleTextView = ViewBindings.findChildViewById(rootView, id);
            if (middleTextView == null) {
                break missingId;
            }

            id = R.id.top_text_view;
            FontTextView topTextView = ViewBindings.findChildViewById(rootView, id);
            if (topTextView == null) {
                break missingId;
            }

            id = R.id.tv_text_view;
            FontTextView tvTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvTextView == null) {
                break missingId;
            }

            id = R.id.venue;
            FontTextView venue = ViewBindings.findChildViewById(rootView, id);
            if (venue == null) {
                break missingId;
            }

            id = R.id.week_text_view;
            FontTextView weekTextView = ViewBindings.findChildViewById(rootView, id);
            if (weekTextView == null) {
                break missingId;
            }

            // The cast requires the passed root to be a CardView; any other root type throws
            // ClassCastException here even when every child was found.
            return new ItemGameSchedulearchiveBinding((CardView) rootView, awayCity, awayExtra, awayLogo, awayName,
                    bottomTextView, button, buttonText, caret, gameState, homeCity, homeExtra, homeLogo, homeName,
                    middleTextView, topTextView, tvTextView, venue, weekTextView);
        }
        // Reached only through a break; turns the numeric ID into its package:type/entry resource
        // name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so a caller that wants to recover from a missing
        // view must catch this type explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
