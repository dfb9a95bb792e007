/*
 * Wraps an item layout rooted at a ConstraintLayout and exposes seven children as final public
 * fields: an image view, a circular image view, a resizing text view, a horizontal scroll view and
 * three LinearLayouts. inflate creates the tree and passes it to bind. bind resolves the seven IDs
 * in a fixed order and stops at the first absent one. The constructor runs only after all seven
 * are found, so callers never see a partly filled holder.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FavoritePlayerMediaFeedItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoritePlayerFavoriteImageview;

  @NonNull
  public final CircleImageView favoritePlayerHeadshotImageview;

  @NonNull
  public final AutoResizeFontTextView favoritePlayerName;

  @NonNull
  public final LinearLayout filterButtonContainer;

  @NonNull
  public final HorizontalScrollView filterButtonScrollingContainer;

  @NonNull
  public final LinearLayout mediaContainer;

  @NonNull
  public final LinearLayout mediaScrollingContainer;

  /**
   * Takes the root plus the seven children in field order; private, so every instance comes from
   * bind.
   */
  private FavoritePlayerMediaFeedItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoritePlayerFavoriteImageview,
      @NonNull CircleImageView favoritePlayerHeadshotImageview,
      @NonNull AutoResizeFontTextView favoritePlayerName,
      @NonNull LinearLayout filterButtonContainer,
      @NonNull HorizontalScrollView filterButtonScrollingContainer,
      @NonNull LinearLayout mediaContainer, @NonNull LinearLayout mediaScrollingContainer) {
    this.rootView = rootView;
    this.favoritePlayerFavoriteImageview = favoritePlayerFavoriteImageview;
    this.favoritePlayerHeadshotImageview = favoritePlayerHeadshotImageview;
    this.favoritePlayerName = favoritePlayerName;
    this.filterButtonContainer = filterButtonContainer;
    this.filterButtonScrollingContainer = filterButtonScrollingContainer;
    this.mediaContainer = mediaContainer;
    this.mediaScrollingContainer = mediaScrollingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePlayerMediaFeedItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritePlayerMediaFeedItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated layout itself, not the parent, is what lets bind cast it to
    // ConstraintLayout; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.favorite_player_media_feed_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePlayerMediaFeedItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks here, and control falls through to the error path below
    // with id naming that lookup.
    missingId: {
      id = R.id.favorite_player_favorite_imageview;
      ImageView favoritePlayerFavoriteImageview = ViewBindings.findChildViewById(rootView, id);
      if (favoritePlayerFavoriteImageview == null) {
        break missingId;
      }

      id = R.id.favorite_player_headshot_imageview;
      CircleImageView favoritePlayerHeadshotImageview = ViewBindings.findChildViewById(rootView, id);
      if (favoritePlayerHeadshotImageview == null) {
        break missingId;
      }

      id = R.id.favorite_player_name;
      AutoResizeFontTextView favoritePlayerName = ViewBindings.findChildViewById(rootView, id);
      if (favoritePlayerName == null) {
        break missingId;
      }

      id = R.id.filter_button_container;
      LinearLayout filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }

      id = R.id.filter_button_scrolling_container;
      // findChildViewById is generic, so an element of a different type under this ID fails with
      // ClassCastException at this assignment, not with the missing-ID message.
      HorizontalScrollView filterButtonScrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonScrollingContainer == null) {
        break missingId;
      }

      id = R.id.media_container;
      LinearLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.media_scrolling_container;
      LinearLayout mediaScrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaScrollingContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every field passed here is non-null.
      return new FavoritePlayerMediaFeedItemviewBinding((ConstraintLayout) rootView,
          favoritePlayerFavoriteImageview, favoritePlayerHeadshotImageview, favoritePlayerName,
          filterButtonContainer, filterButtonScrollingContainer, mediaContainer,
          mediaScrollingContainer);
    }
    // getResourceName gives the full package:type/entry form. If only media_container is absent,
    // the first five lookups succeed, id is R.id.media_container at the break, and the message
    // ends in id/media_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
