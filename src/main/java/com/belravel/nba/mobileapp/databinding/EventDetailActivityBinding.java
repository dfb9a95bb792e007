/*
 * Binds the views of the event_detail_activity layout to typed public fields, so callers reach
 * each view without their own lookups. A caller gets an instance either from one of the inflate
 * methods or by calling bind directly on a root that is already inflated. Each inflate method
 * inflates the layout and hands its root to bind. bind resolves seventeen child ids in a fixed
 * order and builds the binding only when every one is found; otherwise it throws, naming the first
 * absent id. All references are final, so the set of views stays fixed for the life of the
 * binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class EventDetailActivityBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out through getRoot. bind casts the supplied root
   * to ConstraintLayout only after every child lookup succeeds, so a root of another type throws
   * ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FontTextView eventDateDay;

  @NonNull
  public final FontTextView eventDateMonth;

  @NonNull
  public final FontTextView eventDateTime;

  @NonNull
  public final FontTextView eventDescription;

  @NonNull
  public final WebView eventDescriptionHtml;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ConstraintLayout eventNativeContainer;

  @NonNull
  public final ImageView eventShareButton;

  @NonNull
  public final FontTextView eventState;

  @NonNull
  public final FontTextView eventSubVenue;

  @NonNull
  public final FontTextView eventTitle;

  @NonNull
  public final ConstraintLayout pushParentContainer;

  @NonNull
  public final FontTextView pushTagName;

  @NonNull
  public final SwitchCompat pushTagToggle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Guideline vguideline;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the constructor just stores the references.
   */
  private EventDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull FontTextView eventDateDay,
      @NonNull FontTextView eventDateMonth, @NonNull FontTextView eventDateTime,
      @NonNull FontTextView eventDescription, @NonNull WebView eventDescriptionHtml,
      @NonNull ImageView eventImage, @NonNull ConstraintLayout eventNativeContainer,
      @NonNull ImageView eventShareButton, @NonNull FontTextView eventState,
      @NonNull FontTextView eventSubVenue, @NonNull FontTextView eventTitle,
      @NonNull ConstraintLayout pushParentContainer, @NonNull FontTextView pushTagName,
      @NonNull SwitchCompat pushTagToggle, @NonNull ScrollView scrollView,
      @NonNull Guideline vguideline) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.eventDateDay = eventDateDay;
    this.eventDateMonth = eventDateMonth;
    this.eventDateTime = eventDateTime;
    this.eventDescription = eventDescription;
    this.eventDescriptionHtml = eventDescriptionHtml;
    this.eventImage = eventImage;
    this.eventNativeContainer = eventNativeContainer;
    this.eventShareButton = eventShareButton;
    this.eventState = eventState;
    this.eventSubVenue = eventSubVenue;
    this.eventTitle = eventTitle;
    this.pushParentContainer = pushParentContainer;
    this.pushTagName = pushTagName;
    this.pushTagToggle = pushTagToggle;
    this.scrollView = scrollView;
    this.vguideline = vguideline;
  }

  /**
   * Returns the same root given to bind, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() in the hierarchy itself.
   */
  @NonNull
  public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the layout's root attributes are resolved against that container type. A true
   * attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static EventDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, because with true the inflater would return the parent instead
    // of the layout root, and bind would then search the wrong view and fail its cast; attaching
    // is done by the next step.
    View root = inflater.inflate(R.layout.event_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // already sits in parent.
    return bind(root);
  }

  /**
   * Each later lookup runs only if the earlier ones succeeded, so views after the first missing
   * one are never searched.
   */
  @NonNull
  public static EventDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the failing id. The success path returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.buttons_container;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself. Its generic result is cast to the declared type, so a view of another class under
      // this id throws ClassCastException.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.event_date_day;
      FontTextView eventDateDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDateDay == null) {
        break missingId;
      }

      id = R.id.event_date_month;
      FontTextView eventDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (eventDateMonth == null) {
        break missingId;
      }

      id = R.id.event_date_time;
      FontTextView eventDateTime = ViewBindings.findChildViewById(rootView, id);
      if (eventDateTime == null) {
        break missingId;
      }

      id = R.id.event_description;
      FontTextView eventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      id = R.id.event_description_html;
      WebView eventDescriptionHtml = ViewBindings.findChildViewById(rootView, id);
      if (eventDescriptionHtml == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_native_container;
      ConstraintLayout eventNativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventNativeContainer == null) {
        break missingId;
      }

      id = R.id.event_share_button;
      ImageView eventShareButton = ViewBindings.findChildViewById(rootView, id);
      if (eventShareButton == null) {
        break missingId;
      }

      id = R.id.event_state;
      FontTextView eventState = ViewBindings.findChildViewById(rootView, id);
      if (eventState == null) {
        break missingId;
      }

      id = R.id.event_sub_venue;
      FontTextView eventSubVenue = ViewBindings.findChildViewById(rootView, id);
      if (eventSubVenue == null) {
        break missingId;
      }

      id = R.id.event_title;
      FontTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.push_parent_container;
      ConstraintLayout pushParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushParentContainer == null) {
        break missingId;
      }

      id = R.id.push_tag_name;
      FontTextView pushTagName = ViewBindings.findChildViewById(rootView, id);
      if (pushTagName == null) {
        break missingId;
      }

      id = R.id.push_tag_toggle;
      SwitchCompat pushTagToggle = ViewBindings.findChildViewById(rootView, id);
      if (pushTagToggle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new EventDetailActivityBinding((ConstraintLayout) rootView, buttonsContainer,
          eventDateDay, eventDateMonth, eventDateTime, eventDescription, eventDescriptionHtml,
          eventImage, eventNativeContainer, eventShareButton, eventState, eventSubVenue, eventTitle,
          pushParentContainer, pushTagName, pushTagToggle, scrollView, vguideline);
    }
    // Example: if buttons_container is found but event_date_day is not, id holds
    // R.id.event_date_day. getResourceName then returns a name of the form
    // package:id/event_date_day, and the message is the fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // This unchecked exception reaches the caller of bind or of either inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
