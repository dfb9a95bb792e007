/*
 * Supplies the pages of a ViewPager for a home-screen card in one of two modes, chosen by the
 * constructor: game-stats mode, whose page count depends on the configured league, or views mode,
 * where each card view is drawn according to its type. instantiateItem builds each page, tags it
 * with its resolved index, reports its measured height to an optional listener and adds it to the
 * container; destroyItem removes it again. Game-stats view types register with the shared stats
 * cache, store the first data that loads and call notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, the pager then rebuilds its pages with that data. Stack cards loop by
 * reporting Integer.MAX_VALUE pages and folding positions back onto the views array.
 */
package com.belravel.nba.mobile.home.cards.pager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.football.FootballStatsCardData;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.CardCreator;
import com.belravel.nba.mobile.home.cards.View;
import com.belravel.nba.mobile.home.cards.creator.DriveCardCreator;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingRelativeLayout;
import com.belravel.nba.mobile.home.cards.view_extension.RenderThirdPartyCard;
import com.belravel.nba.mobile.statistics.team.data.TeamData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Game-stats mode: views and card stay null, so getCount defers to getGameStatsCount and
     * instantiateItem takes its outer default branch, choosing the page by position.
     */
    public ViewPagerAdapter(GameStatsCardData cardData, Activity activity, SelectedItemListener itemListener, String resourceMajor, String resourceMinor) {
        gameStatsCardData = cardData;
        context = activity;
        listener = itemListener;
        this.resourceMajor = resourceMajor;
        this.resourceMinor = resourceMinor;
        contentType = Card.ContentType.GameStats;
    }

    /**
     * Views mode without a card: card stays null, so getCurrentPosition returns positions
     * unchanged and getCount returns views.length.
     */
    public ViewPagerAdapter(View[] viewArray, Activity activity, SelectedItemListener itemListener, String resourceMajor, String resourceMinor) {
        views = viewArray;
        context = activity;
        listener = itemListener;
        this.resourceMajor = resourceMajor;
        this.resourceMinor = resourceMinor;
        contentType = Card.ContentType.Views;
    }

    /**
     * Views mode with a card: the card decides Stack looping and supplies the corner radius and
     * title colour used by the Thumbnail and default branches.
     */
    public ViewPagerAdapter(View[] viewArray, Activity activity, SelectedItemListener itemListener, String resourceMajor, String resourceMinor, Card card) {
        views = viewArray;
        context = activity;
        listener = itemListener;
        this.resourceMajor = resourceMajor;
        this.resourceMinor = resourceMinor;
        contentType = Card.ContentType.Views;
        this.card = card;
    }

    /**
     * Set this before pages are built to receive their heights; notifyHeightChange skips reporting
     * while no listener is set.
     */
    public void setChildHeightListener(ChildHeightListener heightListener) {
        mHeightChangeListener = heightListener;
    }

    Handler mHandler = new Handler();
    
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DLog.v("in instantiateItem position = " + getCurrentPosition(position));
        // A wrapper is created for every page, but only Stack cards whose first view is a
        // Thumbnail ever return it.
        LinearLayout linearLayoutWrapper = getLinearLayoutWrapper(this.context);
        ViewGroup cardView = null;
        switch (contentType) {
            case Views:
                // The resolved index is used here, so a looping Stack pager never indexes past the
                // end of views.
                View finalView = views[getCurrentPosition(position)];
                final LayoutInflater inflater = LayoutInflater.from(context);
                switch (finalView.type) {
                    case GameMatchup:
                        DLog.v("viewType = GameMatchup");
                        // Registers for the stats of game finalView.id. gameStatsCardData is one
                        // field shared by every page of this adapter, so the first load from any
                        // page is kept and later loads are ignored by the null check. The change
                        // notice is posted to the Activity's UI thread, where adapter changes must
                        // happen.
                        Config.gameStatsCache.registerForGameStatsCallback(finalView.id, new GameStatsCache.GameStatsListener() {
                            @Override
                            public void onGameStatsLoaded(String gid, final GameStatsCardData loadedData) {
                                DLog.v("in onGameStatsLoaded for id " + gid);
                                if (gameStatsCardData == null) {
                                    DLog.v("setting gameStatsCardData");
                                    gameStatsCardData = loadedData;

                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                        // Receives whatever data the adapter holds now, which may still be null on
                        // the first build; the rebuild after the callback passes the loaded data.
                        cardView = CardCreator.getBoxCard(container, gameStatsCardData, context, resourceMajor);
                        break;
                    case ShotTracker:
                        // Same register-then-rebuild pattern as GameMatchup, without logging.
                        Config.gameStatsCache.registerForGameStatsCallback(finalView.id, new GameStatsCache.GameStatsListener() {
                            @Override
                            public void onGameStatsLoaded(String gid, final GameStatsCardData loadedData) {
                                if (gameStatsCardData == null) {
                                    gameStatsCardData = loadedData;
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                        cardView = CardCreator.getShotTrackerCard(container, gameStatsCardData, context, resourceMajor);
                        break;
                    case GameFlow:
                        // Same register-then-rebuild pattern as GameMatchup.
                        Config.gameStatsCache.registerForGameStatsCallback(finalView.id, new GameStatsCache.GameStatsListener() {
                            @Override
                            public void onGameStatsLoaded(String gid, final GameStatsCardData loadedData) {
                                if (gameStatsCardData == null) {
                                    gameStatsCardData = loadedData;
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                        cardView = CardCreator.getGameFlowCard(container, gameStatsCardData, context, resourceMajor);
                        break;
                    case Drive:
                        // Same register-then-rebuild pattern as GameMatchup.
                        Config.gameStatsCache.registerForGameStatsCallback(finalView.id, new GameStatsCache.GameStatsListener() {
                            @Override
                            public void onGameStatsLoaded(String gid, final GameStatsCardData loadedData) {
                                if (gameStatsCardData == null) {
                                    gameStatsCardData = loadedData;
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        });
                        // The cast requires the shared stats data to be a FootballStatsCardData
                        // whenever a Drive view is shown.
                        cardView = (new DriveCardCreator()).getDriveCard(container, (FootballStatsCardData) gameStatsCardData, context, resourceMajor);
                        break;
                    case Thumbnail:
                        cardView = (ViewGroup) inflater.inflate(R.layout.card_view_thumbnail, container, false);
                        // Analytics for this page report the resource as major and the view's
                        // analytics id as typeMinor, with no minor.
                        AnalyticsReportingRelativeLayout pl = (AnalyticsReportingRelativeLayout) cardView;
                        pl.major = this.resourceMajor;
                        pl.typeMinor = finalView.analyticsId;
                        pl.minor = null;

                        ImageView thumbImage = cardView.findViewById(R.id.card_view_image_thumb);

                        // The image is stretched to the card's full height so it fills the
                        // thumbnail.
                        ViewGroup.LayoutParams lp = thumbImage.getLayoutParams();
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        thumbImage.setLayoutParams(lp);

                        android.view.View bgView = cardView.findViewById(R.id.card_view_image_gradient);
                        TextView titleView = cardView.findViewById(R.id.card_view_image_title);

                        GradientDrawable thumbShape = new GradientDrawable();
                        // The card style's corner radius is given in dp and converted to pixels
                        // for the drawable.
                        thumbShape.setCornerRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadiusInDp()));
                        thumbImage.setBackground(thumbShape);

                        Glide.with(thumbImage.getContext()).load(finalView.imageUrl).centerCrop().into(thumbImage);
                        // The image is hidden from accessibility services, while the gradient and
                        // title start hidden and appear only when a title exists.
                        thumbImage.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        bgView.setVisibility(android.view.View.GONE);
                        titleView.setVisibility(android.view.View.GONE);

                        if (!TextUtils.isEmpty(finalView.title)) {
                            if(finalView.gradientEnabled) {
                                // With no orientation set, GradientDrawable runs top to bottom, so
                                // the overlay fades from clear to black behind the title.
                                GradientDrawable bg = new GradientDrawable();
                                bg.setShape(GradientDrawable.RECTANGLE);
                                bg.setColors(new int[]{Color.TRANSPARENT, Color.BLACK});
                                bgView.setBackground(bg);
                                bgView.setVisibility(android.view.View.VISIBLE);
                            }

                            titleView.setText(finalView.title);
                            titleView.setTextColor(card.getStyle().getCardPrimaryTintTextColor(context));
                            titleView.setVisibility(android.view.View.VISIBLE);
                        }

                        // Only YC links log a click and are resolved; any other URL makes the tap
                        // do nothing.
                        cardView.setOnClickListener(v -> {
                            YCUrl url = new YCUrl(finalView.URL);
                            if(url.isYCLink()) {
                                AnalyticsManager.registerCardViewClickEvent(resourceMajor, resourceMinor, finalView.analyticsId, Config.APP_ID);
                                YCUrlResolver.get().resolveUrl(url, context, URLResolver.LaunchType.PUSH_TOP);
                            }
                        });

                        // Stack thumbnails go into the wrapper here; the later getParent check
                        // stops them being added a second time.
                        if (card.cardType == Card.CardType.Stack) {
                            linearLayoutWrapper.addView(cardView);
                        }

                        break;
                    default:
                        // Every other view type is drawn as an image page with optional title and
                        // description.
                        cardView = (ViewGroup) inflater.inflate(R.layout.card_view_image_page, container, false);
                        AnalyticsReportingRelativeLayout prl = (AnalyticsReportingRelativeLayout) cardView;
                        prl.major = this.resourceMajor;
                        prl.typeMinor = finalView.analyticsId;
                        prl.minor = null;

                        ImageView pImage = cardView.findViewById(R.id.card_view_image_thumb);
                        pImage.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO);

                        ViewGroup.LayoutParams plp = pImage.getLayoutParams();
                        plp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        pImage.setLayoutParams(plp);
                        
                        GradientDrawable pImageShape = new GradientDrawable();
                        pImageShape.setCornerRadius(UiUtils.dpToPixels(card.getStyle().getCardCornerRadiusInDp()));
                        pImage.setBackground(pImageShape);
                        
                        Glide.with(pImage.getContext()).load(finalView.imageUrl).centerCrop().into(pImage);

                        // Only the empty string counts as absent here, so a null title or
                        // description is treated as present.
                        if ("".equals(finalView.title) && "".equals(finalView.description))
                            cardView.findViewById(R.id.text_fields).setVisibility(android.view.View.GONE);
                        else {
                            if (!"".equals(finalView.title))
                                ((TextView) cardView.findViewById(R.id.title)).setText(finalView.title);
                            else
                                cardView.findViewById(R.id.title).setVisibility(android.view.View.GONE);
                            if (!"".equals(finalView.description))
                                ((TextView) cardView.findViewById(R.id.description)).setText(finalView.description);
                            else
                                cardView.findViewById(R.id.description).setVisibility(android.view.View.GONE);
                        }
                        cardView.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                YCUrl ycurl = new YCUrl(finalView.URL);
                                // Third-party analytics listeners are notified on every tap,
                                // before the link check, unlike the Thumbnail branch.
                                YinzThirdPartyIntegrationManager.notifyAnalyticsListeners(null, null, finalView.analyticsId);
                                if (ycurl.isYCLink()) {
                                    AnalyticsManager.registerCardViewClickEvent(resourceMajor, resourceMinor, finalView.analyticsId, Config.APP_ID);
                                    YCUrlResolver.get().resolveUrl(ycurl, context, URLResolver.LaunchType.PUSH_TOP);
                                }

                            }
                        });

                        // For Uber views, an application that implements RenderThirdPartyCard
                        // draws onto the already configured layout.
                        if (finalView.type.equals(View.ViewType.Uber) && context.getApplicationContext() instanceof RenderThirdPartyCard) {
                            ((RenderThirdPartyCard) context.getApplicationContext()).drawCard(finalView, prl);
                        }
                        break;
                }
                // Accessibility is applied to every views-mode page, whichever branch built it.
                setAccessibilityInfo(finalView, cardView);
                break;
            default:
                // Positions map to 0 box score, 1 game flow for basketball leagues or drive for
                // football leagues, and 2 shot tracker. getGameStatsCount limits which of these
                // are reached: NHL gets only the box score, CFL and NFL get box and drive.
                if (gameStatsCardData != null) {
                    switch (getCurrentPosition(position)) {
                        case 0:
                            cardView = CardCreator.getBoxCard(container, gameStatsCardData, context, resourceMajor);
                            break;
                        case 1:
                            if (Config.isNBAApp() || Config.isWNBAApp() || Config.isNBADLeagueApp())
                                cardView = CardCreator.getGameFlowCard(container, gameStatsCardData, context, resourceMajor);
                            else if (Config.isCFLApp() || Config.isNFLApp())
                                cardView = (new DriveCardCreator()).getDriveCard(container, (FootballStatsCardData) gameStatsCardData, context, resourceMajor);
                            break;
                        case 2:
                            cardView = CardCreator.getShotTrackerCard(container, gameStatsCardData, context, resourceMajor);
                            break;
                    }
                }
                break;
        }


        // An empty FrameLayout stands in whenever no branch produced a view, so the steps below
        // always have a page to tag, measure and add.
        if (cardView == null) {
            cardView = new FrameLayout(context);
        }

        // The tag holds the resolved index; with four Stack views, pager position 10 is tagged 2.
        cardView.setTag(getCurrentPosition(position));
        // The height is measured before the page is attached, so it reflects the content alone.
        notifyHeightChange(cardView);

        // For a Stack card whose first view is a Thumbnail, the page returned is the vertical
        // wrapper, not the card view itself. isViewFromObject and destroyItem then work on the
        // wrapper. The card view is placed in the wrapper here when the Thumbnail branch did not
        // already add it.
        if (contentType == Card.ContentType.Views && card != null
                && card.views[0].type == View.ViewType.Thumbnail
                && card.cardType == Card.CardType.Stack) {
            // Adds the card to the wrapper only when the Thumbnail branch has not already done so.
            if (cardView.getParent() == null) {
                linearLayoutWrapper.addView(cardView);
            }
            container.addView(linearLayoutWrapper);
            return linearLayoutWrapper;
        } else {
            container.addView(cardView);
            return cardView;
        }

    }

    /**
     * Builds a vertical wrapper that is full width, as tall as its content and transparent (colour
     * 0), with 50 dp of bottom padding.
     */
    private static LinearLayout getLinearLayoutWrapper(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(0);
        linearLayout.setPadding(0, 0, 0, UiUtils.dpToPixels(50));
        return linearLayout;
    }


    /**
     * Folds pager positions back onto the views array for Stack cards; with three views, position
     * 7 gives 7 % 3 = 1. Other cards get the position unchanged.
     */
    public int getCurrentPosition(int position) {
        return card != null && card.getCardType() == Card.CardType.Stack ? position % views.length : position;
    }

    /**
     * An empty trait list hides the card and its children from accessibility. Otherwise the
     * content description is accessibilityText, or internalName when that text is empty. The loop
     * then applies only the first trait that is HEADER, BUTTON, IMAGE or IGNORE and returns, so
     * [IMAGE, HEADER] sets a role but no heading; other traits are passed over.
     */
    private void setAccessibilityInfo(View adView, ViewGroup cardView) {

        if (!adView.getAccessibilityTraitsList().isEmpty()) {

            if (!TextUtils.isEmpty(adView.accessibilityText)) {
                cardView.setContentDescription(adView.accessibilityText);
            } else {
                cardView.setContentDescription(adView.internalName);
            }

            for (AccessibilityTraits trait : adView.getAccessibilityTraitsList()) {
                switch (trait) {

                    case HEADER:
                        cardView.setAccessibilityHeading(true);
                        return;

                    case BUTTON:
                    case IMAGE:
                        // The role text is derived from the trait using the card's context.
                        String role = AccessibilityTraits.Companion.getRoleFromTrait(trait, cardView.getContext());
                        AccessibilityHelper.setRoleDescription(cardView, role);
                        return;

                    case IGNORE:
                        cardView.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        return;

                }
            }

        } else {
            // if no traits are set
            cardView.setImportantForAccessibility(android.view.View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Null in game-stats mode, where positions alone choose the page.
     */
    View[] views;
    /**
     * Shared by every page; game-stats views set it at most once, from the first callback that
     * finds it null.
     */
    GameStatsCardData gameStatsCardData;
    /**
     * The Activity inflates layouts, receives UI-thread posts, resolves links and decides adapter
     * equality.
     */
    Activity context;
    /**
     * Receives the pager's primary position through setPrimaryItem.
     */
    SelectedItemListener listener;
    Card.ContentType contentType;
    TeamData teamData;
    /**
     * Null unless the constructor that takes a card is used; it controls Stack looping and
     * styling.
     */
    Card card;

    private ChildHeightListener mHeightChangeListener;

    /**
     * Used as the analytics major for pages and click events; resourceMinor is used only in click
     * events.
     */
    String resourceMajor;
    String resourceMinor;

    public void notifyHeightChange(ViewGroup child) {
        // both specs 0 = MeasureSpec.UNSPECIFIED
        child.measure(0, 0);
        // The height is the page's natural size, measured even when no listener is set.
        int height = child.getMeasuredHeight();
        if (mHeightChangeListener != null) {
            mHeightChangeListener.notifyChildHeight(height);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The object is whatever instantiateItem returned, either the wrapper or the card view, so
        // the whole page is removed.
        container.removeView((android.view.View) object);
    }

    @Override
    public int getCount() {
        // Game-stats mode defers to getGameStatsCount; views mode returns 0 while views is null.
        switch (contentType) {
            case GameStats: {
                return getGameStatsCount();
            }
            case Views: {
                if (views == null) {
                    return 0;
                } else if (card != null && card.cardType == Card.CardType.Stack) {
                    // Integer.MAX_VALUE lets a Stack pager scroll almost without end, with
                    // getCurrentPosition folding each position back into range.
                    return Integer.MAX_VALUE;
                } else {
                    return views.length;
                }
            }
        }
        return 0;
    }

    /**
     * The counts match the positions that instantiateItem handles: 3 for basketball leagues, 1 for
     * NHL, 2 for CFL and NFL. Missing data, or a league outside these, gives 0 and is logged.
     */
    private int getGameStatsCount() {
        if (gameStatsCardData != null) {
            if (Config.isNBAApp() || Config.isWNBAApp() || Config.isNBADLeagueApp())
                return 3;
            else if (Config.isNHLApp())
                return 1;
            else if (Config.isCFLApp() || Config.isNFLApp())
                return 2;
        }

        Log.d("ViewPagerAdapter", "Returning 0 items for GameStatsCount!");
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull android.view.View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the exact view it added to the
        // container.
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // The listener gets the raw pager position, not the folded index, so Stack cards can
        // report very large values. It is called with no null check, so a listener must be
        // supplied.
        listener.onItemSelected(position);
    }

    /**
     * Two adapters are equal when their Activities are equal, or when both have none, whatever
     * their views, card or data.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        ViewPagerAdapter vpa = (ViewPagerAdapter) obj;
        if (context != null) {
            return context.equals(vpa.context);
        } else if (vpa.context == null){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the Activity, which keeps it consistent with equals.
        return context == null ? 0 : context.hashCode();
    }

    /**
     * Receives the measured pixel height of each page as it is built.
     */
    public interface ChildHeightListener {
        void notifyChildHeight(int height);

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager discard and rebuild every existing page on
        // notifyDataSetChanged, so pages built before stats arrived are redrawn with the loaded
        // data.
        return POSITION_NONE;
    }

    /**
     * Told which pager position became primary.
     */
    public interface SelectedItemListener {
        void onItemSelected(int selectedItem);
    }
}
