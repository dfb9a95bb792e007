/*
 * Wraps the inflated wallet card list item layout, whose root is a LinearLayout, and exposes nine
 * views found beneath it as typed public fields. Both inflate methods end in bind. bind looks up
 * each view by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class WalletCardListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView walletCardDefaultIcon;

  @NonNull
  public final ImageView walletCardDeleteIcon;

  @NonNull
  public final TextView walletCardItemDetailText;

  @NonNull
  public final LinearLayout walletCardItemView;

  @NonNull
  public final ImageView walletCardLogo;

  @NonNull
  public final TextView walletCardName;

  @NonNull
  public final LinearLayout walletCardView;

  /**
   * Typed as a CardView here, while the card item binding types the same id as a LinearLayout;
   * each binding resolves the id only within its own root.
   */
  @NonNull
  public final CardView walletDefaultCardView;

  @NonNull
  public final CardView walletDeleteCardView;

  /**
   * Private, so instances come only from bind after all nine lookups succeed; the constructor
   * stores the references without checking them.
   */
  private WalletCardListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView walletCardDefaultIcon, @NonNull ImageView walletCardDeleteIcon,
      @NonNull TextView walletCardItemDetailText, @NonNull LinearLayout walletCardItemView,
      @NonNull ImageView walletCardLogo, @NonNull TextView walletCardName,
      @NonNull LinearLayout walletCardView, @NonNull CardView walletDefaultCardView,
      @NonNull CardView walletDeleteCardView) {
    this.rootView = rootView;
    this.walletCardDefaultIcon = walletCardDefaultIcon;
    this.walletCardDeleteIcon = walletCardDeleteIcon;
    this.walletCardItemDetailText = walletCardItemDetailText;
    this.walletCardItemView = walletCardItemView;
    this.walletCardLogo = walletCardLogo;
    this.walletCardName = walletCardName;
    this.walletCardView = walletCardView;
    this.walletDefaultCardView = walletDefaultCardView;
    this.walletDeleteCardView = walletDeleteCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching the view; the parent only supplies layout params,
    // and addView below attaches it when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.wallet_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if wallet_card_name is absent, the first five lookups succeed, id is left at
   * wallet_card_name, and the NullPointerException message names that id.
   */
  @NonNull
  public static WalletCardListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor, so control reaches the
    // error code only with id set to the missing view's id.
    missingId: {
      id = R.id.wallet_card_default_icon;
      ImageView walletCardDefaultIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDefaultIcon == null) {
        break missingId;
      }

      id = R.id.wallet_card_delete_icon;
      ImageView walletCardDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDeleteIcon == null) {
        break missingId;
      }

      id = R.id.wallet_card_item_detail_text;
      TextView walletCardItemDetailText = ViewBindings.findChildViewById(rootView, id);
      if (walletCardItemDetailText == null) {
        break missingId;
      }

      id = R.id.wallet_card_item_view;
      LinearLayout walletCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (walletCardItemView == null) {
        break missingId;
      }

      id = R.id.wallet_card_logo;
      ImageView walletCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletCardLogo == null) {
        break missingId;
      }

      id = R.id.wallet_card_name;
      TextView walletCardName = ViewBindings.findChildViewById(rootView, id);
      if (walletCardName == null) {
        break missingId;
      }

      id = R.id.wallet_card_view;
      LinearLayout walletCardView = ViewBindings.findChildViewById(rootView, id);
      if (walletCardView == null) {
        break missingId;
      }

      id = R.id.wallet_default_card_view;
      CardView walletDefaultCardView = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultCardView == null) {
        break missingId;
      }

      id = R.id.wallet_delete_card_view;
      CardView walletDeleteCardView = ViewBindings.findChildViewById(rootView, id);
      if (walletDeleteCardView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new WalletCardListItemBinding((LinearLayout) rootView, walletCardDefaultIcon,
          walletCardDeleteIcon, walletCardItemDetailText, walletCardItemView, walletCardLogo,
          walletCardName, walletCardView, walletDefaultCardView, walletDeleteCardView);
    }
    // getResourceName gives the id's full "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
