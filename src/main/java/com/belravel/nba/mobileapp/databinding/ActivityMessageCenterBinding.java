/*
 * Inflates or wraps the activity_message_center layout and exposes a "no message" FontTextView, a
 * RecyclerView, and the SwipeRefreshLayout that is the layout's root. bind finds the two children
 * by id. It takes the swipe layout straight from the root, so the rootView and swipeRefreshLayout
 * fields point at one object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FontTextView noMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same instance as rootView, offered under its own name for refresh handling.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityMessageCenterBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FontTextView noMessage, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noMessage = noMessage;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the failed id for the error message.
      id = R.id.no_message;
      FontTextView noMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is made for the swipe layout, because it is the root itself rather than a child.
      // A root of another type throws ClassCastException at this cast.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The root is passed twice, once as rootView and once as swipeRefreshLayout.
      return new ActivityMessageCenterBinding((SwipeRefreshLayout) rootView, noMessage, recyclerView,
          swipeRefreshLayout);
    }
    // Only reachable by a break, that is when no_message or recycler_view is absent, in that
    // checking order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
