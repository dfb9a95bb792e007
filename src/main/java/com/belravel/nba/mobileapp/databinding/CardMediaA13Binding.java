/*
 * Wraps the card_media_a13 layout, exposing its action area and action title, title, description,
 * image, read overlay and parent container as typed fields. inflate creates the view tree, and
 * bind resolves the seven child IDs in order, then returns a complete holder or throws with the
 * first missing ID. Nothing is resolved later, so every field is non-null once construction
 * succeeds.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA13Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final RelativeLayout cardMediaAction;

  @NonNull
  public final FontTextView cardMediaActionTitle;

  @NonNull
  public final FontTextView cardMediaDesc;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final View cardMediaReadOverlay;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final LinearLayout cardParentContainer;

  private CardMediaA13Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull RelativeLayout cardMediaAction, @NonNull FontTextView cardMediaActionTitle,
      @NonNull FontTextView cardMediaDesc, @NonNull ImageView cardMediaImage,
      @NonNull View cardMediaReadOverlay, @NonNull FontTextView cardMediaTitle,
      @NonNull LinearLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardMediaAction = cardMediaAction;
    this.cardMediaActionTitle = cardMediaActionTitle;
    this.cardMediaDesc = cardMediaDesc;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaA13Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card whose root has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaA13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the card root even when a
    // parent is given, which is what bind requires.
    View root = inflater.inflate(R.layout.card_media_a13, parent, false);
    // Requires a non-null parent in this case; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaA13Binding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the exception after a break names exactly that
    // view.
    int id;
    // The checks run top to bottom and stop at the first absent view. A layout missing both
    // card_media_desc and card_parent_container reports only card_media_desc.
    missingId: {
      id = R.id.card_media_action;
      RelativeLayout cardMediaAction = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaAction == null) {
        break missingId;
      }

      id = R.id.card_media_action_title;
      FontTextView cardMediaActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaActionTitle == null) {
        break missingId;
      }

      id = R.id.card_media_desc;
      FontTextView cardMediaDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDesc == null) {
        break missingId;
      }

      id = R.id.card_media_image;
      ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaImage == null) {
        break missingId;
      }

      id = R.id.card_media_read_overlay;
      View cardMediaReadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaReadOverlay == null) {
        break missingId;
      }

      id = R.id.card_media_title;
      FontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitle == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // A root that is not an AnalyticsReportingCardView fails this cast with ClassCastException,
      // even though all seven children were found.
      return new CardMediaA13Binding((AnalyticsReportingCardView) rootView, cardMediaAction,
          cardMediaActionTitle, cardMediaDesc, cardMediaImage, cardMediaReadOverlay, cardMediaTitle,
          cardParentContainer);
    }
    // Only a break reaches here, so id holds the failed lookup; getResourceName converts it to a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
