/*
 * Binds the card_drives_d35_header_stat layout, a FrameLayout root holding two FontTextView
 * children, key and value. Both inflate overloads end in bind. bind resolves key before value, so
 * if both are absent the error names key.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardDrivesD35HeaderStatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView key;

  @NonNull
  public final FontTextView value;

  private CardDrivesD35HeaderStatBinding(@NonNull FrameLayout rootView, @NonNull FontTextView key,
      @NonNull FontTextView value) {
    this.rootView = rootView;
    this.key = key;
    this.value = value;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDrivesD35HeaderStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDrivesD35HeaderStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is attached by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.card_drives_d35_header_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDrivesD35HeaderStatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.key;
      FontTextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.value;
      FontTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Unlike the card bindings, the root is cast to FrameLayout, so this binding fits a layout
      // whose outermost element is a FrameLayout.
      return new CardDrivesD35HeaderStatBinding((FrameLayout) rootView, key, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a binding with an unset key or
    // value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
