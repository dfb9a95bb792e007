/*
 * Binds a FrameLayout-rooted sliding view with several LinearLayout groups, an arrow image, two
 * FontTextViews and an included score view. bind resolves each child in the order the fields are
 * declared. The included view is found as a plain View and wrapped by
 * HeadlineScoreViewLBinding.bind, so the outer binding holds a nested binding rather than a raw
 * view. The first missing child that this class looks up stops the process with a
 * NullPointerException naming its ID.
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

public final class HeadlineOffseasonSlidingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headlineOffseasonView;

  @NonNull
  public final LinearLayout keydateFrame;

  @NonNull
  public final LinearLayout offseasonGroup;

  @NonNull
  public final LinearLayout placeholderGroup;

  /**
   * Holds a binding object rather than a view, so the included layout's views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final HeadlineScoreViewLBinding placeholderScoreViewLeft;

  @NonNull
  public final ImageView scoreViewArrowR;

  @NonNull
  public final FontTextView spacerView;

  @NonNull
  public final FontTextView tabLine1;

  private HeadlineOffseasonSlidingViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headlineOffseasonView, @NonNull LinearLayout keydateFrame,
      @NonNull LinearLayout offseasonGroup, @NonNull LinearLayout placeholderGroup,
      @NonNull HeadlineScoreViewLBinding placeholderScoreViewLeft,
      @NonNull ImageView scoreViewArrowR, @NonNull FontTextView spacerView,
      @NonNull FontTextView tabLine1) {
    this.rootView = rootView;
    this.headlineOffseasonView = headlineOffseasonView;
    this.keydateFrame = keydateFrame;
    this.offseasonGroup = offseasonGroup;
    this.placeholderGroup = placeholderGroup;
    this.placeholderScoreViewLeft = placeholderScoreViewLeft;
    this.scoreViewArrowR = scoreViewArrowR;
    this.spacerView = spacerView;
    this.tabLine1 = tabLine1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineOffseasonSlidingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineOffseasonSlidingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.headline_offseason_sliding_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineOffseasonSlidingViewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the most recent lookup. For example, if keydate_frame is absent,
    // the block exits right after the headline view check, and the message names keydate_frame.
    int id;
    missingId: {
      id = R.id.headline_offseason_view;
      LinearLayout headlineOffseasonView = ViewBindings.findChildViewById(rootView, id);
      if (headlineOffseasonView == null) {
        break missingId;
      }

      id = R.id.keydate_frame;
      LinearLayout keydateFrame = ViewBindings.findChildViewById(rootView, id);
      if (keydateFrame == null) {
        break missingId;
      }

      id = R.id.offseason_group;
      LinearLayout offseasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (offseasonGroup == null) {
        break missingId;
      }

      id = R.id.placeholder_group;
      LinearLayout placeholderGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGroup == null) {
        break missingId;
      }

      id = R.id.placeholder_score_view_left;
      // Looked up as a plain View because the included layout is typed by its own binding. Only
      // its presence is checked here.
      View placeholderScoreViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScoreViewLeft == null) {
        break missingId;
      }
      // The nested bind runs before the arrow, spacer and tab lookups. Any exception it raises
      // therefore propagates first, and those later children go unchecked.
      HeadlineScoreViewLBinding binding_placeholderScoreViewLeft = HeadlineScoreViewLBinding.bind(placeholderScoreViewLeft);

      id = R.id.score_view_arrow_r;
      ImageView scoreViewArrowR = ViewBindings.findChildViewById(rootView, id);
      if (scoreViewArrowR == null) {
        break missingId;
      }

      id = R.id.spacer_view;
      FontTextView spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.tab_line_1;
      FontTextView tabLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLine1 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight child lookups and the nested bind have
      // succeeded. A root of another class then fails with ClassCastException.
      return new HeadlineOffseasonSlidingViewBinding((FrameLayout) rootView, headlineOffseasonView,
          keydateFrame, offseasonGroup, placeholderGroup, binding_placeholderScoreViewLeft,
          scoreViewArrowR, spacerView, tabLine1);
    }
    // The message comes from whichever ID was assigned last. When the included view itself is
    // missing, it names placeholder_score_view_left, not an ID inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
