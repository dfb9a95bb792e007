/*
 * Inflates or wraps the activity_message_center_new layout, whose root is a FrameLayout. It
 * exposes delete and mark TextViews, an extra-options RelativeLayout, a "no message" TextView and
 * a RecyclerView. It uses the no_message and recycler_view ids that ActivityMessageCenterBinding
 * uses, but here no_message is bound as a plain TextView and there is no swipe-refresh root. bind
 * resolves all five children before building the binding, so each field is non-null once an
 * instance exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class ActivityMessageCenterNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final RelativeLayout extraOptionsBar;

  @NonNull
  public final TextView markButton;

  @NonNull
  public final TextView noMessage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind is the only caller, and it passes views that have all been found.
   */
  private ActivityMessageCenterNewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView deleteButton, @NonNull RelativeLayout extraOptionsBar,
      @NonNull TextView markButton, @NonNull TextView noMessage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.extraOptionsBar = extraOptionsBar;
    this.markButton = markButton;
    this.noMessage = noMessage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. A true attachToParent adds the
    // root afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go delete button, options bar, mark button, empty-state text, list. The first absent
    // id stops the search and is the one reported.
    missingId: {
      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.extra_options_bar;
      RelativeLayout extraOptionsBar = ViewBindings.findChildViewById(rootView, id);
      if (extraOptionsBar == null) {
        break missingId;
      }

      id = R.id.mark_button;
      TextView markButton = ViewBindings.findChildViewById(rootView, id);
      if (markButton == null) {
        break missingId;
      }

      // no_message is found as a TextView here, so a FontTextView in the layout still matches this
      // field.
      id = R.id.no_message;
      TextView noMessage = ViewBindings.findChildViewById(rootView, id);
      if (noMessage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new ActivityMessageCenterNewBinding((FrameLayout) rootView, deleteButton,
          extraOptionsBar, markButton, noMessage, recyclerView);
    }
    // The stored id is turned into its resource name so the exception shows which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
