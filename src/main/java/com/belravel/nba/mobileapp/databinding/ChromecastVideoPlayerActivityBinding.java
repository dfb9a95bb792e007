/*
 * Gives typed access to the views of the chromecast_video_player_activity layout, whose root is a
 * RelativeLayout. Both inflate overloads delegate to bind. bind takes the container straight from
 * the root, then resolves fourteen child views by id in a fixed order, from control_bar to
 * videoView1. The first missing view ends the lookup with a NullPointerException naming it;
 * otherwise every view is stored in a final field. container and getRoot return the same object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ChromecastVideoPlayerActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind assigns it from the root with a cast and no id
   * lookup, so it can never cause the missing-view exception.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout controlBar;

  @NonNull
  public final RelativeLayout controllers;

  @NonNull
  public final ImageView coverArtView;

  @NonNull
  public final FontTextView endText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageButton playCircle;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final FontTextView startText;

  @NonNull
  public final FontTextView textView1;

  @NonNull
  public final FontTextView textView2;

  @NonNull
  public final FontTextView textView3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoView videoView1;

  private ChromecastVideoPlayerActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout controlBar,
      @NonNull RelativeLayout controllers, @NonNull ImageView coverArtView,
      @NonNull FontTextView endText, @NonNull ImageView imageView2,
      @NonNull ImageButton playCircle, @NonNull ProgressBar progressBar1,
      @NonNull SeekBar seekBar1, @NonNull FontTextView startText, @NonNull FontTextView textView1,
      @NonNull FontTextView textView2, @NonNull FontTextView textView3, @NonNull Toolbar toolbar,
      @NonNull VideoView videoView1) {
    this.rootView = rootView;
    this.container = container;
    this.controlBar = controlBar;
    this.controllers = controllers;
    this.coverArtView = coverArtView;
    this.endText = endText;
    this.imageView2 = imageView2;
    this.playCircle = playCircle;
    this.progressBar1 = progressBar1;
    this.seekBar1 = seekBar1;
    this.startText = startText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.videoView1 = videoView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and false, so the root is inflated without parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastVideoPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent for layout params but never attaches, and attaching happens
    // on the next lines, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.chromecast_video_player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastVideoPlayerActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If the root is not a RelativeLayout, this cast throws ClassCastException before any lookup
      // runs. The container needs no null check because it is the root itself.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.control_bar;
      // Each lookup result is cast to the local's type on assignment, so a view of a different
      // class under an id throws ClassCastException here rather than taking the missing-id break.
      // For example, a view under seekBar1 that is not a SeekBar fails this way.
      RelativeLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.controllers;
      RelativeLayout controllers = ViewBindings.findChildViewById(rootView, id);
      if (controllers == null) {
        break missingId;
      }

      id = R.id.coverArtView;
      ImageView coverArtView = ViewBindings.findChildViewById(rootView, id);
      if (coverArtView == null) {
        break missingId;
      }

      id = R.id.endText;
      FontTextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.play_circle;
      ImageButton playCircle = ViewBindings.findChildViewById(rootView, id);
      if (playCircle == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.startText;
      FontTextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.textView1;
      FontTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      FontTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      FontTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The local is typed as the AppCompat Toolbar, so a platform android.widget.Toolbar under
      // this id fails the cast on assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoView1;
      VideoView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded, and the root is cast again and
      // passed beside container, so both fields hold the same view.
      return new ChromecastVideoPlayerActivityBinding((RelativeLayout) rootView, container,
          controlBar, controllers, coverArtView, endText, imageView2, playCircle, progressBar1,
          seekBar1, startText, textView1, textView2, textView3, toolbar, videoView1);
    }
    // The reported id follows the check order: if both endText and startText are absent, the
    // message names endText because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
