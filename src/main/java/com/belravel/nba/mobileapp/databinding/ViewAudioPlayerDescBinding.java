/*
 * Binds the two required children of the view_audio_player_desc layout, a FontTextView and an
 * ImageView, under a ConstraintLayout root. inflate builds the layout and passes its root to bind,
 * which finds both views by ID and stores them in final fields through the private constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ViewAudioPlayerDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView audioDesc;

  @NonNull
  public final ImageView audioPlayerImage;

  private ViewAudioPlayerDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView audioDesc, @NonNull ImageView audioPlayerImage) {
    this.rootView = rootView;
    this.audioDesc = audioDesc;
    this.audioPlayerImage = audioPlayerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never attaches here. The addView below does
    // that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_audio_player_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioPlayerDescBinding bind(@NonNull View rootView) {
    int id;
    // audioDesc is checked first, so when both IDs are absent the exception names audioDesc. id
    // always holds the ID of the lookup that failed.
    missingId: {
      id = R.id.audioDesc;
      FontTextView audioDesc = ViewBindings.findChildViewById(rootView, id);
      if (audioDesc == null) {
        break missingId;
      }

      id = R.id.audioPlayerImage;
      ImageView audioPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new ViewAudioPlayerDescBinding((ConstraintLayout) rootView, audioDesc,
          audioPlayerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
