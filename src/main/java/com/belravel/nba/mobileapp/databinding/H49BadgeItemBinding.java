/*
 * Binds an h49_badge_item view: a LinearLayout root containing a ConstraintLayout container, an
 * image and a text view. inflate creates the tree and optionally attaches it, then bind collects
 * the three children by ID. The binding is returned only if all three exist; otherwise a
 * NullPointerException names the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class H49BadgeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both badgeImage and badgeSelection are looked up from the root, not from this container, so
   * the lookup does not depend on their nesting.
   */
  @NonNull
  public final ConstraintLayout badgeContainer;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FontTextView badgeSelection;

  private H49BadgeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout badgeContainer, @NonNull ImageView badgeImage,
      @NonNull FontTextView badgeSelection) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.badgeImage = badgeImage;
    this.badgeSelection = badgeSelection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H49BadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H49BadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h49_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is container, image, then selection text; id tracks the step so the error path
   * can report the one that failed.
   */
  @NonNull
  public static H49BadgeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_container;
      ConstraintLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_selection;
      FontTextView badgeSelection = ViewBindings.findChildViewById(rootView, id);
      if (badgeSelection == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the children's types were
      // already enforced at their lookups.
      return new H49BadgeItemBinding((LinearLayout) rootView, badgeContainer, badgeImage,
          badgeSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
