/*
 * Wraps the news_navigation_button layout: inflate builds the tree, and bind finds the link text,
 * picture, date and title views by id and hands them to the private constructor. The root
 * LinearLayout is both the value of getRoot and the public root field, so the two always refer to
 * the same object. A missing id makes bind throw before any binding exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class NewsNavigationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView newsLinkText;

  @NonNull
  public final ImageView picture;

  /**
   * Not looked up by id; bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FontTextView storyDate;

  @NonNull
  public final FontTextView storyTitle;

  private NewsNavigationButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView newsLinkText, @NonNull ImageView picture,
      @NonNull LinearLayout root, @NonNull FontTextView storyDate,
      @NonNull FontTextView storyTitle) {
    this.rootView = rootView;
    this.newsLinkText = newsLinkText;
    this.picture = picture;
    this.root = root;
    this.storyDate = storyDate;
    this.storyTitle = storyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsNavigationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsNavigationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the returned view is the layout's root. Attaching is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_navigation_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsNavigationButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_link_text;
      FontTextView newsLinkText = ViewBindings.findChildViewById(rootView, id);
      if (newsLinkText == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The layout's root fills the root field directly, so it needs no lookup and no null check.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.story_date;
      FontTextView storyDate = ViewBindings.findChildViewById(rootView, id);
      if (storyDate == null) {
        break missingId;
      }

      id = R.id.story_title;
      FontTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      return new NewsNavigationButtonBinding((LinearLayout) rootView, newsLinkText, picture,
          root, storyDate, storyTitle);
    }
    // id names the first lookup that failed, in the order news_link_text, picture, story_date,
    // story_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
