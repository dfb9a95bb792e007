/*
 * Wraps the views of the headline_video_item_view layout in a typed holder. inflate builds the
 * view tree from that layout and hands its root to bind, and callers with an existing tree may
 * call bind directly. bind looks up seven descendants by id and also stores the root itself as
 * headlineVideoLayout, so the eight public fields plus getRoot cover the layout. A missing id ends
 * binding with a NullPointerException naming it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.video.ima.ImaVideoView;
import com.belravel.nba.mobileapp.R;

public final class HeadlineVideoItemViewBinding implements ViewBinding {
  /**
   * After bind, rootView and headlineVideoLayout are the same object, so getRoot and
   * headlineVideoLayout return one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImaVideoView headlineVideo;

  @NonNull
  public final RelativeLayout headlineVideoContainer;

  @NonNull
  public final ImageView headlineVideoFullScreen;

  @NonNull
  public final ConstraintLayout headlineVideoLayout;

  @NonNull
  public final FontTextView headlineVideoLiveText;

  @NonNull
  public final LinearLayout headlineVideoTextContainer;

  @NonNull
  public final FontTextView headlineVideoTime;

  @NonNull
  public final FontTextView headlineVideoTitle;

  private HeadlineVideoItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImaVideoView headlineVideo, @NonNull RelativeLayout headlineVideoContainer,
      @NonNull ImageView headlineVideoFullScreen, @NonNull ConstraintLayout headlineVideoLayout,
      @NonNull FontTextView headlineVideoLiveText,
      @NonNull LinearLayout headlineVideoTextContainer, @NonNull FontTextView headlineVideoTime,
      @NonNull FontTextView headlineVideoTitle) {
    this.rootView = rootView;
    this.headlineVideo = headlineVideo;
    this.headlineVideoContainer = headlineVideoContainer;
    this.headlineVideoFullScreen = headlineVideoFullScreen;
    this.headlineVideoLayout = headlineVideoLayout;
    this.headlineVideoLiveText = headlineVideoLiveText;
    this.headlineVideoTextContainer = headlineVideoTextContainer;
    this.headlineVideoTime = headlineVideoTime;
    this.headlineVideoTitle = headlineVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadlineVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches during inflation; parent only supplies root layout params.
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.headline_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadlineVideoItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headline_video;
      // findChildViewById is generic, so the cast to ImaVideoView happens at this assignment: a
      // view of another class under headline_video gives ClassCastException, not the missing-view
      // error.
      ImaVideoView headlineVideo = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideo == null) {
        break missingId;
      }

      id = R.id.headline_video_container;
      RelativeLayout headlineVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideoContainer == null) {
        break missingId;
      }

      id = R.id.headline_video_full_screen;
      ImageView headlineVideoFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideoFullScreen == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only below rootView and
      // would never match the root. This cast sits between lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException after the first three views are found,
      // before the last four are checked.
      ConstraintLayout headlineVideoLayout = (ConstraintLayout) rootView;

      id = R.id.headline_video_live_text;
      FontTextView headlineVideoLiveText = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideoLiveText == null) {
        break missingId;
      }

      id = R.id.headline_video_text_container;
      LinearLayout headlineVideoTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideoTextContainer == null) {
        break missingId;
      }

      id = R.id.headline_video_time;
      FontTextView headlineVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideoTime == null) {
        break missingId;
      }

      id = R.id.headline_video_title;
      FontTextView headlineVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (headlineVideoTitle == null) {
        break missingId;
      }

      // Casting the same root again cannot fail, since the cast above already succeeded.
      return new HeadlineVideoItemViewBinding((ConstraintLayout) rootView, headlineVideo,
          headlineVideoContainer, headlineVideoFullScreen, headlineVideoLayout,
          headlineVideoLiveText, headlineVideoTextContainer, headlineVideoTime, headlineVideoTitle);
    }
    // id holds the first failing id in lookup order; if headline_video_time and
    // headline_video_title are both missing, only headline_video_time is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
