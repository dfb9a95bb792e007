/*
 * Gives typed access to a layout whose root is a LinearLayout holding a ViewPager and a
 * FontTabLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by ID and throws a NullPointerException naming the first absent one;
 * otherwise it builds the holder. getRoot returns that LinearLayout for setContentView or for
 * adding to a container.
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
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ui.fonts.FontTabLayout;
import com.belravel.nba.mobileapp.R;

public final class FavoritePlayerListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager favPlayerContentArea;

  @NonNull
  public final FontTabLayout favPlayerTabs;

  /**
   * Private, so every instance comes from bind, which has already checked each child for null.
   */
  private FavoritePlayerListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager favPlayerContentArea, @NonNull FontTabLayout favPlayerTabs) {
    this.rootView = rootView;
    this.favPlayerContentArea = favPlayerContentArea;
    this.favPlayerTabs = favPlayerTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePlayerListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritePlayerListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout rather than the parent, while
    // the parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.favorite_player_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePlayerListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so breaking out of this labeled block leaves id
    // set to the first one not found.
    missingId: {
      id = R.id.fav_player_content_area;
      ViewPager favPlayerContentArea = ViewBindings.findChildViewById(rootView, id);
      if (favPlayerContentArea == null) {
        break missingId;
      }

      id = R.id.fav_player_tabs;
      FontTabLayout favPlayerTabs = ViewBindings.findChildViewById(rootView, id);
      if (favPlayerTabs == null) {
        break missingId;
      }

      return new FavoritePlayerListActivityBinding((LinearLayout) rootView, favPlayerContentArea,
          favPlayerTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
