/*
 * Provides typed access to a card layout made of a graph LinearLayout, a header text, an icon and
 * a HeadToHeadLinearLayout frame. Callers either inflate it or bind an existing CardView root.
 * bind resolves the four children in order and builds the holder only when all of them are
 * present.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.gamestats.view.HeadToHeadLinearLayout;
import com.belravel.nba.mobileapp.R;

public final class HeadToHeadViewBinding implements ViewBinding {
  /**
   * The root is typed as CardView, so bind only accepts a view of that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout graphFrame;

  @NonNull
  public final FontTextView headToHeadHeader;

  @NonNull
  public final ImageView headToHeadIcon;

  @NonNull
  public final HeadToHeadLinearLayout watermarkFrame;

  private HeadToHeadViewBinding(@NonNull CardView rootView, @NonNull LinearLayout graphFrame,
      @NonNull FontTextView headToHeadHeader, @NonNull ImageView headToHeadIcon,
      @NonNull HeadToHeadLinearLayout watermarkFrame) {
    this.rootView = rootView;
    this.graphFrame = graphFrame;
    this.headToHeadHeader = headToHeadHeader;
    this.headToHeadIcon = headToHeadIcon;
    this.watermarkFrame = watermarkFrame;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadToHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadToHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_to_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadToHeadViewBinding bind(@NonNull View rootView) {
    // Lookups run in this order: graph frame, header, icon, watermark frame. If both the header
    // and the icon were missing, only the header's ID would be reported, because the first failure
    // leaves the block.
    int id;
    missingId: {
      id = R.id.graph_frame;
      LinearLayout graphFrame = ViewBindings.findChildViewById(rootView, id);
      if (graphFrame == null) {
        break missingId;
      }

      id = R.id.head_to_head_header;
      FontTextView headToHeadHeader = ViewBindings.findChildViewById(rootView, id);
      if (headToHeadHeader == null) {
        break missingId;
      }

      id = R.id.head_to_head_icon;
      ImageView headToHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (headToHeadIcon == null) {
        break missingId;
      }

      id = R.id.watermark_frame;
      // findChildViewById is generic, so a view with this ID but a different class fails with a
      // ClassCastException at this assignment, not with the missing-view error.
      HeadToHeadLinearLayout watermarkFrame = ViewBindings.findChildViewById(rootView, id);
      if (watermarkFrame == null) {
        break missingId;
      }

      return new HeadToHeadViewBinding((CardView) rootView, graphFrame, headToHeadHeader,
          headToHeadIcon, watermarkFrame);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
