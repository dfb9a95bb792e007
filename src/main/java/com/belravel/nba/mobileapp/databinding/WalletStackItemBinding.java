/*
 * Binds the wallet_stack_item layout, a CardView root holding a background image, a logo and a
 * linear container, to three typed fields. inflate builds the view tree and calls bind. bind looks
 * up the three children in order and either throws naming the first missing id or builds the
 * binding, so each field is non-null once an instance exists.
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

public final class WalletStackItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView walletItemBackground;

  @NonNull
  public final ImageView walletItemLogo;

  @NonNull
  public final LinearLayout walletItemView;

  private WalletStackItemBinding(@NonNull CardView rootView,
      @NonNull ImageView walletItemBackground, @NonNull ImageView walletItemLogo,
      @NonNull LinearLayout walletItemView) {
    this.rootView = rootView;
    this.walletItemBackground = walletItemBackground;
    this.walletItemLogo = walletItemLogo;
    this.walletItemView = walletItemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletStackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attaching is left off here; parent only
    // shapes its layout params, and the optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.wallet_stack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletStackItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // After a break, id still holds the id of the lookup that failed. For example, with the
    // background and logo present but wallet_item_view absent, id is R.id.wallet_item_view.
    missingId: {
      id = R.id.wallet_item_background;
      ImageView walletItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (walletItemBackground == null) {
        break missingId;
      }

      id = R.id.wallet_item_logo;
      ImageView walletItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletItemLogo == null) {
        break missingId;
      }

      id = R.id.wallet_item_view;
      LinearLayout walletItemView = ViewBindings.findChildViewById(rootView, id);
      if (walletItemView == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; rootView must be a CardView for this cast.
      return new WalletStackItemBinding((CardView) rootView, walletItemBackground, walletItemLogo,
          walletItemView);
    }
    // getResourceName gives the full name of the missing id, so the exception message identifies
    // which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
