/*
 * Binds the card_media layout, a CardView root with one title text view, so callers can set the
 * title without an ID lookup. inflate creates the view tree and hands it to bind, which checks
 * that the title exists.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FontTextView mediaCardTitle;

  private CardMediaBinding(@NonNull CardView rootView, @NonNull FontTextView mediaCardTitle) {
    this.rootView = rootView;
    this.mediaCardTitle = mediaCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. It receives the view in the next step when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.card_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaBinding bind(@NonNull View rootView) {
    // With only one required view, a direct null check does the work that the labeled block does
    // in the larger bindings.
    int id = R.id.media_card_title;
    FontTextView mediaCardTitle = ViewBindings.findChildViewById(rootView, id);
    if (mediaCardTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The CardView cast comes after the lookup, so a root of the wrong class passes the ID check
    // and then fails here with ClassCastException.
    return new CardMediaBinding((CardView) rootView, mediaCardTitle);
  }
}
