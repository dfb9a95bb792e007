/*
 * Gives typed access to each view with an ID in the card_media_a18 layout, including a separate
 * ConstraintLayout that holds the title. Callers obtain an instance by inflating the layout or by
 * binding an existing view; both routes end in bind, which resolves every ID in a fixed order.
 * bind returns a complete binding only when every view is present, and otherwise throws with the
 * name of the first missing ID. The layout's root must itself be an AnalyticsReportingCardView,
 * because it is exposed both through getRoot and as cardMediaCardview.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA18Binding implements ViewBinding {
  /**
   * Same object as cardMediaCardview; getRoot returns this field to fulfil the ViewBinding
   * contract.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardMediaAuthor;

  /**
   * Filled with the root view itself rather than a child found by ID, so changing the root type in
   * the layout breaks this field's cast.
   */
  @NonNull
  public final AnalyticsReportingCardView cardMediaCardview;

  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final FontTextView cardMediaDuration;

  @NonNull
  public final ImageView cardMediaFullScreenToggle;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final RelativeLayout cardMediaInlineVideoPlayerContainer;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final ImageView cardMediaOverlayIcon;

  @NonNull
  public final View cardMediaReadOverlay;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final ConstraintLayout cardMediaTitleContainer;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ProgressSpinner videoSpinner;

  @NonNull
  public final RelativeLayout videoSpinnerFrame;

  /**
   * Private so that instances only come from bind, which guarantees each argument is a view that
   * was actually found.
   */
  private CardMediaA18Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardMediaAuthor, @NonNull AnalyticsReportingCardView cardMediaCardview,
      @NonNull FontTextView cardMediaDate, @NonNull FontTextView cardMediaDuration,
      @NonNull ImageView cardMediaFullScreenToggle, @NonNull ImageView cardMediaImage,
      @NonNull RelativeLayout cardMediaInlineVideoPlayerContainer,
      @NonNull ImageView cardMediaLiveIndicator, @NonNull ImageView cardMediaOverlayIcon,
      @NonNull View cardMediaReadOverlay, @NonNull YCShareButtonView cardMediaShareButton,
      @NonNull FontTextView cardMediaTitle, @NonNull ConstraintLayout cardMediaTitleContainer,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ProgressSpinner videoSpinner,
      @NonNull RelativeLayout videoSpinnerFrame) {
    this.rootView = rootView;
    this.cardMediaAuthor = cardMediaAuthor;
    this.cardMediaCardview = cardMediaCardview;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaDuration = cardMediaDuration;
    this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaOverlayIcon = cardMediaOverlayIcon;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardMediaTitleContainer = cardMediaTitleContainer;
    this.cardParentContainer = cardParentContainer;
    this.videoSpinner = videoSpinner;
    this.videoSpinnerFrame = videoSpinnerFrame;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMediaA18Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned card has no parent and the
    // XML root layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaA18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater regardless of attachToParent, so the call returns the card's
    // own root for bind. Attaching is done separately just below, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.card_media_a18, parent, false);
    // attachToParent true with a null parent throws from addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaA18Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks from this block with id still set to the ID just searched for; that
    // is why each assignment to id comes before its lookup.
    missingId: {
      id = R.id.card_media_author;
      FontTextView cardMediaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaAuthor == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root itself is cast here instead; a
      // root of another class throws ClassCastException at this point.
      AnalyticsReportingCardView cardMediaCardview = (AnalyticsReportingCardView) rootView;

      id = R.id.card_media_date;
      FontTextView cardMediaDate = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDate == null) {
        break missingId;
      }

      id = R.id.card_media_duration;
      FontTextView cardMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDuration == null) {
        break missingId;
      }

      id = R.id.card_media_full_screen_toggle;
      ImageView cardMediaFullScreenToggle = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaFullScreenToggle == null) {
        break missingId;
      }

      id = R.id.card_media_image;
      ImageView cardMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaImage == null) {
        break missingId;
      }

      id = R.id.card_media_inline_video_player_container;
      RelativeLayout cardMediaInlineVideoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaInlineVideoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.card_media_live_indicator;
      ImageView cardMediaLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaLiveIndicator == null) {
        break missingId;
      }

      id = R.id.card_media_overlay_icon;
      ImageView cardMediaOverlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaOverlayIcon == null) {
        break missingId;
      }

      id = R.id.card_media_read_overlay;
      View cardMediaReadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaReadOverlay == null) {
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

      // The container that holds the title is required like every other view; a layout without it
      // stops the bind here.
      id = R.id.card_media_title_container;
      ConstraintLayout cardMediaTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaTitleContainer == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.video_spinner;
      ProgressSpinner videoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (videoSpinner == null) {
        break missingId;
      }

      id = R.id.video_spinner_frame;
      RelativeLayout videoSpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoSpinnerFrame == null) {
        break missingId;
      }

      // Only reached when no lookup broke out, so every argument is non-null and the root is
      // passed twice, once as the root field and once as cardMediaCardview.
      return new CardMediaA18Binding((AnalyticsReportingCardView) rootView, cardMediaAuthor,
          cardMediaCardview, cardMediaDate, cardMediaDuration, cardMediaFullScreenToggle,
          cardMediaImage, cardMediaInlineVideoPlayerContainer, cardMediaLiveIndicator,
          cardMediaOverlayIcon, cardMediaReadOverlay, cardMediaShareButton, cardMediaTitle,
          cardMediaTitleContainer, cardParentContainer, videoSpinner, videoSpinnerFrame);
    }
    // Resolves the failing ID to a name such as
    // "com.belravel.nba.mobileapp:id/card_media_title_container" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately at bind time with an unchecked exception rather than leaving a null field
    // to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
