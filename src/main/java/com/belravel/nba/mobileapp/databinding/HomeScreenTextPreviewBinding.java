package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class HomeScreenTextPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView homeScreenHeadlineLine2;

  @NonNull
  public final AutoResizeFontTextView homeScreenHeadlineLine3;

  @NonNull
  public final FontTextView homeScreenHeadlineLine4;

  @NonNull
  public final FontTextView homeScreenPreviewDate;

  @NonNull
  public final FontTextView homeScreenPreviewTime;

  private HomeScreenTextPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView homeScreenHeadlineLine2,
      @NonNull AutoResizeFontTextView homeScreenHeadlineLine3,
      @NonNull FontTextView homeScreenHeadlineLine4, @NonNull FontTextView homeScreenPreviewDate,
      @NonNull FontTextView homeScreenPreviewTime) {
    this.rootView = rootView;
    this.homeScreenHeadlineLine2 = homeScreenHeadlineLine2;
    this.homeScreenHeadlineLine3 = homeScreenHeadlineLine3;
    this.homeScreenHeadlineLine4 = homeScreenHeadlineLine4;
    this.homeScreenPreviewDate = homeScreenPreviewDate;
    this.homeScreenPreviewTime = homeScreenPreviewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the XML root's layout parameters are not applied and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static HomeScreenTextPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenTextPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; the parent
    // is still used to resolve layout parameters.
    View root = inflater.inflate(R.layout.home_screen_text_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenTextPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_screen_headline_line_2;
      FontTextView homeScreenHeadlineLine2 = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHeadlineLine2 == null) {
        break missingId;
      }

      id = R.id.home_screen_headline_line_3;
      AutoResizeFontTextView homeScreenHeadlineLine3 = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHeadlineLine3 == null) {
        break missingId;
      }

      id = R.id.home_screen_headline_line_4;
      FontTextView homeScreenHeadlineLine4 = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHeadlineLine4 == null) {
        break missingId;
      }

      id = R.id.home_screen_preview_date;
      FontTextView homeScreenPreviewDate = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenPreviewDate == null) {
        break missingId;
      }

      id = R.id.home_screen_preview_time;
      FontTextView homeScreenPreviewTime = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenPreviewTime == null) {
        break missingId;
      }

      return new HomeScreenTextPreviewBinding((LinearLayout) rootView, homeScreenHeadlineLine2,
          homeScreenHeadlineLine3, homeScreenHeadlineLine4, homeScreenPreviewDate,
          homeScreenPreviewTime);
    }
    // Converts the stored ID into its resource name, so the exception reads, for example, a name
    // ending in id/home_screen_preview_time when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
