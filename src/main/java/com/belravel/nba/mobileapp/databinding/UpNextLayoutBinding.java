/*
 * Binds up_next_layout, whose root is a ConstraintLayout, to a cancel Button, a play icon and
 * three FontTextView labels. inflate creates the tree and always passes the root to bind. bind
 * requires all five ids under that root before it builds the binding, so callers get either every
 * reference or a NullPointerException naming the first id that is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class UpNextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FontTextView playingNextLabel;

  @NonNull
  public final FontTextView playingNextValue;

  @NonNull
  public final FontTextView secondaryText;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private UpNextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull ImageView playIcon, @NonNull FontTextView playingNextLabel,
      @NonNull FontTextView playingNextValue, @NonNull FontTextView secondaryText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.playIcon = playIcon;
    this.playingNextLabel = playingNextLabel;
    this.playingNextValue = playingNextValue;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpNextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to shape the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpNextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root. The parent, when given, still sets the
    // layout params type, and attaching happens below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.up_next_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpNextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is cancel, play icon, label, value, then secondary text, and that order
    // decides which id a failure reports.
    missingId: {
      id = R.id.cancel;
      // A view with this id that is not a Button throws ClassCastException here, because the
      // generic result is cast to the declared type.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playing_next_label;
      FontTextView playingNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (playingNextLabel == null) {
        break missingId;
      }

      id = R.id.playing_next_value;
      FontTextView playingNextValue = ViewBindings.findChildViewById(rootView, id);
      if (playingNextValue == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      FontTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a missing view is reported before a root of
      // the wrong type.
      return new UpNextLayoutBinding((ConstraintLayout) rootView, cancel, playIcon,
          playingNextLabel, playingNextValue, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
