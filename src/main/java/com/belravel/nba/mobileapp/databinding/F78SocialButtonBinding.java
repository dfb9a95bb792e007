/*
 * Binds the f78_social_button layout, a FrameLayout root with one required ImageView. inflate
 * creates the root, adding it to a parent when asked, and passes it to bind. bind either returns
 * the binding or throws naming the missing icon id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class F78SocialButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView f78SocialIcon;

  private F78SocialButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView f78SocialIcon) {
    this.rootView = rootView;
    this.f78SocialIcon = f78SocialIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static F78SocialButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind gets the layout root. addView runs only for true, and
   * then parent must be non-null.
   */
  @NonNull
  public static F78SocialButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f78_social_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required id, any failure names f78_social_icon.
   */
  @NonNull
  public static F78SocialButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.f78_social_icon;
      ImageView f78SocialIcon = ViewBindings.findChildViewById(rootView, id);
      if (f78SocialIcon == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout here, so another root type throws ClassCastException.
      return new F78SocialButtonBinding((FrameLayout) rootView, f78SocialIcon);
    }
    // The message is the fixed prefix plus a name of the form package:id/f78_social_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
