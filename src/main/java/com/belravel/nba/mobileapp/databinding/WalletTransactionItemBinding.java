/*
 * Holds the LinearLayout root of the wallet_transaction_item layout and eight views inside it:
 * four text labels, two containers, a divider and a type logo. inflate builds the tree detached
 * and passes it to bind. bind resolves each view by id in a fixed order and constructs the binding
 * only if every view is found. The first missing view stops the search and becomes a
 * NullPointerException naming that id, so a layout edit that drops or renames an id fails at bind
 * time rather than later, when the field is used.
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

public final class WalletTransactionItemBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. getRoot exposes it with that narrower type in place of
   * the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView transactionAmountLabel;

  @NonNull
  public final LinearLayout transactionContainer;

  /**
   * Typed as a plain View, so a view of any class may carry the transaction_divider id.
   */
  @NonNull
  public final View transactionDivider;

  @NonNull
  public final AutoResizeFontTextView transactionLocLabel;

  @NonNull
  public final AutoResizeFontTextView transactionTimeLabel;

  @NonNull
  public final LinearLayout transactionTypeContainer;

  @NonNull
  public final AutoResizeFontTextView transactionTypeLabel;

  @NonNull
  public final ImageView transactionTypeLogo;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private WalletTransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView transactionAmountLabel,
      @NonNull LinearLayout transactionContainer, @NonNull View transactionDivider,
      @NonNull AutoResizeFontTextView transactionLocLabel,
      @NonNull AutoResizeFontTextView transactionTimeLabel,
      @NonNull LinearLayout transactionTypeContainer,
      @NonNull AutoResizeFontTextView transactionTypeLabel, @NonNull ImageView transactionTypeLogo) {
    this.rootView = rootView;
    this.transactionAmountLabel = transactionAmountLabel;
    this.transactionContainer = transactionContainer;
    this.transactionDivider = transactionDivider;
    this.transactionLocLabel = transactionLocLabel;
    this.transactionTimeLabel = transactionTimeLabel;
    this.transactionTypeContainer = transactionTypeContainer;
    this.transactionTypeLabel = transactionTypeLabel;
    this.transactionTypeLogo = transactionTypeLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root instead of the parent, so bind
    // receives the right view. The addView below then attaches by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.wallet_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTransactionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the constructor straight to the error
    // path, with id still holding the failing resource.
    missingId: {
      id = R.id.transaction_amount_label;
      // findChildViewById searches the root's descendants, not the root itself.
      AutoResizeFontTextView transactionAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmountLabel == null) {
        break missingId;
      }

      id = R.id.transaction_container;
      LinearLayout transactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionContainer == null) {
        break missingId;
      }

      id = R.id.transaction_divider;
      View transactionDivider = ViewBindings.findChildViewById(rootView, id);
      if (transactionDivider == null) {
        break missingId;
      }

      id = R.id.transaction_loc_label;
      AutoResizeFontTextView transactionLocLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionLocLabel == null) {
        break missingId;
      }

      id = R.id.transaction_time_label;
      AutoResizeFontTextView transactionTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeLabel == null) {
        break missingId;
      }

      id = R.id.transaction_type_container;
      LinearLayout transactionTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeContainer == null) {
        break missingId;
      }

      id = R.id.transaction_type_label;
      AutoResizeFontTextView transactionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeLabel == null) {
        break missingId;
      }

      // The lookups run in this order, so if several ids are missing, the error names the first
      // one reached; for example, the amount label is reported before the logo.
      id = R.id.transaction_type_logo;
      ImageView transactionTypeLogo = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeLogo == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout.
      return new WalletTransactionItemBinding((LinearLayout) rootView, transactionAmountLabel,
          transactionContainer, transactionDivider, transactionLocLabel, transactionTimeLabel,
          transactionTypeContainer, transactionTypeLabel, transactionTypeLogo);
    }
    // Turns the numeric id into its full resource name for the message, for example one ending in
    // id/transaction_type_logo when only the logo is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
