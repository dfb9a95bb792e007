/*
 * Binds the six views of the event_item_view_no_image layout, whose root is a FrameLayout, to
 * public fields. The inflate methods produce the root and hand it to bind, which looks up each id
 * in order and throws on the first missing one. Several id names here also appear in
 * EventItemViewLargeBinding. Each binding resolves them only within its own root, and here the
 * date and title views are cast to FontTextView.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class EventItemViewNoImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView eventItemDate;

  @NonNull
  public final FontTextView eventItemTitle;

  @NonNull
  public final FontTextView formattedDate;

  @NonNull
  public final ImageView mediaItemExclusiveCarrierBadge;

  @NonNull
  public final ImageView mediaItemIconLive;

  @NonNull
  public final ImageView mediaItemIconLiveActive;

  /**
   * Reached only from bind once all six lookups succeed.
   */
  private EventItemViewNoImageBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView eventItemDate, @NonNull FontTextView eventItemTitle,
      @NonNull FontTextView formattedDate, @NonNull ImageView mediaItemExclusiveCarrierBadge,
      @NonNull ImageView mediaItemIconLive, @NonNull ImageView mediaItemIconLiveActive) {
    this.rootView = rootView;
    this.eventItemDate = eventItemDate;
    this.eventItemTitle = eventItemTitle;
    this.formattedDate = formattedDate;
    this.mediaItemExclusiveCarrierBadge = mediaItemExclusiveCarrierBadge;
    this.mediaItemIconLive = mediaItemIconLive;
    this.mediaItemIconLiveActive = mediaItemIconLiveActive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventItemViewNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so the returned view is the layout root, then adds it to parent
   * only when attachToParent is true. A null parent with true throws at addView.
   */
  @NonNull
  public static EventItemViewNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_item_view_no_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing id stops the lookups there and throws NullPointerException naming that id; later
   * ids are not checked.
   */
  @NonNull
  public static EventItemViewNoImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The success path returns inside this block, so code after it runs only when a lookup failed.
    missingId: {
      id = R.id.event_item_date;
      // The found view must be a FontTextView; the assignment's implicit cast throws
      // ClassCastException otherwise.
      FontTextView eventItemDate = ViewBindings.findChildViewById(rootView, id);
      if (eventItemDate == null) {
        break missingId;
      }

      id = R.id.event_item_title;
      FontTextView eventItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventItemTitle == null) {
        break missingId;
      }

      id = R.id.formatted_date;
      FontTextView formattedDate = ViewBindings.findChildViewById(rootView, id);
      if (formattedDate == null) {
        break missingId;
      }

      id = R.id.media_item_exclusive_carrier_badge;
      ImageView mediaItemExclusiveCarrierBadge = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemExclusiveCarrierBadge == null) {
        break missingId;
      }

      id = R.id.media_item_icon_live;
      ImageView mediaItemIconLive = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemIconLive == null) {
        break missingId;
      }

      id = R.id.media_item_icon_live_active;
      ImageView mediaItemIconLiveActive = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemIconLiveActive == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes after all lookups, so a wrong root type surfaces only
      // when every child exists.
      return new EventItemViewNoImageBinding((FrameLayout) rootView, eventItemDate, eventItemTitle,
          formattedDate, mediaItemExclusiveCarrierBadge, mediaItemIconLive,
          mediaItemIconLiveActive);
    }
    // Example: with formatted_date absent, id is R.id.formatted_date, and the message ends in a
    // name of the form package:id/formatted_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
