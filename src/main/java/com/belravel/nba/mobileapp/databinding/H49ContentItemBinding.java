/*
 * Holds typed references to the four views of a LinearLayout-rooted content item: a
 * ConstraintLayout container, an image, a FontTextView selection label and a media3 PlayerView.
 * Inflation always goes through bind, which checks each child in a fixed order and stops at the
 * first one that is missing. The constructor is private, so bind is the only way to get an
 * instance.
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
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class H49ContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final FontTextView contentSelection;

  @NonNull
  public final PlayerView contentVideo;

  private H49ContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView contentImage,
      @NonNull FontTextView contentSelection, @NonNull PlayerView contentVideo) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.contentImage = contentImage;
    this.contentSelection = contentSelection;
    this.contentVideo = contentVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H49ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root's layout attributes then
    // have no parent to produce params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H49ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h49_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H49ContentItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if the image view is absent, the block exits with id equal to R.id.content_image,
    // and the exception names that resource.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_selection;
      FontTextView contentSelection = ViewBindings.findChildViewById(rootView, id);
      if (contentSelection == null) {
        break missingId;
      }

      id = R.id.content_video;
      PlayerView contentVideo = ViewBindings.findChildViewById(rootView, id);
      if (contentVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new H49ContentItemBinding((LinearLayout) rootView, contentContainer, contentImage,
          contentSelection, contentVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
