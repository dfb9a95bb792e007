/*
 * Binds the audio_activity layout, whose root must be a ScrollView, to nine required views: a
 * background image, a play button, a seek bar, a player background, and text views for the title,
 * date, description and elapsed and remaining time. Inflation and binding meet in bind, which
 * checks each id and throws on the first missing view before building the holder. Callers then
 * reach the views through the fields.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding for the audio_activity layout.
 */
public final class AudioActivityBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView audioBackground;

  @NonNull
  public final Button audioButtonPlay;

  @NonNull
  public final FontTextView audioDate;

  @NonNull
  public final FontTextView audioDescription;

  @NonNull
  public final LinearLayout audioPlayerBackground;

  @NonNull
  public final SeekBar audioScrubber;

  @NonNull
  public final FontTextView audioTimeElapsed;

  @NonNull
  public final FontTextView audioTimeRemaining;

  @NonNull
  public final FontTextView audioTitle;

  /**
   * Private; bind is the only caller and has already confirmed that none of these views is null.
   */
  private AudioActivityBinding(@NonNull ScrollView rootView, @NonNull ImageView audioBackground,
      @NonNull Button audioButtonPlay, @NonNull FontTextView audioDate,
      @NonNull FontTextView audioDescription, @NonNull LinearLayout audioPlayerBackground,
      @NonNull SeekBar audioScrubber, @NonNull FontTextView audioTimeElapsed,
      @NonNull FontTextView audioTimeRemaining, @NonNull FontTextView audioTitle) {
    this.rootView = rootView;
    this.audioBackground = audioBackground;
    this.audioButtonPlay = audioButtonPlay;
    this.audioDate = audioDate;
    this.audioDescription = audioDescription;
    this.audioPlayerBackground = audioPlayerBackground;
    this.audioScrubber = audioScrubber;
    this.audioTimeElapsed = audioTimeElapsed;
    this.audioTimeRemaining = audioTimeRemaining;
    this.audioTitle = audioTitle;
  }

  /**
   * Returns the root typed as ScrollView, so scrolling methods are available without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static AudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static AudioActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the ScrollView itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.audio_activity, parent, false);
    if (attachToParent) {
      // The root is appended as the parent's last child only after inflation has finished.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the same order as the fields, from R.id.audio_background to
   * R.id.audio_title.
   */
  @NonNull
  public static AudioActivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Example: if R.id.audio_scrubber is absent, the sixth lookup breaks out, and the time and
    // title views are not searched.
    missingId: {
      id = R.id.audio_background;
      ImageView audioBackground = ViewBindings.findChildViewById(rootView, id);
      if (audioBackground == null) {
        break missingId;
      }

      id = R.id.audio_button_play;
      Button audioButtonPlay = ViewBindings.findChildViewById(rootView, id);
      if (audioButtonPlay == null) {
        break missingId;
      }

      id = R.id.audio_date;
      FontTextView audioDate = ViewBindings.findChildViewById(rootView, id);
      if (audioDate == null) {
        break missingId;
      }

      id = R.id.audio_description;
      FontTextView audioDescription = ViewBindings.findChildViewById(rootView, id);
      if (audioDescription == null) {
        break missingId;
      }

      id = R.id.audio_player_background;
      LinearLayout audioPlayerBackground = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerBackground == null) {
        break missingId;
      }

      id = R.id.audio_scrubber;
      SeekBar audioScrubber = ViewBindings.findChildViewById(rootView, id);
      if (audioScrubber == null) {
        break missingId;
      }

      id = R.id.audio_time_elapsed;
      FontTextView audioTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeElapsed == null) {
        break missingId;
      }

      id = R.id.audio_time_remaining;
      FontTextView audioTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeRemaining == null) {
        break missingId;
      }

      id = R.id.audio_title;
      FontTextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException, and only after
      // all nine views are found.
      return new AudioActivityBinding((ScrollView) rootView, audioBackground, audioButtonPlay,
          audioDate, audioDescription, audioPlayerBackground, audioScrubber, audioTimeElapsed,
          audioTimeRemaining, audioTitle);
    }
    // Resolves the id that caused the break into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing id is named per failure, the first in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
