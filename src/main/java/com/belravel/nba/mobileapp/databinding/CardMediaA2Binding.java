/*
 * Gives typed access to the twelve views of the card_media_a2 layout under an
 * AnalyticsReportingCardView root. Both inflate overloads end in bind. bind resolves every
 * required child by id in a fixed order and throws a NullPointerException that names the first id
 * it cannot find. Only a complete set of views reaches the private constructor, so the public
 * fields are never null on a built instance.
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

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.ui.YCShareButtonView;
import com.belravel.nba.mobileapp.R;

public final class CardMediaA2Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final ImageView cardMediaFullScreenToggle;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final RelativeLayout cardMediaInlineVideoPlayerContainer;

  @NonNull
  public final FontTextView cardMediaLabel;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final View cardMediaReadOverlay;

  @NonNull
  public final YCShareButtonView cardMediaShareButton;

  @NonNull
  public final FontTextView cardMediaTitle;

  /**
   * A LinearLayout in this layout, unlike the ConstraintLayout that CardMediaA24Binding binds
   * under the same id.
   */
  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ProgressSpinner videoSpinner;

  @NonNull
  public final RelativeLayout videoSpinnerFrame;

  /**
   * Private, so the only way in is through bind, which has already checked each argument for null.
   */
  private CardMediaA2Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull FontTextView cardMediaDate, @NonNull ImageView cardMediaFullScreenToggle,
      @NonNull ImageView cardMediaImage, @NonNull RelativeLayout cardMediaInlineVideoPlayerContainer,
      @NonNull FontTextView cardMediaLabel, @NonNull ImageView cardMediaLiveIndicator,
      @NonNull View cardMediaReadOverlay, @NonNull YCShareButtonView cardMediaShareButton,
      @NonNull FontTextView cardMediaTitle, @NonNull LinearLayout cardParentContainer,
      @NonNull ProgressSpinner videoSpinner, @NonNull RelativeLayout videoSpinnerFrame) {
    this.rootView = rootView;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaFullScreenToggle = cardMediaFullScreenToggle;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
    this.cardMediaLabel = cardMediaLabel;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaReadOverlay = cardMediaReadOverlay;
    this.cardMediaShareButton = cardMediaShareButton;
    this.cardMediaTitle = cardMediaTitle;
    this.cardParentContainer = cardParentContainer;
    this.videoSpinner = videoSpinner;
    this.videoSpinnerFrame = videoSpinnerFrame;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    // Hands back the root given to bind, typed as the card view.
    return rootView;
  }

  @NonNull
  public static CardMediaA2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaA2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout params. attachToRoot stays false
    // so the returned view is the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.card_media_a2, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaA2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so when a lookup returns null the break leaves id on that
    // view's id and skips every later lookup. For example, if only card_media_label is absent, the
    // five views before it are found and the error names card_media_label.
    missingId: {
      id = R.id.card_media_date;
      FontTextView cardMediaDate = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDate == null) {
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

      id = R.id.card_media_label;
      FontTextView cardMediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaLabel == null) {
        break missingId;
      }

      id = R.id.card_media_live_indicator;
      ImageView cardMediaLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaLiveIndicator == null) {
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

      id = R.id.card_parent_container;
      // findChildViewById is generic, so a view of a different type under this id throws
      // ClassCastException at this assignment instead of being reported as missing.
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only once all twelve views have been found.
      return new CardMediaA2Binding((AnalyticsReportingCardView) rootView, cardMediaDate,
          cardMediaFullScreenToggle, cardMediaImage, cardMediaInlineVideoPlayerContainer,
          cardMediaLabel, cardMediaLiveIndicator, cardMediaReadOverlay, cardMediaShareButton,
          cardMediaTitle, cardParentContainer, videoSpinner, videoSpinnerFrame);
    }
    // Converts the id to its resource name for the message. getResourceName itself throws
    // Resources.NotFoundException for an id unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
