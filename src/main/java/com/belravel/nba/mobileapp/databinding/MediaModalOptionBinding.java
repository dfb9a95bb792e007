/*
 * Wraps the media_modal_option layout, whose root is a LinearLayout, in an object that exposes
 * each named child view as a final field. Callers either use an inflate overload, which inflates
 * the layout and hands its root to bind, or call bind on a view tree they already have. bind finds
 * every required child by ID and passes them, with the root, to the private constructor, so a
 * binding exists only when all fourteen children were found. getRoot returns the root, which the
 * caller places in a window or container.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MediaModalOptionBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a LinearLayout; this is the object
   * getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icons and labels come in one pair per option; every field is final and set only in the
   * constructor, so it keeps pointing into the tree this binding was built from.
   */
  @NonNull
  public final ImageView addToCalendarIcon;

  @NonNull
  public final FontTextView addToCalendarText;

  @NonNull
  public final ImageView addToQueueIcon;

  @NonNull
  public final FontTextView addToQueueText;

  @NonNull
  public final ImageView cancelButtonIcon;

  @NonNull
  public final FontTextView cancelButtonText;

  @NonNull
  public final ConstraintLayout cardMediaOptionsSheet;

  @NonNull
  public final LinearLayout moreButtonContainer;

  @NonNull
  public final ImageView saveButtonIcon;

  @NonNull
  public final FontTextView saveButtontext;

  @NonNull
  public final ImageView shareButtonOptionsIcon;

  @NonNull
  public final FontTextView shareButtonText;

  @NonNull
  public final ImageView subscribeToPushIcon;

  @NonNull
  public final FontTextView subscribeToPushText;

  /**
   * Private, so a binding can only come from bind, which has already checked that no argument is
   * null.
   */
  private MediaModalOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addToCalendarIcon, @NonNull FontTextView addToCalendarText,
      @NonNull ImageView addToQueueIcon, @NonNull FontTextView addToQueueText,
      @NonNull ImageView cancelButtonIcon, @NonNull FontTextView cancelButtonText,
      @NonNull ConstraintLayout cardMediaOptionsSheet, @NonNull LinearLayout moreButtonContainer,
      @NonNull ImageView saveButtonIcon, @NonNull FontTextView saveButtontext,
      @NonNull ImageView shareButtonOptionsIcon, @NonNull FontTextView shareButtonText,
      @NonNull ImageView subscribeToPushIcon, @NonNull FontTextView subscribeToPushText) {
    this.rootView = rootView;
    this.addToCalendarIcon = addToCalendarIcon;
    this.addToCalendarText = addToCalendarText;
    this.addToQueueIcon = addToQueueIcon;
    this.addToQueueText = addToQueueText;
    this.cancelButtonIcon = cancelButtonIcon;
    this.cancelButtonText = cancelButtonText;
    this.cardMediaOptionsSheet = cardMediaOptionsSheet;
    this.moreButtonContainer = moreButtonContainer;
    this.saveButtonIcon = saveButtonIcon;
    this.saveButtontext = saveButtontext;
    this.shareButtonOptionsIcon = shareButtonOptionsIcon;
    this.shareButtonText = shareButtonText;
    this.subscribeToPushIcon = subscribeToPushIcon;
    this.subscribeToPushText = subscribeToPushText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaModalOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params are not applied, and false leaves it
    // detached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaModalOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true: the parent only
    // supplies layout params, and attaching separately makes inflate return the layout's own root
    // rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.media_modal_option, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaModalOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching and breaks out of this labeled block on the
    // first null, so id names the first missing view; if addToQueueText is absent, the first three
    // lookups succeed and only that ID is reported.
    missingId: {
      id = R.id.addToCalendarIcon;
      // findChildViewById returns the view under rootView with this ID, or null; the cast to the
      // field's type happens on assignment, so a view of another class fails with
      // ClassCastException instead of the missing-view error.
      ImageView addToCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarIcon == null) {
        break missingId;
      }

      id = R.id.addToCalendarText;
      FontTextView addToCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarText == null) {
        break missingId;
      }

      id = R.id.addToQueueIcon;
      ImageView addToQueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueIcon == null) {
        break missingId;
      }

      id = R.id.addToQueueText;
      FontTextView addToQueueText = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueText == null) {
        break missingId;
      }

      id = R.id.cancelButtonIcon;
      ImageView cancelButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonIcon == null) {
        break missingId;
      }

      id = R.id.cancelButtonText;
      FontTextView cancelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonText == null) {
        break missingId;
      }

      id = R.id.card_media_options_sheet;
      ConstraintLayout cardMediaOptionsSheet = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaOptionsSheet == null) {
        break missingId;
      }

      id = R.id.more_button_container;
      LinearLayout moreButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonContainer == null) {
        break missingId;
      }

      id = R.id.saveButtonIcon;
      ImageView saveButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonIcon == null) {
        break missingId;
      }

      id = R.id.saveButtontext;
      FontTextView saveButtontext = ViewBindings.findChildViewById(rootView, id);
      if (saveButtontext == null) {
        break missingId;
      }

      id = R.id.shareButtonOptionsIcon;
      ImageView shareButtonOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonOptionsIcon == null) {
        break missingId;
      }

      id = R.id.shareButtonText;
      FontTextView shareButtonText = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonText == null) {
        break missingId;
      }

      id = R.id.subscribeToPushIcon;
      ImageView subscribeToPushIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToPushIcon == null) {
        break missingId;
      }

      id = R.id.subscribeToPushText;
      FontTextView subscribeToPushText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeToPushText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new MediaModalOptionBinding((LinearLayout) rootView, addToCalendarIcon,
          addToCalendarText, addToQueueIcon, addToQueueText, cancelButtonIcon, cancelButtonText,
          cardMediaOptionsSheet, moreButtonContainer, saveButtonIcon, saveButtontext,
          shareButtonOptionsIcon, shareButtonText, subscribeToPushIcon, subscribeToPushText);
    }
    // getResourceName turns the numeric ID into its full name, ending in id/addToQueueText in the
    // example above, so the message shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
