/*
 * Holds typed references to the docked audio player's views under a ConstraintLayout root: an
 * image, a title, a play/pause image, a close image and a Guideline. inflate creates the tree and
 * hands it to bind, and bind can also take a tree inflated elsewhere. Either way bind checks the
 * five ids in declaration order, then returns a binding with all of them set or throws on the
 * first missing one. Instances keep only the views, with no listeners or state of their own.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding class for the docked audio player layout.
 */
public final class DockedAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioItemImage;

  @NonNull
  public final FontTextView audioItemTitle;

  @NonNull
  public final ImageView audioPlayPauseButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * Guideline is a ConstraintLayout helper that positions other children; it is required here just
   * like the visible views, so a layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline;

  private DockedAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioItemImage, @NonNull FontTextView audioItemTitle,
      @NonNull ImageView audioPlayPauseButton, @NonNull ImageView closeButton,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.audioItemImage = audioItemImage;
    this.audioItemTitle = audioItemTitle;
    this.audioPlayPauseButton = audioPlayPauseButton;
    this.closeButton = closeButton;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DockedAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DockedAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.docked_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DockedAudioPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.audio_item_image;
      ImageView audioItemImage = ViewBindings.findChildViewById(rootView, id);
      if (audioItemImage == null) {
        break missingId;
      }

      id = R.id.audio_item_title;
      FontTextView audioItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioItemTitle == null) {
        break missingId;
      }

      id = R.id.audio_play_pause_button;
      ImageView audioPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both close_button and guideline reports close_button.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast fixes the root type: if the layout's top element stops being a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view error.
      return new DockedAudioPlayerBinding((ConstraintLayout) rootView, audioItemImage,
          audioItemTitle, audioPlayPauseButton, closeButton, guideline);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, so the
    // message identifies the view by name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
