/*
 * Binds a RelativeLayout-rooted header with one FontTextView and exposes both as typed fields. It
 * uses the same text ID as HeaderInPageBinding but inflates its own layout resource. Both inflate
 * overloads delegate to bind, which throws a NullPointerException naming the ID if the text view
 * is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class HeaderInPageLeftAlignedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView headerInPageText;

  private HeaderInPageLeftAlignedBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView headerInPageText) {
    this.rootView = rootView;
    this.headerInPageText = headerInPageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInPageLeftAlignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInPageLeftAlignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind checks only the root class and the text ID. So a view inflated from another layout with
    // a RelativeLayout root and this ID would bind without error.
    View root = inflater.inflate(R.layout.header_in_page_left_aligned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInPageLeftAlignedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_in_page_text;
      FontTextView headerInPageText = ViewBindings.findChildViewById(rootView, id);
      if (headerInPageText == null) {
        break missingId;
      }

      // Reaching this line means the lookup succeeded, so both fields are non-null, as their
      // @NonNull annotations state.
      return new HeaderInPageLeftAlignedBinding((RelativeLayout) rootView, headerInPageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
