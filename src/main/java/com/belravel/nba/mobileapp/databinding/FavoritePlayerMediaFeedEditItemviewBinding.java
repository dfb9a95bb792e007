/*
 * Wraps an item layout rooted at a ConstraintLayout whose only required child is a FontTextView.
 * inflate builds the tree, bind confirms the child exists and wraps it, and getRoot returns the
 * ConstraintLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class FavoritePlayerMediaFeedEditItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView editFavoriteButton;

  private FavoritePlayerMediaFeedEditItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView editFavoriteButton) {
    this.rootView = rootView;
    this.editFavoriteButton = editFavoriteButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePlayerMediaFeedEditItemviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to resolve against,
    // so the caller's container decides the size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritePlayerMediaFeedEditItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_player_media_feed_edit_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePlayerMediaFeedEditItemviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor call to the shared error
    // path, with id still holding the missing ID.
    missingId: {
      id = R.id.edit_favorite_button;
      FontTextView editFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (editFavoriteButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout, for
      // example the root of a different layout.
      return new FavoritePlayerMediaFeedEditItemviewBinding((ConstraintLayout) rootView,
          editFavoriteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
