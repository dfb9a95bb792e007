/*
 * Gives typed access to the card_view_video_autoplay layout: an AnalyticsReportingCardView root
 * with nine children. These are a ConstraintLayout container, two image views, three text views,
 * two plain Views and a Guideline. inflate builds the tree and hands its root to bind. bind
 * searches the nine ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so the
 * binding refers to the views found when it was bound.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardViewVideoAutoplayBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Uses the same id name, card_parent_container, as the T2 thumbnail binding but is declared
   * ConstraintLayout here. The view with this id in this layout must therefore be a
   * ConstraintLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView ellipsisButton;

  @NonNull
  public final FontTextView mediaCardDuration;

  @NonNull
  public final ImageView mediaCardImage;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup. The same holds
   * for videoSeparator.
   */
  @NonNull
  public final View mediaCardReadOverlay;

  @NonNull
  public final FontTextView mediaCardTitle;

  @NonNull
  public final FontTextView mediaCardVideoPlayingIndicator;

  /**
   * The Guideline is looked up and required like the visible views, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline vguideline;

  @NonNull
  public final View videoSeparator;

  private CardViewVideoAutoplayBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView ellipsisButton,
      @NonNull FontTextView mediaCardDuration, @NonNull ImageView mediaCardImage,
      @NonNull View mediaCardReadOverlay, @NonNull FontTextView mediaCardTitle,
      @NonNull FontTextView mediaCardVideoPlayingIndicator, @NonNull Guideline vguideline,
      @NonNull View videoSeparator) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.ellipsisButton = ellipsisButton;
    this.mediaCardDuration = mediaCardDuration;
    this.mediaCardImage = mediaCardImage;
    this.mediaCardReadOverlay = mediaCardReadOverlay;
    this.mediaCardTitle = mediaCardTitle;
    this.mediaCardVideoPlayingIndicator = mediaCardVideoPlayingIndicator;
    this.vguideline = vguideline;
    this.videoSeparator = videoSeparator;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewVideoAutoplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that bind receives the card root. A true attachToParent then
   * calls parent.addView, so parent must be non-null in that case.
   */
  @NonNull
  public static CardViewVideoAutoplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_view_video_autoplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewVideoAutoplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so a break leaves it at the view that was not found.
    // Lookups run in declaration order. For example, if vguideline and video_separator are both
    // absent, the message names vguideline, since it is searched first.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      // This id is spelled in camelCase in R.id, unlike the underscored ids around it. The lookup
      // works the same way.
      id = R.id.ellipsisButton;
      ImageView ellipsisButton = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisButton == null) {
        break missingId;
      }

      id = R.id.media_card_duration;
      FontTextView mediaCardDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardDuration == null) {
        break missingId;
      }

      id = R.id.media_card_image;
      ImageView mediaCardImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardImage == null) {
        break missingId;
      }

      id = R.id.media_card_read_overlay;
      View mediaCardReadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardReadOverlay == null) {
        break missingId;
      }

      id = R.id.media_card_title;
      FontTextView mediaCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTitle == null) {
        break missingId;
      }

      id = R.id.media_card_video_playing_indicator;
      FontTextView mediaCardVideoPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardVideoPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.vguideline;
      Guideline vguideline = ViewBindings.findChildViewById(rootView, id);
      if (vguideline == null) {
        break missingId;
      }

      id = R.id.video_separator;
      View videoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (videoSeparator == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views. The root is cast to
      // AnalyticsReportingCardView only at this point, after every child has been searched.
      return new CardViewVideoAutoplayBinding((AnalyticsReportingCardView) rootView,
          cardParentContainer, ellipsisButton, mediaCardDuration, mediaCardImage,
          mediaCardReadOverlay, mediaCardTitle, mediaCardVideoPlayingIndicator, vguideline,
          videoSeparator);
    }
    // Resolves the failing id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
