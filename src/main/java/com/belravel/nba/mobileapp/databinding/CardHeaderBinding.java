/*
 * Holds direct references to the views of the card_header layout, whose root is a ConstraintLayout
 * that is also exposed as cardViewHeader. The inflate methods build the tree from the layout
 * resource and pass its root to bind. bind finds the remaining views by id and throws a
 * NullPointerException naming the first one that is absent.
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

/**
 * A view binding class for the card_header layout file.
 */
public final class CardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the root itself here instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout cardViewHeader;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FontTextView link;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final FontTextView subtitle;

  @NonNull
  public final FontTextView title;

  private CardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardViewHeader, @NonNull LinearLayout container,
      @NonNull FontTextView link, @NonNull ImageView rightImage, @NonNull FontTextView subtitle,
      @NonNull FontTextView title) {
    this.rootView = rootView;
    this.cardViewHeader = cardViewHeader;
    this.container = container;
    this.link = link;
    this.rightImage = rightImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any parent
    // and nothing is attached; the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned; when attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeaderBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing-view check.
    ConstraintLayout cardViewHeader = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.link;
      FontTextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      FontTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardHeaderBinding((ConstraintLayout) rootView, cardViewHeader, container, link,
          rightImage, subtitle, title);
    }
    // Example: if container and link are found but rightImage is absent, id holds R.id.rightImage
    // here and the message ends with its full package:id/rightImage name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
