/*
 * Binds an event calendar detail view whose LinearLayout root also serves as one of its exposed
 * fields, next to a date widget, an image and three text views for date and time, venue and title.
 * inflate builds the tree, and bind checks the five child ids in order. The result is a binding
 * with every field set, or a NullPointerException naming the first missing id. rootView and
 * calendarDetail refer to the same object.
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

import com.belravel.nba.mobile.widget.DateWidget;
import com.belravel.nba.mobileapp.R;

public final class EventCalendarDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it from the root instead of a child lookup, so it can
   * never cause a missing-view error.
   */
  @NonNull
  public final LinearLayout calendarDetail;

  @NonNull
  public final DateWidget dateWidget;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView eventDateTime;

  @NonNull
  public final TextView eventItemVenue;

  @NonNull
  public final TextView eventTitle;

  private EventCalendarDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout calendarDetail, @NonNull DateWidget dateWidget,
      @NonNull ImageView detailImage, @NonNull TextView eventDateTime,
      @NonNull TextView eventItemVenue, @NonNull TextView eventTitle) {
    this.rootView = rootView;
    this.calendarDetail = calendarDetail;
    this.dateWidget = dateWidget;
    this.detailImage = detailImage;
    this.eventDateTime = eventDateTime;
    this.eventItemVenue = eventItemVenue;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCalendarDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCalendarDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_calendar_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCalendarDetailViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // The root view itself is the calendar detail container.
      LinearLayout calendarDetail_ = (LinearLayout) rootView;

      // id is first assigned here, and every break comes after an assignment, so the error path
      // below always reads a value that has been set.
      id = R.id.date_widget;
      DateWidget dateWidget = ViewBindings.findChildViewById(rootView, id);
      if (dateWidget == null) {
        break missingId;
      }

      id = R.id.detail_image;
      ImageView detailImage = ViewBindings.findChildViewById(rootView, id);
      if (detailImage == null) {
        break missingId;
      }

      id = R.id.event_date_time;
      TextView eventDateTime = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTime == null) {
        break missingId;
      }

      id = R.id.event_item_venue;
      TextView eventItemVenue = ViewBindings.findChildViewById(rootView, id);
      if (eventItemVenue == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as calendarDetail, matching
      // the constructor's first two parameters.
      return new EventCalendarDetailViewBinding((LinearLayout) rootView, calendarDetail_,
          dateWidget, detailImage, eventDateTime, eventItemVenue, eventTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
