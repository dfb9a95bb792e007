/*
 * Binds the wallet_stack_card_item layout to typed fields so callers can reach its eleven named
 * child views without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up each child by id and throws at the first one not found; otherwise it
 * passes all of them to the private constructor. Because bind is the only caller of that
 * constructor, an instance exists only when every child was found, so each public field is
 * non-null for the binding's life. The root must be a CardView, since bind casts it to one.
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

public final class WalletStackCardItemBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot with its CardView type
   * rather than plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView walletCardBgImage;

  @NonNull
  public final LinearLayout walletCardButtonGroup;

  @NonNull
  public final LinearLayout walletCardDefaultButton;

  @NonNull
  public final ImageView walletCardDefaultButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletCardDefaultButtonLabel;

  @NonNull
  public final LinearLayout walletCardDeleteButton;

  @NonNull
  public final ImageView walletCardDeleteButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletCardDeleteButtonLabel;

  @NonNull
  public final ImageView walletCardItemLogo;

  @NonNull
  public final AutoResizeFontTextView walletCardItemText;

  @NonNull
  public final LinearLayout walletCardItemView;

  /**
   * Stores the root and children exactly as given; only bind calls this, and it has already
   * checked that none of them is null.
   */
  private WalletStackCardItemBinding(@NonNull CardView rootView,
      @NonNull ImageView walletCardBgImage, @NonNull LinearLayout walletCardButtonGroup,
      @NonNull LinearLayout walletCardDefaultButton,
      @NonNull ImageView walletCardDefaultButtonImage,
      @NonNull AutoResizeFontTextView walletCardDefaultButtonLabel,
      @NonNull LinearLayout walletCardDeleteButton,
      @NonNull ImageView walletCardDeleteButtonImage,
      @NonNull AutoResizeFontTextView walletCardDeleteButtonLabel,
      @NonNull ImageView walletCardItemLogo, @NonNull AutoResizeFontTextView walletCardItemText,
      @NonNull LinearLayout walletCardItemView) {
    this.rootView = rootView;
    this.walletCardBgImage = walletCardBgImage;
    this.walletCardButtonGroup = walletCardButtonGroup;
    this.walletCardDefaultButton = walletCardDefaultButton;
    this.walletCardDefaultButtonImage = walletCardDefaultButtonImage;
    this.walletCardDefaultButtonLabel = walletCardDefaultButtonLabel;
    this.walletCardDeleteButton = walletCardDeleteButton;
    this.walletCardDeleteButtonImage = walletCardDeleteButtonImage;
    this.walletCardDeleteButtonLabel = walletCardDeleteButtonLabel;
    this.walletCardItemLogo = walletCardItemLogo;
    this.walletCardItemText = walletCardItemText;
    this.walletCardItemView = walletCardItemView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView on every call; a caller that inflated without attaching adds this
    // view to its hierarchy.
    return rootView;
  }

  @NonNull
  public static WalletStackCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes get no parent to produce
    // layout params, and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletStackCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from the parent's
    // type but still return the inflated root, not the parent. The addView below then does the
    // attaching. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.wallet_stack_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a child is missing the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static WalletStackCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    // For example, if the background image is found but the button group is not, id holds
    // R.id.wallet_card_button_group when the block is left.
    missingId: {
      id = R.id.wallet_card_bg_image;
      // The lookup searches rootView's descendants and the result is cast to the declared type. A
      // view with this id but another class therefore makes bind throw ClassCastException instead
      // of breaking out.
      ImageView walletCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (walletCardBgImage == null) {
        break missingId;
      }

      id = R.id.wallet_card_button_group;
      LinearLayout walletCardButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletCardButtonGroup == null) {
        break missingId;
      }

      id = R.id.wallet_card_default_button;
      LinearLayout walletCardDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDefaultButton == null) {
        break missingId;
      }

      id = R.id.wallet_card_default_button_image;
      ImageView walletCardDefaultButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDefaultButtonImage == null) {
        break missingId;
      }

      id = R.id.wallet_card_default_button_label;
      AutoResizeFontTextView walletCardDefaultButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDefaultButtonLabel == null) {
        break missingId;
      }

      id = R.id.wallet_card_delete_button;
      LinearLayout walletCardDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDeleteButton == null) {
        break missingId;
      }

      id = R.id.wallet_card_delete_button_image;
      ImageView walletCardDeleteButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDeleteButtonImage == null) {
        break missingId;
      }

      id = R.id.wallet_card_delete_button_label;
      AutoResizeFontTextView walletCardDeleteButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDeleteButtonLabel == null) {
        break missingId;
      }

      id = R.id.wallet_card_item_logo;
      ImageView walletCardItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletCardItemLogo == null) {
        break missingId;
      }

      id = R.id.wallet_card_item_text;
      AutoResizeFontTextView walletCardItemText = ViewBindings.findChildViewById(rootView, id);
      if (walletCardItemText == null) {
        break missingId;
      }

      id = R.id.wallet_card_item_view;
      LinearLayout walletCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (walletCardItemView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast requires rootView to be a
      // CardView.
      return new WalletStackCardItemBinding((CardView) rootView, walletCardBgImage,
          walletCardButtonGroup, walletCardDefaultButton, walletCardDefaultButtonImage,
          walletCardDefaultButtonLabel, walletCardDeleteButton, walletCardDeleteButtonImage,
          walletCardDeleteButtonLabel, walletCardItemLogo, walletCardItemText, walletCardItemView);
    }
    // getResourceName turns the int id into its full package:type/name string, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here with a NullPointerException rather than
    // producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
