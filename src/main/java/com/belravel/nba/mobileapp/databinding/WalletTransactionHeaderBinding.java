/*
 * Wraps a wallet_transaction_header layout, which has a LinearLayout root, and its single header
 * text view, using view binding rather than data binding. inflate creates the view tree and hands
 * it to bind. bind looks up the text view by id under the root and either builds the binding or
 * throws if that view is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class WalletTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoResizeFontTextView transactionHeaderText;

  private WalletTransactionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AutoResizeFontTextView transactionHeaderText) {
    this.rootView = rootView;
    this.transactionHeaderText = transactionHeaderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the new root rather than the parent.
    // Attaching is then done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTransactionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transaction_header_text;
      // Searches only below the root, so the text view must be inside the root rather than be the
      // root itself.
      AutoResizeFontTextView transactionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (transactionHeaderText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new WalletTransactionHeaderBinding((LinearLayout) rootView, transactionHeaderText);
    }
    // Reached only through the break above. The full resource name of the missing id goes into the
    // exception message, for example a name ending in id/transaction_header_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
