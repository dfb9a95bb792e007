/*
 * Binds the wallet_stack_card_item_full layout to fourteen typed child views. These are the same
 * button, logo and text views as the compact card, plus a detail container with its own label and
 * text. inflate creates the tree from the layout resource, optionally adds it to a parent, and
 * then delegates to bind. bind resolves every child in a fixed order and either throws on the
 * first absent id or builds the binding through the private constructor. The constructor runs only
 * after every lookup succeeded, so no public field is ever null, and getRoot always returns the
 * CardView that bind received.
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

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class WalletStackCardItemFullBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after its cast to CardView; getRoot hands back this reference
   * rather than a copy.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView walletFullCardBgImage;

  @NonNull
  public final LinearLayout walletFullCardButtonGroup;

  @NonNull
  public final LinearLayout walletFullCardDefaultButton;

  @NonNull
  public final ImageView walletFullCardDefaultButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletFullCardDefaultButtonLabel;

  @NonNull
  public final LinearLayout walletFullCardDeleteButton;

  @NonNull
  public final ImageView walletFullCardDeleteButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletFullCardDeleteButtonLabel;

  /**
   * Container found by wallet_full_card_detail_view; this layout has it and its label and text
   * fields, and the compact card's binding does not.
   */
  @NonNull
  public final LinearLayout walletFullCardDetailView;

  @NonNull
  public final AutoResizeFontTextView walletFullCardItemDetailLabel;

  @NonNull
  public final AutoResizeFontTextView walletFullCardItemDetailText;

  @NonNull
  public final ImageView walletFullCardItemLogo;

  @NonNull
  public final AutoResizeFontTextView walletFullCardItemText;

  @NonNull
  public final LinearLayout walletFullCardItemView;

  /**
   * Private, so the only way to get an instance is through bind or inflate; every argument has
   * passed a null check in bind before arriving here.
   */
  private WalletStackCardItemFullBinding(@NonNull CardView rootView,
      @NonNull ImageView walletFullCardBgImage, @NonNull LinearLayout walletFullCardButtonGroup,
      @NonNull LinearLayout walletFullCardDefaultButton,
      @NonNull ImageView walletFullCardDefaultButtonImage,
      @NonNull AutoResizeFontTextView walletFullCardDefaultButtonLabel,
      @NonNull LinearLayout walletFullCardDeleteButton,
      @NonNull ImageView walletFullCardDeleteButtonImage,
      @NonNull AutoResizeFontTextView walletFullCardDeleteButtonLabel,
      @NonNull LinearLayout walletFullCardDetailView,
      @NonNull AutoResizeFontTextView walletFullCardItemDetailLabel,
      @NonNull AutoResizeFontTextView walletFullCardItemDetailText,
      @NonNull ImageView walletFullCardItemLogo,
      @NonNull AutoResizeFontTextView walletFullCardItemText,
      @NonNull LinearLayout walletFullCardItemView) {
    this.rootView = rootView;
    this.walletFullCardBgImage = walletFullCardBgImage;
    this.walletFullCardButtonGroup = walletFullCardButtonGroup;
    this.walletFullCardDefaultButton = walletFullCardDefaultButton;
    this.walletFullCardDefaultButtonImage = walletFullCardDefaultButtonImage;
    this.walletFullCardDefaultButtonLabel = walletFullCardDefaultButtonLabel;
    this.walletFullCardDeleteButton = walletFullCardDeleteButton;
    this.walletFullCardDeleteButtonImage = walletFullCardDeleteButtonImage;
    this.walletFullCardDeleteButtonLabel = walletFullCardDeleteButtonLabel;
    this.walletFullCardDetailView = walletFullCardDetailView;
    this.walletFullCardItemDetailLabel = walletFullCardItemDetailLabel;
    this.walletFullCardItemDetailText = walletFullCardItemDetailText;
    this.walletFullCardItemLogo = walletFullCardItemLogo;
    this.walletFullCardItemText = walletFullCardItemText;
    this.walletFullCardItemView = walletFullCardItemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Same object on every call; it is the layout's top-level view, not any of the child fields.
    return rootView;
  }

  @NonNull
  public static WalletStackCardItemFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // carries no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletStackCardItemFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when the caller asks to attach. The inflater
    // therefore returns the inflated root itself, and the parent only supplies layout params.
    // Attaching happens below through addView, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.wallet_stack_card_item_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * Can also be called directly on a view tree that was inflated elsewhere, as long as that tree
   * has every required id under it and a CardView at its top.
   */
  @NonNull
  public static WalletStackCardItemFullBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup writes its id before searching, so breaking out leaves id pointing at the first
    // child that was not found. If the first eight views resolve but wallet_full_card_detail_view
    // does not, id is that view's id and the later lookups never run.
    missingId: {
      id = R.id.wallet_full_card_bg_image;
      // findChildViewById looks below rootView and casts its result to the variable's type. A view
      // found with the right id but the wrong class throws ClassCastException here rather than
      // leaving the block.
      ImageView walletFullCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardBgImage == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_button_group;
      LinearLayout walletFullCardButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardButtonGroup == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_default_button;
      LinearLayout walletFullCardDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardDefaultButton == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_default_button_image;
      ImageView walletFullCardDefaultButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardDefaultButtonImage == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_default_button_label;
      AutoResizeFontTextView walletFullCardDefaultButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardDefaultButtonLabel == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_delete_button;
      LinearLayout walletFullCardDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardDeleteButton == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_delete_button_image;
      ImageView walletFullCardDeleteButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardDeleteButtonImage == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_delete_button_label;
      AutoResizeFontTextView walletFullCardDeleteButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardDeleteButtonLabel == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_detail_view;
      LinearLayout walletFullCardDetailView = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardDetailView == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_item_detail_label;
      AutoResizeFontTextView walletFullCardItemDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardItemDetailLabel == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_item_detail_text;
      AutoResizeFontTextView walletFullCardItemDetailText = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardItemDetailText == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_item_logo;
      ImageView walletFullCardItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardItemLogo == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_item_text;
      AutoResizeFontTextView walletFullCardItemText = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardItemText == null) {
        break missingId;
      }

      id = R.id.wallet_full_card_item_view;
      LinearLayout walletFullCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (walletFullCardItemView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found their views. The cast throws
      // ClassCastException if rootView is not a CardView.
      return new WalletStackCardItemFullBinding((CardView) rootView, walletFullCardBgImage,
          walletFullCardButtonGroup, walletFullCardDefaultButton, walletFullCardDefaultButtonImage,
          walletFullCardDefaultButtonLabel, walletFullCardDeleteButton,
          walletFullCardDeleteButtonImage, walletFullCardDeleteButtonLabel,
          walletFullCardDetailView, walletFullCardItemDetailLabel, walletFullCardItemDetailText,
          walletFullCardItemLogo, walletFullCardItemText, walletFullCardItemView);
    }
    // Resolves the stored id to its full resource name, such as a package:id/name string, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying that name, so the failure
    // points at the layout id rather than at a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
