/*
 * Binds a ConstraintLayout-rooted layout that holds a single PlayerView, giving callers typed
 * access to the player surface and the root. The inflate overloads build the tree and delegate to
 * bind. bind checks for the player view and throws a NullPointerException with the resource name
 * when it is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class H49ContentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView contentVideo;

  private H49ContentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerView contentVideo) {
    this.rootView = rootView;
    this.contentVideo = contentVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H49ContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H49ContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would make it return parent instead of
    // the layout root. Adding the view afterwards gives the same tree with the right return value.
    View root = inflater.inflate(R.layout.h49_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H49ContentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_video;
      PlayerView contentVideo = ViewBindings.findChildViewById(rootView, id);
      if (contentVideo == null) {
        break missingId;
      }

      return new H49ContentVideoBinding((ConstraintLayout) rootView, contentVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
