/*
 * Wraps a fragment layout rooted at a FrameLayout holding two FontTextViews, an ImageView, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates the tree and hands it to bind. bind
 * resolves all five children in field order, constructs the holder only when each is present, and
 * otherwise throws a NullPointerException naming the first missing ID. getRoot returns the
 * FrameLayout that a fragment would return as its view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class FilterMediaDisplayFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView filterDescription;

  @NonNull
  public final FontTextView filterMediaPresetButton;

  @NonNull
  public final ImageView filterVideoDisplayOverlay;

  @NonNull
  public final RecyclerView filterVideoRecyclerView;

  @NonNull
  public final SwipeRefreshLayout filterVideoSwipeRefreshLayout;

  /**
   * Private; bind is the only caller, and it passes children it has already null-checked.
   */
  private FilterMediaDisplayFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView filterDescription, @NonNull FontTextView filterMediaPresetButton,
      @NonNull ImageView filterVideoDisplayOverlay, @NonNull RecyclerView filterVideoRecyclerView,
      @NonNull SwipeRefreshLayout filterVideoSwipeRefreshLayout) {
    this.rootView = rootView;
    this.filterDescription = filterDescription;
    this.filterMediaPresetButton = filterMediaPresetButton;
    this.filterVideoDisplayOverlay = filterVideoDisplayOverlay;
    this.filterVideoRecyclerView = filterVideoRecyclerView;
    this.filterVideoSwipeRefreshLayout = filterVideoSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root element's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static FilterMediaDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterMediaDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachment out of the inflater means root is the FrameLayout itself, which bind
    // casts. attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.filter_media_display_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterMediaDisplayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still set to that lookup's ID.
    missingId: {
      id = R.id.filter_description;
      FontTextView filterDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.filter_media_preset_button;
      FontTextView filterMediaPresetButton = ViewBindings.findChildViewById(rootView, id);
      if (filterMediaPresetButton == null) {
        break missingId;
      }

      id = R.id.filter_video_display_overlay;
      ImageView filterVideoDisplayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (filterVideoDisplayOverlay == null) {
        break missingId;
      }

      id = R.id.filter_video_recycler_view;
      // The generic lookup casts at assignment, so a mismatched view type under this ID raises
      // ClassCastException instead of the missing-ID error.
      RecyclerView filterVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_video_swipe_refresh_layout;
      SwipeRefreshLayout filterVideoSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterVideoSwipeRefreshLayout == null) {
        break missingId;
      }

      // All five children are non-null here. The cast throws ClassCastException if the bound root
      // is not a FrameLayout.
      return new FilterMediaDisplayFragmentBinding((FrameLayout) rootView, filterDescription,
          filterMediaPresetButton, filterVideoDisplayOverlay, filterVideoRecyclerView,
          filterVideoSwipeRefreshLayout);
    }
    // If filter_video_recycler_view alone is absent, three lookups succeed and id holds
    // R.id.filter_video_recycler_view, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
