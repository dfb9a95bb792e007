/*
 * Wraps a FrameLayout-rooted header that holds one FontTextView. Its text ID matches the other
 * in-page header bindings, but its root type differs, so bind only accepts a FrameLayout. inflate
 * builds the tree and bind validates it, throwing a NullPointerException that names the ID when
 * the text view is missing.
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

public final class HeaderInPageRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView headerInPageText;

  private HeaderInPageRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView headerInPageText) {
    this.rootView = rootView;
    this.headerInPageText = headerInPageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderInPageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderInPageRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent with a null parent leads to a NullPointerException at addView. With a
    // parent and false, the view comes back detached for the caller to add.
    View root = inflater.inflate(R.layout.header_in_page_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderInPageRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_in_page_text;
      FontTextView headerInPageText = ViewBindings.findChildViewById(rootView, id);
      if (headerInPageText == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a missing text view is reported before a wrong root
      // class would be.
      return new HeaderInPageRecyclerBinding((FrameLayout) rootView, headerInPageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
