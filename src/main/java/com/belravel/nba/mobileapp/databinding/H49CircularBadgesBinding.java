/*
 * Binds the h49_circular_badges layout, whose ConstraintLayout root holds a single image view.
 * inflate and bind follow the same contract as the other bindings: bind either returns a binding
 * with the image present or throws naming achievement_badge_image.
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

import com.belravel.nba.mobileapp.R;

public final class H49CircularBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView achievementBadgeImage;

  private H49CircularBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView achievementBadgeImage) {
    this.rootView = rootView;
    this.achievementBadgeImage = achievementBadgeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H49CircularBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H49CircularBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h49_circular_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child, the labeled block has a single exit point; any failed lookup can only
   * mean achievement_badge_image was missing.
   */
  @NonNull
  public static H49CircularBadgesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievement_badge_image;
      ImageView achievementBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (achievementBadgeImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, even when
      // the image was found.
      return new H49CircularBadgesBinding((ConstraintLayout) rootView, achievementBadgeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
