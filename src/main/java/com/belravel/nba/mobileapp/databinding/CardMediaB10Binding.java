/*
 * Gives typed access to the card_media_b10 layout: an AnalyticsReportingCardView root and six
 * children in final fields. The inflate overloads create the tree and may attach it, then pass the
 * root to bind. bind looks up each child id in order, returns the holder when all are found, and
 * otherwise throws with the name of the first id that was missing.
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
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaB10Binding implements ViewBinding {
  /**
   * The view bind received, cast to AnalyticsReportingCardView; getRoot returns it for placement
   * in a container.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final FontTextView cardMediaLabel;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final FontTextView cardMediaTitle;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View cardMediaView;

  /**
   * In this layout the parent container is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cardParentContainer;

  private CardMediaB10Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardMediaDate, @NonNull FontTextView cardMediaLabel,
      @NonNull YCShareButtonView cardMediaShareButton, @NonNull FontTextView cardMediaTitle,
      @NonNull View cardMediaView, @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaLabel = cardMediaLabel;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardMediaView = cardMediaView;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaB10Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaB10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the card root that bind expects; the
    // parent is used only for layout params until the optional addView below.
    View root = inflater.inflate(R.layout.card_media_b10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaB10Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the error path; the return inside is
    // reached only when all six children exist.
    missingId: {
      id = R.id.card_media_date;
      FontTextView cardMediaDate = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDate == null) {
        break missingId;
      }

      id = R.id.card_media_label;
      FontTextView cardMediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaLabel == null) {
        break missingId;
      }

      id = R.id.card_media_share_button;
      YCShareButtonView cardMediaShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaShareButton == null) {
        break missingId;
      }

      id = R.id.card_media_title;
      FontTextView cardMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitle == null) {
        break missingId;
      }

      id = R.id.card_media_view;
      View cardMediaView = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaView == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new CardMediaB10Binding((AnalyticsReportingCardView) rootView, cardMediaDate,
          cardMediaLabel, cardMediaShareButton, cardMediaTitle, cardMediaView, cardParentContainer);
    }
    // id still holds the lookup that failed, so the message names that view, such as
    // card_media_view if it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
