/*
 * Gives the injuries screen typed access to its week picker, report table, more button and ad
 * views through view binding. inflate produces the layout and passes its root to bind. bind looks
 * up each of the eleven required views in order and either builds the binding or throws naming the
 * first absent id. The root doubles as parentLayout, so code holding the binding can use it as a
 * container without a separate lookup.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/** Binding for the injuries screen: the week picker, its dropdown, the report's table and the inline ad. */
public final class ActivityRedesignInjuriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: the constructor sets it to the root, because findChildViewById searches only
   * below the root and could never return it.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout weekFilter;

  @NonNull
  public final ImageView prevWeekSelector;

  @NonNull
  public final LinearLayout selectedWeekFilterContainer;

  @NonNull
  public final FontTextView selectedWeekFilter;

  @NonNull
  public final ImageView nextWeekSelector;

  /**
   * Found like the rest; the binding adds no children to it and sets no visibility.
   */
  @NonNull
  public final LinearLayout weekFilterDropdownContainer;

  @NonNull
  public final LinearLayout redesignInjuryTable;

  @NonNull
  public final FontTextView seeMoreButton;

  /**
   * Three ad views are bound: an outer container, an image and an inner view container. The
   * binding itself fills none of them.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Takes one argument fewer than there are fields, because parentLayout is derived from rootView
   * instead of passed in.
   */
  private ActivityRedesignInjuriesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weekFilter,
      @NonNull ImageView prevWeekSelector,
      @NonNull LinearLayout selectedWeekFilterContainer,
      @NonNull FontTextView selectedWeekFilter,
      @NonNull ImageView nextWeekSelector,
      @NonNull LinearLayout weekFilterDropdownContainer,
      @NonNull LinearLayout redesignInjuryTable,
      @NonNull FontTextView seeMoreButton,
      @NonNull FrameLayout adContainer,
      @NonNull ImageView adImage,
      @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    // Both fields refer to the same LinearLayout object.
    this.parentLayout = rootView;
    this.weekFilter = weekFilter;
    this.prevWeekSelector = prevWeekSelector;
    this.selectedWeekFilterContainer = selectedWeekFilterContainer;
    this.selectedWeekFilter = selectedWeekFilter;
    this.nextWeekSelector = nextWeekSelector;
    this.weekFilterDropdownContainer = weekFilterDropdownContainer;
    this.redesignInjuryTable = redesignInjuryTable;
    this.seeMoreButton = seeMoreButton;
    this.adContainer = adContainer;
    this.adImage = adImage;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedesignInjuriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedesignInjuriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so layout params come from the parent without adding the view to it.
    // addView below does the attach when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_redesign_injuries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedesignInjuriesBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up and leaves the block on null, so after a break id holds
    // the first view that failed.
    missingId: {
      id = R.id.week_filter;
      LinearLayout weekFilter = ViewBindings.findChildViewById(rootView, id);
      if (weekFilter == null) {
        break missingId;
      }

      id = R.id.prev_week_selector;
      ImageView prevWeekSelector = ViewBindings.findChildViewById(rootView, id);
      if (prevWeekSelector == null) {
        break missingId;
      }

      id = R.id.selected_week_filter_container;
      LinearLayout selectedWeekFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekFilterContainer == null) {
        break missingId;
      }

      id = R.id.selected_week_filter;
      FontTextView selectedWeekFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekFilter == null) {
        break missingId;
      }

      id = R.id.next_week_selector;
      ImageView nextWeekSelector = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekSelector == null) {
        break missingId;
      }

      id = R.id.week_filter_dropdown_container;
      LinearLayout weekFilterDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekFilterDropdownContainer == null) {
        break missingId;
      }

      id = R.id.redesign_injury_table;
      LinearLayout redesignInjuryTable = ViewBindings.findChildViewById(rootView, id);
      if (redesignInjuryTable == null) {
        break missingId;
      }

      id = R.id.see_more_button;
      FontTextView seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      // The ad views are checked after the table and the more button, so a layout missing both an
      // ad view and the table reports the table.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Reached only with all eleven views found. Casting the root assumes it is a LinearLayout.
      return new ActivityRedesignInjuriesBinding((LinearLayout) rootView, weekFilter, prevWeekSelector, selectedWeekFilterContainer, selectedWeekFilter, nextWeekSelector, weekFilterDropdownContainer, redesignInjuryTable, seeMoreButton, adContainer, adImage, adViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resource name; for example, a layout lacking the week filter reports the
    // week_filter id by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
