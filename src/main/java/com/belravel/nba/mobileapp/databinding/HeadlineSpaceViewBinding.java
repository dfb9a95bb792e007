/*
 * Wraps the views of the headline_space_view layout in a typed holder. Both inflate overloads
 * build the view tree from that layout and pass its root to bind, and callers with an existing
 * tree call bind directly. bind finds six descendants by id, casts the root to LinearLayout and
 * keeps all seven views in final fields. The first id it cannot find ends binding with a
 * NullPointerException naming that id.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class HeadlineSpaceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headlinePeekLeft;

  @NonNull
  public final LinearLayout headlinePeekRight;

  @NonNull
  public final FontTextView leftPeekSubtitle;

  @NonNull
  public final FontTextView leftPeekTitle;

  @NonNull
  public final FontTextView rightPeekSubtitle;

  @NonNull
  public final FontTextView rightPeekTitle;

  private HeadlineSpaceViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headlinePeekLeft, @NonNull LinearLayout headlinePeekRight,
      @NonNull FontTextView leftPeekSubtitle, @NonNull FontTextView leftPeekTitle,
      @NonNull FontTextView rightPeekSubtitle, @NonNull FontTextView rightPeekTitle) {
    this.rootView = rootView;
    this.headlinePeekLeft = headlinePeekLeft;
    this.headlinePeekRight = headlinePeekRight;
    this.leftPeekSubtitle = leftPeekSubtitle;
    this.leftPeekTitle = leftPeekTitle;
    this.rightPeekSubtitle = rightPeekSubtitle;
    this.rightPeekTitle = rightPeekTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params for the root, and the
    // addView below does the attaching. So parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.headline_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineSpaceViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still holding the failing id, which skips the return
    // and reaches the throw.
    missingId: {
      id = R.id.headline_peek_left;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches.
      LinearLayout headlinePeekLeft = ViewBindings.findChildViewById(rootView, id);
      if (headlinePeekLeft == null) {
        break missingId;
      }

      id = R.id.headline_peek_right;
      LinearLayout headlinePeekRight = ViewBindings.findChildViewById(rootView, id);
      if (headlinePeekRight == null) {
        break missingId;
      }

      id = R.id.left_peek_subtitle;
      FontTextView leftPeekSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (leftPeekSubtitle == null) {
        break missingId;
      }

      id = R.id.left_peek_title;
      FontTextView leftPeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftPeekTitle == null) {
        break missingId;
      }

      id = R.id.right_peek_subtitle;
      FontTextView rightPeekSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rightPeekSubtitle == null) {
        break missingId;
      }

      id = R.id.right_peek_title;
      FontTextView rightPeekTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightPeekTitle == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another type fails here
      // with ClassCastException instead of the missing-view error.
      return new HeadlineSpaceViewBinding((LinearLayout) rootView, headlinePeekLeft,
          headlinePeekRight, leftPeekSubtitle, leftPeekTitle, rightPeekSubtitle, rightPeekTitle);
    }
    // Lookups run in a fixed order: if left_peek_title and right_peek_title are both absent, id
    // holds left_peek_title and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
