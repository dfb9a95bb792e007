/*
 * Wraps an event cell layout rooted at a LinearLayout that holds a nested LinearLayout, a button
 * container, three TextViews and an ImageView, six children in all. inflate builds the tree and
 * passes it to bind. bind resolves the six IDs in field order, throws a NullPointerException
 * naming the first absent one, and otherwise builds the holder. The outer root and nflDalEventRoot
 * are separate views: findChildViewById skips rootView itself, so that ID must sit on a
 * descendant.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class FilterScheduleCellEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nflDalEventRoot;

  @NonNull
  public final LinearLayout nflDalScheduleButtonContainer;

  @NonNull
  public final TextView nflDalScheduleEventDateText;

  @NonNull
  public final TextView nflDalScheduleEventNumericTime;

  @NonNull
  public final ImageView nflDalScheduleEventThumbnail;

  @NonNull
  public final TextView nflDalScheduleEventTitle;

  /**
   * Private; bind calls it only after all six lookups have returned non-null views.
   */
  private FilterScheduleCellEventBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nflDalEventRoot,
      @NonNull LinearLayout nflDalScheduleButtonContainer,
      @NonNull TextView nflDalScheduleEventDateText,
      @NonNull TextView nflDalScheduleEventNumericTime,
      @NonNull ImageView nflDalScheduleEventThumbnail, @NonNull TextView nflDalScheduleEventTitle) {
    this.rootView = rootView;
    this.nflDalEventRoot = nflDalEventRoot;
    this.nflDalScheduleButtonContainer = nflDalScheduleButtonContainer;
    this.nflDalScheduleEventDateText = nflDalScheduleEventDateText;
    this.nflDalScheduleEventNumericTime = nflDalScheduleEventNumericTime;
    this.nflDalScheduleEventThumbnail = nflDalScheduleEventThumbnail;
    this.nflDalScheduleEventTitle = nflDalScheduleEventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterScheduleCellEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterScheduleCellEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated LinearLayout comes back rather than the parent; the later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_schedule_cell_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterScheduleCellEventBinding bind(@NonNull View rootView) {
    int id;
    // Lookups set id first, so a break from any step leaves the missing ID in place for the
    // message.
    missingId: {
      id = R.id.nfl_dal_event_root;
      // Since the search starts below rootView, this ID placed only on the outer root would count
      // as missing.
      LinearLayout nflDalEventRoot = ViewBindings.findChildViewById(rootView, id);
      if (nflDalEventRoot == null) {
        break missingId;
      }

      id = R.id.nfl_dal_schedule_button_container;
      LinearLayout nflDalScheduleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (nflDalScheduleButtonContainer == null) {
        break missingId;
      }

      id = R.id.nfl_dal_schedule_event_date_text;
      TextView nflDalScheduleEventDateText = ViewBindings.findChildViewById(rootView, id);
      if (nflDalScheduleEventDateText == null) {
        break missingId;
      }

      id = R.id.nfl_dal_schedule_event_numeric_time;
      TextView nflDalScheduleEventNumericTime = ViewBindings.findChildViewById(rootView, id);
      if (nflDalScheduleEventNumericTime == null) {
        break missingId;
      }

      // The generic lookup casts at assignment, so a non-ImageView element under this ID throws
      // ClassCastException rather than the missing-ID error.
      id = R.id.nfl_dal_schedule_event_thumbnail;
      ImageView nflDalScheduleEventThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (nflDalScheduleEventThumbnail == null) {
        break missingId;
      }

      id = R.id.nfl_dal_schedule_event_title;
      TextView nflDalScheduleEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (nflDalScheduleEventTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new FilterScheduleCellEventBinding((LinearLayout) rootView, nflDalEventRoot,
          nflDalScheduleButtonContainer, nflDalScheduleEventDateText,
          nflDalScheduleEventNumericTime, nflDalScheduleEventThumbnail, nflDalScheduleEventTitle);
    }
    // If the date text and thumbnail are both absent, the search stops at
    // nfl_dal_schedule_event_date_text, so only that entry appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
