/*
 * Wraps the views of the highlight_item_view layout in a typed holder: inflate builds the view
 * tree and passes its root to bind, which callers may also call on an existing tree. bind finds
 * five descendants by id, casts the root to LinearLayout and stores all six views in final fields.
 * The first missing id raises a NullPointerException naming it.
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

import com.devspark.robototextview.widget.RobotoTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class HighlightItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id binds without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView highlightIcon;

  @NonNull
  public final FontTextView highlightItemDescription;

  /**
   * A RobotoTextView, unlike the two FontTextView fields, so highlight_item_time must hold that
   * class or a subclass.
   */
  @NonNull
  public final RobotoTextView highlightItemTime;

  @NonNull
  public final FontTextView highlightItemTitle;

  private HighlightItemViewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView highlightIcon, @NonNull FontTextView highlightItemDescription,
      @NonNull RobotoTextView highlightItemTime, @NonNull FontTextView highlightItemTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.highlightIcon = highlightIcon;
    this.highlightItemDescription = highlightItemDescription;
    this.highlightItemTime = highlightItemTime;
    this.highlightItemTitle = highlightItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches during inflation; parent only supplies layout params, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.highlight_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // findChildViewById searches only below rootView; if rootView is not a ViewGroup it returns
      // null and divider is the id reported.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.highlight_icon;
      ImageView highlightIcon = ViewBindings.findChildViewById(rootView, id);
      if (highlightIcon == null) {
        break missingId;
      }

      id = R.id.highlight_item_description;
      FontTextView highlightItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (highlightItemDescription == null) {
        break missingId;
      }

      id = R.id.highlight_item_time;
      RobotoTextView highlightItemTime = ViewBindings.findChildViewById(rootView, id);
      if (highlightItemTime == null) {
        break missingId;
      }

      id = R.id.highlight_item_title;
      FontTextView highlightItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (highlightItemTitle == null) {
        break missingId;
      }

      // The cast runs after all five lookups, so a root that is not a LinearLayout but holds every
      // id fails here with ClassCastException.
      return new HighlightItemViewBinding((LinearLayout) rootView, divider, highlightIcon,
          highlightItemDescription, highlightItemTime, highlightItemTitle);
    }
    // If highlight_icon and highlight_item_title are both missing, id holds highlight_icon, the
    // earlier lookup, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
