/*
 * Gives typed access to a RelativeLayout header that holds one FontTextView. The two inflate
 * methods differ only in whether a parent supplies layout params and receives the view. Both end
 * in bind, which requires the text view and casts the root.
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

public final class HeaderInPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView headerInPageText;

  private HeaderInPageBinding(@NonNull RelativeLayout rootView,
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
  public static HeaderInPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root element produce no params, so the caller
    // must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_in_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_in_page_text;
      FontTextView headerInPageText = ViewBindings.findChildViewById(rootView, id);
      if (headerInPageText == null) {
        break missingId;
      }

      // A root of any other class fails here with ClassCastException.
      return new HeaderInPageBinding((RelativeLayout) rootView, headerInPageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
