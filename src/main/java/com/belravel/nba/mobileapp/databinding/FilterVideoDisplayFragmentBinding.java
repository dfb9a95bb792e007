/*
 * Gives typed access to the views of the filter_video_display_fragment layout, whose root is a
 * FrameLayout holding a description text, an overlay image, a RecyclerView and a
 * SwipeRefreshLayout. Both inflate overloads end in bind, which finds every child by id before the
 * private constructor runs, so a returned binding never holds a null reference. A missing child
 * stops binding with an exception that names its resource.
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

public final class FilterVideoDisplayFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView filterDescription;

  @NonNull
  public final ImageView filterVideoDisplayOverlay;

  @NonNull
  public final RecyclerView filterVideoRecyclerView;

  @NonNull
  public final SwipeRefreshLayout filterVideoSwipeRefreshLayout;

  /**
   * Private, so instances come only from bind and only after every lookup has succeeded.
   */
  private FilterVideoDisplayFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView filterDescription, @NonNull ImageView filterVideoDisplayOverlay,
      @NonNull RecyclerView filterVideoRecyclerView,
      @NonNull SwipeRefreshLayout filterVideoSwipeRefreshLayout) {
    this.rootView = rootView;
    this.filterDescription = filterDescription;
    this.filterVideoDisplayOverlay = filterVideoDisplayOverlay;
    this.filterVideoRecyclerView = filterVideoRecyclerView;
    this.filterVideoSwipeRefreshLayout = filterVideoSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterVideoDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root view gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterVideoDisplayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind works on that root. Attaching is done by hand afterwards, so with
    // attachToParent true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.filter_video_display_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterVideoDisplayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed. If the
    // description is found but the overlay is not, id is R.id.filter_video_display_overlay when
    // control reaches the error path.
    missingId: {
      id = R.id.filter_description;
      FontTextView filterDescription = ViewBindings.findChildViewById(rootView, id);
      if (filterDescription == null) {
        break missingId;
      }

      id = R.id.filter_video_display_overlay;
      ImageView filterVideoDisplayOverlay = ViewBindings.findChildViewById(rootView, id);
      if (filterVideoDisplayOverlay == null) {
        break missingId;
      }

      id = R.id.filter_video_recycler_view;
      RecyclerView filterVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_video_swipe_refresh_layout;
      SwipeRefreshLayout filterVideoSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterVideoSwipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a FrameLayout.
      return new FilterVideoDisplayFragmentBinding((FrameLayout) rootView, filterDescription,
          filterVideoDisplayOverlay, filterVideoRecyclerView, filterVideoSwipeRefreshLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:id/name
    // string, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
