/*
 * Wraps an inflated wallet add-card item row and keeps direct references to its five required
 * child views. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing view to bind, and both paths end in bind. bind looks up each child by id and builds an
 * instance only when all of them are found; otherwise it throws. The fields are final and set once
 * in the private constructor, so a binding keeps pointing at the view tree it was built from.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class WalletAddCardItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View walletCardDivider;

    @NonNull
    public final LinearLayout walletCardItemRoot;

    @NonNull
    public final AutoResizeFontTextView walletCardLabel;

    @NonNull
    public final ImageView walletCardLogo;

    @NonNull
    public final ImageView walletCardNextIcon;

    private WalletAddCardItemBinding(
        @NonNull LinearLayout rootView,
        @NonNull View walletCardDivider,
        @NonNull LinearLayout walletCardItemRoot,
        @NonNull AutoResizeFontTextView walletCardLabel,
        @NonNull ImageView walletCardLogo,
        @NonNull ImageView walletCardNextIcon) {
        this.rootView = rootView;
        this.walletCardDivider = walletCardDivider;
        this.walletCardItemRoot = walletCardItemRoot;
        this.walletCardLabel = walletCardLabel;
        this.walletCardLogo = walletCardLogo;
        this.walletCardNextIcon = walletCardNextIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletAddCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the result is not attached anywhere, and the root's layout
        // params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletAddCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params. The view is
        // added by hand below only on request, so attachToParent true with a null parent makes
        // addView throw.
        @NonNull View root = inflater.inflate(R.layout.wallet_add_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletAddCardItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves id naming the
        // first missing view. For example, if the divider, item root and label are found but the
        // logo is not, id holds R.id.wallet_card_logo when the block exits.
        missingId: {
            id = R.id.wallet_card_divider;
            View walletCardDivider = ViewBindings.findChildViewById(rootView, id);
            if (walletCardDivider == null) {
                break missingId;
            }

            // findChildViewById searches the descendants of rootView, not rootView itself, so this
            // item root has to be a nested view.
            id = R.id.wallet_card_item_root;
            LinearLayout walletCardItemRoot = ViewBindings.findChildViewById(rootView, id);
            if (walletCardItemRoot == null) {
                break missingId;
            }

            id = R.id.wallet_card_label;
            AutoResizeFontTextView walletCardLabel = ViewBindings.findChildViewById(rootView, id);
            if (walletCardLabel == null) {
                break missingId;
            }

            id = R.id.wallet_card_logo;
            ImageView walletCardLogo = ViewBindings.findChildViewById(rootView, id);
            if (walletCardLogo == null) {
                break missingId;
            }

            id = R.id.wallet_card_next_icon;
            ImageView walletCardNextIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletCardNextIcon == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new WalletAddCardItemBinding((LinearLayout) rootView, walletCardDivider,
                walletCardItemRoot, walletCardLabel, walletCardLogo, walletCardNextIcon);
        }
        // getResourceName turns the numeric id into a package:id/entry name so the exception
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
