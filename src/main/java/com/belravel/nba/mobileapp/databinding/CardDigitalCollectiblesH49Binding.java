/*
 * Holds typed references to the views of the card_digital_collectibles_h49 layout, so callers read
 * fields instead of searching by id. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up all nineteen child views in alphabetical order of their id names, then
 * either returns a fully populated instance or throws on the first id it cannot find. The layout
 * root must be an AnalyticsReportingCardView, because bind casts it to that type. Once
 * constructed, every field is final and non-null, so readers need no null checks.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * Instances come only from bind, because the constructor is private. That is what guarantees each
 * field points at a view that was found in the tree.
 */
public final class CardDigitalCollectiblesH49Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ImageView cardBgImage;

  @NonNull
  public final FrameLayout cardParentContainer;

  @NonNull
  public final ViewPager carouselScrollView;

  @NonNull
  public final PageControl carouselViewpagerPageControl;

  @NonNull
  public final FlexboxLayout h49BadgesContainer;

  @NonNull
  public final WebView h49FooterText;

  @NonNull
  public final LinearLayout h49HeaderTextContainer;

  @NonNull
  public final ImageView h49Topoverlay;

  @NonNull
  public final ImageView moreOptionsButton;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final FontTextView rowLabel;

  @NonNull
  public final FontTextView rowText;

  @NonNull
  public final LinearLayout seatContainer;

  @NonNull
  public final FontTextView seatLabel;

  @NonNull
  public final FontTextView seatText;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final FontTextView sectionLabel;

  @NonNull
  public final FontTextView sectionText;

  @NonNull
  public final WebView standInfo;

  /**
   * Stores references in the order bind passes them. Several parameters share a type (six are
   * FontTextView, four LinearLayout), so a swapped argument would still compile and silently bind
   * the wrong view.
   */
  private CardDigitalCollectiblesH49Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ImageView cardBgImage, @NonNull FrameLayout cardParentContainer,
      @NonNull ViewPager carouselScrollView, @NonNull PageControl carouselViewpagerPageControl,
      @NonNull FlexboxLayout h49BadgesContainer, @NonNull WebView h49FooterText,
      @NonNull LinearLayout h49HeaderTextContainer, @NonNull ImageView h49Topoverlay,
      @NonNull ImageView moreOptionsButton, @NonNull LinearLayout rowContainer,
      @NonNull FontTextView rowLabel, @NonNull FontTextView rowText,
      @NonNull LinearLayout seatContainer, @NonNull FontTextView seatLabel,
      @NonNull FontTextView seatText, @NonNull LinearLayout sectionContainer,
      @NonNull FontTextView sectionLabel, @NonNull FontTextView sectionText,
      @NonNull WebView standInfo) {
    this.rootView = rootView;
    this.cardBgImage = cardBgImage;
    this.cardParentContainer = cardParentContainer;
    this.carouselScrollView = carouselScrollView;
    this.carouselViewpagerPageControl = carouselViewpagerPageControl;
    this.h49BadgesContainer = h49BadgesContainer;
    this.h49FooterText = h49FooterText;
    this.h49HeaderTextContainer = h49HeaderTextContainer;
    this.h49Topoverlay = h49Topoverlay;
    this.moreOptionsButton = moreOptionsButton;
    this.rowContainer = rowContainer;
    this.rowLabel = rowLabel;
    this.rowText = rowText;
    this.seatContainer = seatContainer;
    this.seatLabel = seatLabel;
    this.seatText = seatText;
    this.sectionContainer = sectionContainer;
    this.sectionLabel = sectionLabel;
    this.sectionText = sectionText;
    this.standInfo = standInfo;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDigitalCollectiblesH49Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The root's layout_ attributes
    // therefore get no parent to build LayoutParams from, and the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDigitalCollectiblesH49Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is
    // passed only so the root gets LayoutParams for that parent, which makes the returned view the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.card_digital_collectibles_h49, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static CardDigitalCollectiblesH49Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labelled block lets every failed lookup jump to the error path with one break, leaving
    // id set to the id that failed. Control cannot fall off the end normally, because the block's
    // last statement returns.
    missingId: {
      // Example: if card_bg_image and card_parent_container are found but carousel_scroll_view is
      // not, the break leaves id equal to R.id.carousel_scroll_view. The message names that id
      // even when later views are missing too.
      id = R.id.card_bg_image;
      ImageView cardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardBgImage == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      FrameLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.carousel_scroll_view;
      ViewPager carouselScrollView = ViewBindings.findChildViewById(rootView, id);
      if (carouselScrollView == null) {
        break missingId;
      }

      id = R.id.carousel_viewpager_page_control;
      PageControl carouselViewpagerPageControl = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewpagerPageControl == null) {
        break missingId;
      }

      id = R.id.h49_badges_container;
      FlexboxLayout h49BadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (h49BadgesContainer == null) {
        break missingId;
      }

      id = R.id.h49_footer_text;
      WebView h49FooterText = ViewBindings.findChildViewById(rootView, id);
      if (h49FooterText == null) {
        break missingId;
      }

      id = R.id.h49_header_text_container;
      LinearLayout h49HeaderTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (h49HeaderTextContainer == null) {
        break missingId;
      }

      id = R.id.h49_topoverlay;
      ImageView h49Topoverlay = ViewBindings.findChildViewById(rootView, id);
      if (h49Topoverlay == null) {
        break missingId;
      }

      id = R.id.more_options_button;
      ImageView moreOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsButton == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.row_label;
      FontTextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.row_text;
      FontTextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.seat_container;
      LinearLayout seatContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.seat_label;
      FontTextView seatLabel = ViewBindings.findChildViewById(rootView, id);
      if (seatLabel == null) {
        break missingId;
      }

      id = R.id.seat_text;
      FontTextView seatText = ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = R.id.section_container;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.section_label;
      FontTextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.section_text;
      FontTextView sectionText = ViewBindings.findChildViewById(rootView, id);
      if (sectionText == null) {
        break missingId;
      }

      id = R.id.stand_info;
      WebView standInfo = ViewBindings.findChildViewById(rootView, id);
      if (standInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not an
      // AnalyticsReportingCardView. It is reached only after all nineteen lookups have succeeded.
      return new CardDigitalCollectiblesH49Binding((AnalyticsReportingCardView) rootView,
          cardBgImage, cardParentContainer, carouselScrollView, carouselViewpagerPageControl,
          h49BadgesContainer, h49FooterText, h49HeaderTextContainer, h49Topoverlay,
          moreOptionsButton, rowContainer, rowLabel, rowText, seatContainer, seatLabel, seatText,
          sectionContainer, sectionLabel, sectionText, standInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable without looking up R values.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
