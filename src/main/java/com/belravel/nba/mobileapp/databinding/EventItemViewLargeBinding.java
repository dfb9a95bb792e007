/*
 * Binds the views of the event_item_view_large layout, whose root is a FrameLayout, to thirteen
 * typed public fields. The inflate methods inflate the layout without attaching, add the root to
 * the parent when asked, and pass the root to bind. bind checks the ids in declaration order and
 * returns a binding only when all are present. On the first absent id it throws with that id's
 * resource name, so callers get either a fully bound instance or an exception, never a partly
 * filled one.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.widget.DateWidget;
import com.belravel.nba.mobileapp.R;

public final class EventItemViewLargeBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the given view to FrameLayout once every child
   * is found.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under R.id.date_widget must be a DateWidget or one of its subclasses, because the
   * lookup result is cast to that type when assigned in bind.
   */
  @NonNull
  public final DateWidget dateWidget;

  @NonNull
  public final RelativeLayout eventInfoGroup;

  @NonNull
  public final LinearLayout eventItemButtons;

  @NonNull
  public final TextView eventItemDate;

  @NonNull
  public final ImageView eventItemImage;

  @NonNull
  public final ImageView eventItemInfoButton;

  @NonNull
  public final ImageView eventItemThumbOverlay;

  @NonNull
  public final ImageView eventItemTicketButton;

  @NonNull
  public final TextView eventItemTitle;

  @NonNull
  public final TextView eventItemVenue;

  @NonNull
  public final ImageView mediaItemExclusiveCarrierBadge;

  @NonNull
  public final ImageView mediaItemIconLive;

  @NonNull
  public final ImageView mediaItemIconLiveActive;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private EventItemViewLargeBinding(@NonNull FrameLayout rootView,
      @NonNull DateWidget dateWidget, @NonNull RelativeLayout eventInfoGroup,
      @NonNull LinearLayout eventItemButtons, @NonNull TextView eventItemDate,
      @NonNull ImageView eventItemImage, @NonNull ImageView eventItemInfoButton,
      @NonNull ImageView eventItemThumbOverlay, @NonNull ImageView eventItemTicketButton,
      @NonNull TextView eventItemTitle, @NonNull TextView eventItemVenue,
      @NonNull ImageView mediaItemExclusiveCarrierBadge, @NonNull ImageView mediaItemIconLive,
      @NonNull ImageView mediaItemIconLiveActive) {
    this.rootView = rootView;
    this.dateWidget = dateWidget;
    this.eventInfoGroup = eventInfoGroup;
    this.eventItemButtons = eventItemButtons;
    this.eventItemDate = eventItemDate;
    this.eventItemImage = eventItemImage;
    this.eventItemInfoButton = eventItemInfoButton;
    this.eventItemThumbOverlay = eventItemThumbOverlay;
    this.eventItemTicketButton = eventItemTicketButton;
    this.eventItemTitle = eventItemTitle;
    this.eventItemVenue = eventItemVenue;
    this.mediaItemExclusiveCarrierBadge = mediaItemExclusiveCarrierBadge;
    this.mediaItemIconLive = mediaItemIconLive;
    this.mediaItemIconLiveActive = mediaItemIconLiveActive;
  }

  /**
   * Typed as FrameLayout rather than View, so no cast is needed to use the root's own type.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the returned root has no layout params from a
   * parent and is not attached anywhere.
   */
  @NonNull
  public static EventItemViewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static EventItemViewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself, the view bind
    // must receive. Layout params still come from parent when one is given.
    View root = inflater.inflate(R.layout.event_item_view_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds these ids, such as a recycled item root. Lookups stop
   * at the first missing id.
   */
  @NonNull
  public static EventItemViewLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Falling out of this block is the only way to reach the throw, and id then names the lookup
    // that returned null.
    missingId: {
      id = R.id.date_widget;
      // Lookups cover the root's descendants, not the root itself.
      DateWidget dateWidget = ViewBindings.findChildViewById(rootView, id);
      if (dateWidget == null) {
        break missingId;
      }

      id = R.id.event_info_group;
      RelativeLayout eventInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoGroup == null) {
        break missingId;
      }

      id = R.id.event_item_buttons;
      LinearLayout eventItemButtons = ViewBindings.findChildViewById(rootView, id);
      if (eventItemButtons == null) {
        break missingId;
      }

      id = R.id.event_item_date;
      TextView eventItemDate = ViewBindings.findChildViewById(rootView, id);
      if (eventItemDate == null) {
        break missingId;
      }

      id = R.id.event_item_image;
      ImageView eventItemImage = ViewBindings.findChildViewById(rootView, id);
      if (eventItemImage == null) {
        break missingId;
      }

      id = R.id.event_item_info_button;
      ImageView eventItemInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (eventItemInfoButton == null) {
        break missingId;
      }

      id = R.id.event_item_thumb_overlay;
      ImageView eventItemThumbOverlay = ViewBindings.findChildViewById(rootView, id);
      if (eventItemThumbOverlay == null) {
        break missingId;
      }

      id = R.id.event_item_ticket_button;
      ImageView eventItemTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (eventItemTicketButton == null) {
        break missingId;
      }

      id = R.id.event_item_title;
      TextView eventItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventItemTitle == null) {
        break missingId;
      }

      id = R.id.event_item_venue;
      TextView eventItemVenue = ViewBindings.findChildViewById(rootView, id);
      if (eventItemVenue == null) {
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

      // All thirteen children exist here. The cast to FrameLayout is the last check, and it throws
      // ClassCastException if the root has another type.
      return new EventItemViewLargeBinding((FrameLayout) rootView, dateWidget, eventInfoGroup,
          eventItemButtons, eventItemDate, eventItemImage, eventItemInfoButton,
          eventItemThumbOverlay, eventItemTicketButton, eventItemTitle, eventItemVenue,
          mediaItemExclusiveCarrierBadge, mediaItemIconLive, mediaItemIconLiveActive);
    }
    // Example: if every view up to event_item_venue is found but
    // media_item_exclusive_carrier_badge is missing, id holds that id. The message then ends with
    // a resource name of the form package:id/media_item_exclusive_carrier_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
