/*
 * Binds the card_media_carousel layout. It inflates a view tree, or takes one already built, looks
 * up seven child views by resource ID and keeps them in public final fields next to the root. Both
 * inflate overloads end in bind, so every instance passes the same lookups. A missing child stops
 * construction with a NullPointerException that names its ID, and a root of another type fails the
 * cast in bind. Instances share no state, and each holds references into one view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.home.cards.carousel.ReactiveHorizontalScrollView;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

/**
 * The constructor is private and only bind calls it, so bind is the only way to build an instance.
 */
public final class CardMediaCarouselBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to this
   * card view class.
   */
  @NonNull
  private final AnalyticsReportingCardView rootView;

  /**
   * Every public field below is non-null once a binding exists, because bind will not construct
   * one while any lookup returned null.
   */
  @NonNull
  public final PageControl cardMediaCarouselViewpagerPageControl;

  @NonNull
  public final ReactiveHorizontalScrollView cardNewCarouselScrollView;

  @NonNull
  public final LinearLayout cardNewCarouselScrollViewContainer;

  @NonNull
  public final RelativeLayout cardNewCarouselViewpagerContainer;

  @NonNull
  public final LinearLayout cardParentContainer;

  @NonNull
  public final ImageView cardViewCarouselBgImage;

  @NonNull
  public final RecyclerView scrollRecyclerView;

  /**
   * Stores the references as given and checks nothing; every check is left to bind.
   */
  private CardMediaCarouselBinding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull PageControl cardMediaCarouselViewpagerPageControl,
      @NonNull ReactiveHorizontalScrollView cardNewCarouselScrollView,
      @NonNull LinearLayout cardNewCarouselScrollViewContainer,
      @NonNull RelativeLayout cardNewCarouselViewpagerContainer,
      @NonNull LinearLayout cardParentContainer, @NonNull ImageView cardViewCarouselBgImage,
      @NonNull RecyclerView scrollRecyclerView) {
    this.rootView = rootView;
    this.cardMediaCarouselViewpagerPageControl = cardMediaCarouselViewpagerPageControl;
    this.cardNewCarouselScrollView = cardNewCarouselScrollView;
    this.cardNewCarouselScrollViewContainer = cardNewCarouselScrollViewContainer;
    this.cardNewCarouselViewpagerContainer = cardNewCarouselViewpagerContainer;
    this.cardParentContainer = cardParentContainer;
    this.cardViewCarouselBgImage = cardViewCarouselBgImage;
    this.scrollRecyclerView = scrollRecyclerView;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the root comes back detached, and the inflater builds no
   * layout params for it from a parent.
   */
  @NonNull
  public static CardMediaCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMediaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's type from the root's layout attributes, without adding the view yet.
    View root = inflater.inflate(R.layout.card_media_carousel, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. rootView must be this card view class, or the cast at the
   * end throws ClassCastException after all seven lookups succeed.
   */
  @NonNull
  public static CardMediaCarouselBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID it just
    // tried, so the code after the block knows which view was absent. Only the path where all
    // seven succeed returns from inside the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both the page
      // control and the recycler view are absent, only card_media_carousel_viewpager_page_control
      // is reported.
      id = R.id.card_media_carousel_viewpager_page_control;
      PageControl cardMediaCarouselViewpagerPageControl = ViewBindings.findChildViewById(rootView, id);
      if (cardMediaCarouselViewpagerPageControl == null) {
        break missingId;
      }

      id = R.id.card_new_carousel_scroll_view;
      ReactiveHorizontalScrollView cardNewCarouselScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cardNewCarouselScrollView == null) {
        break missingId;
      }

      id = R.id.card_new_carousel_scroll_view_container;
      LinearLayout cardNewCarouselScrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNewCarouselScrollViewContainer == null) {
        break missingId;
      }

      id = R.id.card_new_carousel_viewpager_container;
      RelativeLayout cardNewCarouselViewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNewCarouselViewpagerContainer == null) {
        break missingId;
      }

      id = R.id.card_parent_container;
      LinearLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_view_carousel_bg_image;
      ImageView cardViewCarouselBgImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCarouselBgImage == null) {
        break missingId;
      }

      id = R.id.scroll_recycler_view;
      RecyclerView scrollRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollRecyclerView == null) {
        break missingId;
      }

      // The cast runs only here, after every child was found.
      return new CardMediaCarouselBinding((AnalyticsReportingCardView) rootView,
          cardMediaCarouselViewpagerPageControl, cardNewCarouselScrollView,
          cardNewCarouselScrollViewContainer, cardNewCarouselViewpagerContainer,
          cardParentContainer, cardViewCarouselBgImage, scrollRecyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the XML ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
