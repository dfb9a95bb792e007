/*
 * Holds typed references to the docked video player's views under a ConstraintLayout root: a close
 * image, a Guideline, a title, a play/pause image and a LinearLayout container. Both inflate
 * overloads create the tree from docked_video_player and pass it to bind. bind resolves the five
 * ids in a fixed order and builds the binding only when all of them are present; the first absent
 * one ends the lookup with a NullPointerException naming it. The fields are final and public, so
 * callers read the views straight from the binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding class for the docked video player layout.
 */
public final class DockedVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FontTextView videoItemTitle;

  @NonNull
  public final ImageView videoPlayPauseButton;

  /**
   * Typed as LinearLayout, so the layout must declare this id on a LinearLayout or a subclass; the
   * generic result of findChildViewById is cast to this type at the assignment in bind.
   */
  @NonNull
  public final LinearLayout videoPlayerContainer;

  private DockedVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Guideline guideline,
      @NonNull FontTextView videoItemTitle, @NonNull ImageView videoPlayPauseButton,
      @NonNull LinearLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.guideline = guideline;
    this.videoItemTitle = videoItemTitle;
    this.videoPlayPauseButton = videoPlayPauseButton;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DockedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are ignored, because there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DockedVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.docked_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DockedVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.video_item_title;
      FontTextView videoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTitle == null) {
        break missingId;
      }

      id = R.id.video_play_pause_button;
      ImageView videoPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      LinearLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the rootView cast assumes the layout's top
      // element is a ConstraintLayout.
      return new DockedVideoPlayerBinding((ConstraintLayout) rootView, closeButton, guideline,
          videoItemTitle, videoPlayPauseButton, videoPlayerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
