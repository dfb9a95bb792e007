/*
 * Binds the card_media_c13 layout, whose root is an AnalyticsReportingCardView, to fourteen typed
 * fields. These cover the author image and name, button text, date, description, label and title,
 * an HTML WebView, the image, live indicator, inline video player container with its spinner and
 * spinner frame, and the parent container. inflate creates the view tree and always passes it to
 * bind, which looks up the fourteen IDs in order. bind returns a binding holding them all or
 * throws with the first missing ID. The root card is reached only through getRoot.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.belravel.nba.mobileapp.R;

public final class CardMediaC13Binding implements ViewBinding {
  /**
   * The only reference to the root card. Unlike the b8 and b9 bindings, this class has no public
   * field for it, so callers use getRoot.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ImageView cardAuthorImage;

  @NonNull
  public final FontTextView cardMediaAuthor;

  @NonNull
  public final FontTextView cardMediaButton;

  @NonNull
  public final FontTextView cardMediaDate;

  @NonNull
  public final FontTextView cardMediaDesc;

  @NonNull
  public final WebView cardMediaHtml;

  @NonNull
  public final ImageView cardMediaImage;

  @NonNull
  public final RelativeLayout cardMediaInlineVideoPlayerContainer;

  @NonNull
  public final FontTextView cardMediaLabel;

  @NonNull
  public final ImageView cardMediaLiveIndicator;

  @NonNull
  public final FontTextView cardMediaTitle;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ProgressSpinner videoSpinner;

  @NonNull
  public final RelativeLayout videoSpinnerFrame;

  /**
   * Private, so instances are created only by bind, after every lookup has returned a non-null
   * view.
   */
  private CardMediaC13Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ImageView cardAuthorImage, @NonNull FontTextView cardMediaAuthor,
      @NonNull FontTextView cardMediaButton, @NonNull FontTextView cardMediaDate,
      @NonNull FontTextView cardMediaDesc, @NonNull WebView cardMediaHtml,
      @NonNull ImageView cardMediaImage,
      @NonNull RelativeLayout cardMediaInlineVideoPlayerContainer,
      @NonNull FontTextView cardMediaLabel, @NonNull ImageView cardMediaLiveIndicator,
      @NonNull FontTextView cardMediaTitle, @NonNull LinearLayout cardParentContainer,
      @NonNull ProgressSpinner videoSpinner, @NonNull RelativeLayout videoSpinnerFrame) {
    this.rootView = rootView;
    this.cardAuthorImage = cardAuthorImage;
    this.cardMediaAuthor = cardMediaAuthor;
    this.cardMediaButton = cardMediaButton;
    this.cardMediaDate = cardMediaDate;
    this.cardMediaDesc = cardMediaDesc;
    this.cardMediaHtml = cardMediaHtml;
    this.cardMediaImage = cardMediaImage;
    this.cardMediaInlineVideoPlayerContainer = cardMediaInlineVideoPlayerContainer;
    this.cardMediaLabel = cardMediaLabel;
    this.cardMediaLiveIndicator = cardMediaLiveIndicator;
    this.cardMediaTitle = cardMediaTitle;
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
  public static CardMediaC13Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller gets a detached root to add elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaC13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent. Adding it separately means bind sees the same root whichever way attachToParent is
    // set, and that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.card_media_c13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMediaC13Binding bind(@NonNull View rootView) {
    // Declared outside the block so the value from the failed lookup is still available when the
    // error is built after the block.
    int id;
    // Each failed check breaks out with id still set to the view that was not found. For example,
    // if card_media_html is absent, the five views found before it are discarded and the exception
    // names card_media_html. Later views are not checked, so only the first gap in this order is
    // reported.
    missingId: {
      id = R.id.card_author_image;
      ImageView cardAuthorImage = ViewBindings.findChildViewById(rootView, id);
      if (cardAuthorImage == null) {
        break missingId;
      }

      id = R.id.card_media_author;
      FontTextView cardMediaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaAuthor == null) {
        break missingId;
      }

      id = R.id.card_media_button;
      FontTextView cardMediaButton = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaButton == null) {
        break missingId;
      }

      id = R.id.card_media_date;
      FontTextView cardMediaDate = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDate == null) {
        break missingId;
      }

      id = R.id.card_media_desc;
      FontTextView cardMediaDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaDesc == null) {
        break missingId;
      }

      id = R.id.card_media_html;
      WebView cardMediaHtml = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaHtml == null) {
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

      // The root is cast only after all fourteen lookups succeed. A root of another class that has
      // every child fails here with ClassCastException, not before the lookups as in the b8 and b9
      // bindings.
      return new CardMediaC13Binding((AnalyticsReportingCardView) rootView, cardAuthorImage,
          cardMediaAuthor, cardMediaButton, cardMediaDate, cardMediaDesc, cardMediaHtml,
          cardMediaImage, cardMediaInlineVideoPlayerContainer, cardMediaLabel,
          cardMediaLiveIndicator, cardMediaTitle, cardParentContainer, videoSpinner,
          videoSpinnerFrame);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
