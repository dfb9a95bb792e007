/*
 * Binds one avatar choice item to a holder for its background, icon, selection overlay and title.
 * inflate inflates the item layout detached, optionally adds it to a parent, then passes the root
 * to bind. bind looks up the four children in order and throws, naming the first missing id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ProfileAvatarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view carrying this id satisfies the lookup, whatever its class.
   */
  @NonNull
  public final View avatarBackground;

  @NonNull
  public final ImageView avatarIcon;

  /**
   * Here the overlay is a MaterialCardView. The upload layout binds a view with the same id as a
   * CardView instead.
   */
  @NonNull
  public final MaterialCardView avatarSelectedOverlay;

  @NonNull
  public final FontTextView avatarTitle;

  private ProfileAvatarItemBinding(@NonNull LinearLayout rootView, @NonNull View avatarBackground,
      @NonNull ImageView avatarIcon, @NonNull MaterialCardView avatarSelectedOverlay,
      @NonNull FontTextView avatarTitle) {
    this.rootView = rootView;
    this.avatarBackground = avatarBackground;
    this.avatarIcon = avatarIcon;
    this.avatarSelectedOverlay = avatarSelectedOverlay;
    this.avatarTitle = avatarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAvatarItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.avatar_background;
      View avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.avatar_icon;
      ImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.avatar_selected_overlay;
      MaterialCardView avatarSelectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (avatarSelectedOverlay == null) {
        break missingId;
      }

      id = R.id.avatar_title;
      FontTextView avatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitle == null) {
        break missingId;
      }

      // All four lookups succeeded. The LinearLayout cast on the root is the last point where a
      // layout mismatch can fail.
      return new ProfileAvatarItemBinding((LinearLayout) rootView, avatarBackground, avatarIcon,
          avatarSelectedOverlay, avatarTitle);
    }
    // For example, an item without an icon stops at avatar_icon, so the message names it and
    // avatar_selected_overlay is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
