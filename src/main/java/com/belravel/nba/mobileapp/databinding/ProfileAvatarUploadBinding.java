/*
 * Binds the avatar upload tile to a holder for its selection overlay, title and icon, with a
 * ConstraintLayout as root. The layout is inflated through inflate or attached through bind. bind
 * checks the three ids in order and throws, naming the first one absent, before any holder exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ProfileAvatarUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same id as the avatar item's overlay, but typed here as androidx CardView.
   */
  @NonNull
  public final CardView avatarSelectedOverlay;

  @NonNull
  public final FontTextView avatarTitle;

  @NonNull
  public final ImageView icon;

  private ProfileAvatarUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView avatarSelectedOverlay, @NonNull FontTextView avatarTitle,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.avatarSelectedOverlay = avatarSelectedOverlay;
    this.avatarTitle = avatarTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAvatarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_avatar_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAvatarUploadBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.avatar_selected_overlay;
      CardView avatarSelectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectedOverlay == null) {
        break missingId;
      }

      id = R.id.avatar_title;
      FontTextView avatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Reached only when overlay, title and icon were all found. The root must be a
      // ConstraintLayout, or the cast throws.
      return new ProfileAvatarUploadBinding((ConstraintLayout) rootView, avatarSelectedOverlay,
          avatarTitle, icon);
    }
    // The message carries the resource name of the id that failed, for instance avatar_title when
    // the tile has no title view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
