/*
 * Binds the home_screen_text_current layout and holds final typed references to its four headline
 * line views. inflate either creates the view tree on its own or also adds it to a parent, then
 * hands the root to bind. bind looks up the four IDs in order and builds the binding only if all
 * of them are present. A missing ID ends in a NullPointerException naming the first absent view.
 */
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

public final class HomeScreenTextCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView homeScreenHeadlineLine1;

  @NonNull
  public final FontTextView homeScreenHeadlineLine2;

  @NonNull
  public final AutoResizeFontTextView homeScreenHeadlineLine3;

  @NonNull
  public final FontTextView homeScreenHeadlineLine4;

  private HomeScreenTextCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView homeScreenHeadlineLine1, @NonNull FontTextView homeScreenHeadlineLine2,
      @NonNull AutoResizeFontTextView homeScreenHeadlineLine3,
      @NonNull FontTextView homeScreenHeadlineLine4) {
    this.rootView = rootView;
    this.homeScreenHeadlineLine1 = homeScreenHeadlineLine1;
    this.homeScreenHeadlineLine2 = homeScreenHeadlineLine2;
    this.homeScreenHeadlineLine3 = homeScreenHeadlineLine3;
    this.homeScreenHeadlineLine4 = homeScreenHeadlineLine4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenTextCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenTextCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.home_screen_text_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenTextCurrentBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so on a break it identifies the missing view, for
    // example home_screen_headline_line_3 if only that line is absent.
    int id;
    missingId: {
      id = R.id.home_screen_headline_line_1;
      FontTextView homeScreenHeadlineLine1 = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenHeadlineLine1 == null) {
        break missingId;
      }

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

      // The root must itself be a LinearLayout; the cast throws otherwise, even when all four
      // lines were found.
      return new HomeScreenTextCurrentBinding((LinearLayout) rootView, homeScreenHeadlineLine1,
          homeScreenHeadlineLine2, homeScreenHeadlineLine3, homeScreenHeadlineLine4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
