/*
 * Binds the card_view_pager layout, rooted in an AnalyticsReportingCardView, to typed fields for a
 * nested CardView, a button frame, a background image, two pagers, a PageControl and three content
 * views (grid, list and current games). inflate creates the tree and passes it to bind, which
 * checks nine child ids in alphabetical order and throws on the first one absent. All nine are
 * required, so removing any of them from the layout makes every bind of this card fail, even if
 * the code using the binding ignores that field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.home.cards.pager.RatioViewPager;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobile.home.view.CurrentGamesView;
import com.belravel.nba.mobile.home.view.MediaItemGridView;
import com.belravel.nba.mobile.home.view.MediaItemListView;
import com.belravel.nba.mobileapp.R;

public final class CardViewPagerBinding implements ViewBinding {
  /**
   * The root is cast from the view given to bind; it is a different object from
   * cardParentContainer, which is found by id beneath it.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final CardView cardParentContainer;

  @NonNull
  public final LinearLayout cardViewButtonFrame;

  @NonNull
  public final ImageView cardViewCarouselBgImage;

  /**
   * cardViewPagerHolder is a RatioViewPager while cardViewPagerHolder255 is a plain ViewPager;
   * each has its own id and both must be present.
   */
  @NonNull
  public final RatioViewPager cardViewPagerHolder;

  @NonNull
  public final ViewPager cardViewPagerHolder255;

  @NonNull
  public final PageControl detailDots;

  @NonNull
  public final MediaItemGridView mediaItemGridView;

  @NonNull
  public final MediaItemListView mediaItemListView;

  @NonNull
  public final CurrentGamesView todayGamesView;

  private CardViewPagerBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull CardView cardParentContainer, @NonNull LinearLayout cardViewButtonFrame,
      @NonNull ImageView cardViewCarouselBgImage, @NonNull RatioViewPager cardViewPagerHolder,
      @NonNull ViewPager cardViewPagerHolder255, @NonNull PageControl detailDots,
      @NonNull MediaItemGridView mediaItemGridView, @NonNull MediaItemListView mediaItemListView,
      @NonNull CurrentGamesView todayGamesView) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardViewButtonFrame = cardViewButtonFrame;
    this.cardViewCarouselBgImage = cardViewCarouselBgImage;
    this.cardViewPagerHolder = cardViewPagerHolder;
    this.cardViewPagerHolder255 = cardViewPagerHolder255;
    this.detailDots = detailDots;
    this.mediaItemGridView = mediaItemGridView;
    this.mediaItemListView = mediaItemListView;
    this.todayGamesView = todayGamesView;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attach stays false so inflate returns
    // the root itself rather than the parent.
    View root = inflater.inflate(R.layout.card_view_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewPagerBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    missingId: {
      // Example: if today_games_view is the only missing id, the eight earlier lookups succeed, id
      // ends as today_games_view, and the message names it.
      id = R.id.card_parent_container;
      CardView cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_view_button_frame;
      LinearLayout cardViewButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardViewButtonFrame == null) {
        break missingId;
      }

      id = R.id.card_view_carousel_bg_image;
      ImageView cardViewCarouselBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCarouselBgImage == null) {
        break missingId;
      }

      id = R.id.card_view_pager_holder;
      // The generic lookup casts on assignment, so a plain ViewPager with this id throws
      // ClassCastException here instead of breaking out.
      RatioViewPager cardViewPagerHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPagerHolder == null) {
        break missingId;
      }

      id = R.id.card_view_pager_holder_255;
      ViewPager cardViewPagerHolder255 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPagerHolder255 == null) {
        break missingId;
      }

      id = R.id.detail_dots;
      PageControl detailDots = ViewBindings.findChildViewById(rootView, id);
      if (detailDots == null) {
        break missingId;
      }

      id = R.id.media_item_grid_view;
      MediaItemGridView mediaItemGridView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemGridView == null) {
        break missingId;
      }

      id = R.id.media_item_list_view;
      MediaItemListView mediaItemListView = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemListView == null) {
        break missingId;
      }

      id = R.id.today_games_view;
      CurrentGamesView todayGamesView = ViewBindings.findChildViewById(rootView, id);
      if (todayGamesView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be an
      // AnalyticsReportingCardView, and the arguments follow the constructor's parameter order one
      // for one.
      return new CardViewPagerBinding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardViewButtonFrame, cardViewCarouselBgImage, cardViewPagerHolder, cardViewPagerHolder255,
          detailDots, mediaItemGridView, mediaItemListView, todayGamesView);
    }
    // id still holds the failed lookup's id, which getResourceName turns into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
