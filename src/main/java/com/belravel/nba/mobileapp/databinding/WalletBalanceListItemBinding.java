/*
 * Wraps an inflated wallet balance list row and keeps references to its logo, title, description
 * and value views and to two nested LinearLayouts. The inflate overloads create the view and pass
 * it to bind; bind can also take an existing row directly. bind checks the six ids in a fixed
 * order and returns a binding only when every view is found. If any view is absent, it throws with
 * the resource name of the first missing one. Once built, the instance only hands out these
 * references; getRoot returns the outer layout that adapters or parents attach.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class WalletBalanceListItemBinding implements ViewBinding {

    /**
     * The outer layout itself, which is distinct from the two nested LinearLayouts held in the
     * public fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView walletBalanceDesc;

    @NonNull
    public final LinearLayout walletBalanceItemView;

    @NonNull
    public final ImageView walletBalanceLogo;

    @NonNull
    public final TextView walletBalanceTitle;

    @NonNull
    public final TextView walletBalanceValue;

    @NonNull
    public final LinearLayout walletBalanceView;

    /**
     * Private, so instances come only from bind, after every reference has been checked as
     * non-null.
     */
    private WalletBalanceListItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView walletBalanceDesc,
                                         @NonNull LinearLayout walletBalanceItemView,
                                         @NonNull ImageView walletBalanceLogo,
                                         @NonNull TextView walletBalanceTitle,
                                         @NonNull TextView walletBalanceValue,
                                         @NonNull LinearLayout walletBalanceView) {
        this.rootView = rootView;
        this.walletBalanceDesc = walletBalanceDesc;
        this.walletBalanceItemView = walletBalanceItemView;
        this.walletBalanceLogo = walletBalanceLogo;
        this.walletBalanceTitle = walletBalanceTitle;
        this.walletBalanceValue = walletBalanceValue;
        this.walletBalanceView = walletBalanceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBalanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned row is detached and its root layout params from the XML are
        // ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletBalanceListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the manual addView below is the only way the row
        // joins parent. This lets bind run on the row even when it is attached.
        @NonNull View root = inflater.inflate(R.layout.wallet_balance_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBalanceListItemBinding bind(@NonNull View rootView) {
        int id;
        // The ids are checked in declaration order, so if both the title and the value are
        // missing, the message names wallet_balance_title, because that lookup breaks first.
        missingId: {
            id = R.id.wallet_balance_desc;
            TextView walletBalanceDesc = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceDesc == null) {
                break missingId;
            }

            // Both this view and walletBalanceView are looked up among the descendants, so neither
            // can be the outer root.
            id = R.id.wallet_balance_item_view;
            LinearLayout walletBalanceItemView = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceItemView == null) {
                break missingId;
            }

            id = R.id.wallet_balance_logo;
            ImageView walletBalanceLogo = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceLogo == null) {
                break missingId;
            }

            id = R.id.wallet_balance_title;
            TextView walletBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceTitle == null) {
                break missingId;
            }

            id = R.id.wallet_balance_value;
            TextView walletBalanceValue = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceValue == null) {
                break missingId;
            }

            id = R.id.wallet_balance_view;
            LinearLayout walletBalanceView = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; a different root type throws
            // ClassCastException instead of the missing-view error.
            return new WalletBalanceListItemBinding((LinearLayout) rootView, walletBalanceDesc,
                walletBalanceItemView, walletBalanceLogo, walletBalanceTitle, walletBalanceValue,
                walletBalanceView);
        }
        // Reached only by a break, when id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
