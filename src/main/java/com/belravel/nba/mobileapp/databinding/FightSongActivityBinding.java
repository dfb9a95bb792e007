/*
 * Wraps a layout rooted at a RelativeLayout that holds an ImageView, a SeekBar and four
 * FontTextViews, exposing all six as final public fields. inflate builds the tree and calls bind,
 * which checks the six IDs in field order. If one is missing, bind throws a NullPointerException
 * naming that ID; otherwise it returns the filled holder, whose getRoot gives the RelativeLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class FightSongActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fightSongButton;

  @NonNull
  public final SeekBar fightSongSeekBar;

  @NonNull
  public final FontTextView fightSongText;

  @NonNull
  public final FontTextView songTitle;

  @NonNull
  public final FontTextView timeElapsed;

  @NonNull
  public final FontTextView timeRemaining;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FightSongActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fightSongButton, @NonNull SeekBar fightSongSeekBar,
      @NonNull FontTextView fightSongText, @NonNull FontTextView songTitle,
      @NonNull FontTextView timeElapsed, @NonNull FontTextView timeRemaining) {
    this.rootView = rootView;
    this.fightSongButton = fightSongButton;
    this.fightSongSeekBar = fightSongSeekBar;
    this.fightSongText = fightSongText;
    this.songTitle = songTitle;
    this.timeElapsed = timeElapsed;
    this.timeRemaining = timeRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FightSongActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FightSongActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout itself; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fight_song_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FightSongActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure, so if both time_elapsed and
    // time_remaining are absent, only time_elapsed is reported.
    missingId: {
      id = R.id.fight_song_button;
      ImageView fightSongButton = ViewBindings.findChildViewById(rootView, id);
      if (fightSongButton == null) {
        break missingId;
      }

      id = R.id.fight_song_seek_bar;
      // A view under this ID that is not a SeekBar throws ClassCastException here rather than
      // reaching the missing-ID path.
      SeekBar fightSongSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fightSongSeekBar == null) {
        break missingId;
      }

      id = R.id.fight_song_text;
      FontTextView fightSongText = ViewBindings.findChildViewById(rootView, id);
      if (fightSongText == null) {
        break missingId;
      }

      id = R.id.song_title;
      FontTextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.time_elapsed;
      FontTextView timeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (timeElapsed == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      FontTextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new FightSongActivityBinding((RelativeLayout) rootView, fightSongButton,
          fightSongSeekBar, fightSongText, songTitle, timeElapsed, timeRemaining);
    }
    // id holds the lookup that failed, and getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
