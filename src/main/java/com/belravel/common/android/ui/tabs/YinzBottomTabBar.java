/*
 * Builds a row of bottom navigation tabs from menu entries and styles each one for the current
 * ExpandableNavigationMenu.tabStyle (Pill, Bump, Line or the default). setTabs clears the row and
 * inflates one view per entry. Each view is first given the unselected look by initializeTabView,
 * and the view whose url matches the menu's selected entry is then restyled by visuallySelectTab.
 * The static resource ids must be assigned before setTabs runs, because inflation and every view
 * lookup go through them. The deflate flag and two RxBus subscriptions are shared between setTabs,
 * the bump helpers and the event handlers; they are released on each rebuild and when the view is
 * detached.
 */
package com.belravel.common.android.ui.tabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.R;
import com.belravel.common.android.accessibility.AccessibilityHelper;
import com.belravel.common.android.accessibility.AccessibilityTraits;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.FlattenBottomTabEvent;
import com.belravel.common.android.bus.events.UserProfileImageUpdateEvent;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.menu.NavigationSideMenuEntry;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.menu.side.ExpandableNavigationMenu;
import com.belravel.common.android.util.ImageTransforms;
import com.belravel.common.android.util.ProfileHeadShotManager;
import com.belravel.common.android.util.RxBus;

import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * LinearLayout holding one inflated child per tab, plus an optional trailing More tab.
 */
public class YinzBottomTabBar extends LinearLayout {

    /**
     * Colour resource ids kept as plain static fields with no value set here, so they must be
     * assigned before any tab is built.
     */
    public static int RESOURCE_ID_TAB_BACKGROUND_COLOR;
    public static int RESOURCE_ID_SELECTED_TINT_TEXT_COLOR;
    public static int RESOURCE_ID_UNSELECTED_TAB_TINT;

    /**
     * Tab layout resources; getBottomTabLayout picks one of these three according to the tab
     * style.
     */
    public static int RESOURCE_ID_TAB_LAYOUT;
    public static int RESOURCE_ID_TAB_PILL_LAYOUT;
    public static int RESOURCE_ID_TAB_BUMP_LAYOUT;

    /**
     * Child view ids looked up inside each inflated tab. RESOURCE_ID_ICON_MORE is loaded through
     * Picasso as a resource and RESOURCE_ID_ICON_MORE_TEXT is used as a string resource for the
     * More tab.
     */
    public static int RESOURCE_ID_TAB_CONTAINER;
    public static int RESOURCE_ID_ICON;
    public static int RESOURCE_ID_ICON_COLOR;
    public static int RESOURCE_ID_ICON_MORE;
    public static int RESOURCE_ID_ICON_MORE_TEXT;
    public static int RESOURCE_ID_LABEL;
    public static int RESOURCE_ID_LABEL_COLOR;

    // line style tab
    public static int RESOURCE_ID_TAB_LINE;

    // bump style tab
    public static int RESOURCE_ID_BUMP_SELECTED;
    /**
     * The ring and its background image appear only in bump layouts; bumpItUp shows and tints
     * them, while deflateBump and visuallyUnSelectTab hide them.
     */
    public static int RESOURCE_ID_BUMP_RING;
    public static int RESOURCE_ID_BUMP_RING_BG;


    /**
     * Receives only More tab clicks, and is called without a null check, so it must be set before
     * that tab can be tapped.
     */
    private BottomTabListener mListener;
    /**
     * Reset to false at the start of every setTabs and set to true when an entry matching the
     * selected url gets selected.
     */
    private Boolean isTabSelected = false;
    /**
     * Whether the bar currently has its flattened look. Flatten events are compared against it, so
     * a repeated event with the same value does nothing.
     */
    private Boolean deflate = false;
    /**
     * Each field holds at most one live subscription; releaseSubscriptions unsubscribes both and
     * nulls them.
     */
    private Subscription profileSub;
    private Subscription deflateBottomTabSub;


    public YinzBottomTabBar(Context context) {
        super(context);
    }

    public YinzBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YinzBottomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Boolean getIsTabSelected(){
        return isTabSelected;
    }

    /**
     * Rebuilds all tabs, and is safe to call again because it starts by clearing the views and
     * subscriptions from the previous build. Tabs are added in list order, and showMoreTab appends
     * one extra tab after them.
     */
    public void setTabs(final YinzMenuActivity activity, List<NavigationSideMenuEntry> entries, boolean showMoreTab) {

        removeAllViews();

        final LinkedHashMap<View, String> accessibilityTexts = new LinkedHashMap<>();
        final LinkedHashMap<View, List<AccessibilityTraits>> accessibilityTraits = new LinkedHashMap<>();
        isTabSelected = false;

        // Old handlers point at views that removeAllViews just dropped, so they are released
        // before any new ones are registered.
        releaseSubscriptions();

        Intent current_intent = activity.getIntent();
        YinzMenuActivity.GET_YCURL.getYCUrlforIntent(current_intent);

        if (current_intent.getComponent() != null) {
            current_intent.getComponent().getClassName();
        }

        // Both values are read once here and captured by the flatten handler below, so later
        // changes to the menu's fields do not reach an existing handler.
        final int unselectedBGColor = ExpandableNavigationMenu.unselectedBGColor;
        final int borderRadius = ExpandableNavigationMenu.borderRadius;

        // listener for the flattening bottom nav bar
        if (ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Pill) {
            final int fiveDp = UiUtils.dpToPixels(0);
            // The cast requires this bar to already carry LinearLayout params, which means it has
            // to be laid out inside a LinearLayout before setTabs is called.
            LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            tabLayoutParams.setMargins(fiveDp,0,fiveDp,fiveDp);
            setLayoutParams(tabLayoutParams);
            setBackground(getTabBackground(unselectedBGColor,0));
            // The bus may deliver events off the main thread, so the change is posted to this
            // view. Both branches set the same background; only the bottom and side margins differ
            // between the flattened and raised states.
            deflateBottomTabSub = RxBus.getInstance().register(FlattenBottomTabEvent.class, new Action1<FlattenBottomTabEvent>() {
                @Override
                public void call(final FlattenBottomTabEvent flattenBottomTabEvent){
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if(flattenBottomTabEvent.getDeflate() != deflate){
                                LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                                if(flattenBottomTabEvent.getDeflate()){
                                    tabLayoutParams.setMargins(0,0,0,0);
                                    setLayoutParams(tabLayoutParams);
                                    setBackground(getTabBackground(unselectedBGColor,0));
                                    deflate = true;
                                } else {
                                    tabLayoutParams.setMargins(fiveDp,0,fiveDp,fiveDp);
                                    setLayoutParams(tabLayoutParams);
                                    setBackground(getTabBackground(unselectedBGColor,0));
                                    deflate = false;
                                }
                            }
                        }
                    });
                }
            });
        }

        for (final NavigationSideMenuEntry entry : entries) {

            // Inflated with no parent, so the tab has no layout params until visuallyUnSelectTab
            // gives it a width of 0 and a weight of 1.
            final View tabView = inflate(activity, getBottomTabLayout(), null);
            initializeTabView(tabView, entry);

            // The accessibility label falls back to the title when the entry has no accessibility
            // text. The maps are LinkedHashMaps keyed by view, so the spoken list keeps the same
            // order as the tabs.
            if (!TextUtils.isEmpty(entry.getAccessibilityText())) {
                accessibilityTexts.put(tabView, entry.getAccessibilityText());
            } else {
                accessibilityTexts.put(tabView, entry.title);
            }
            accessibilityTraits.put(tabView, entry.traits);

            final ImageView finalIcon = (ImageView) tabView.findViewById(RESOURCE_ID_ICON);
            TextView label = (TextView) tabView.findViewById(RESOURCE_ID_LABEL);

            String entry_title = entry.title;
            String entry_icon = entry.icon_uri;

            // type 2 is the profile entry
            if (entry.Type == 2) {
                Log.d("ProfileHeadShot", "setTabs() called with:[" + ProfileHeadShotManager.getProfileHeadShotUrl() + "]");
                if (!ProfileHeadShotManager.profileHeadshotIsEmpty()){
                    Picasso.get().load(ProfileHeadShotManager.getProfileHeadShotUrl()).transform(new ImageTransforms.CircleTransform()).into(finalIcon);
                } else {
                    Picasso.get().load(entry.icon_uri).into(finalIcon);
                }
                // Later profile image updates reload the headshot into this tab's icon. Updates
                // arriving while the headshot is empty are ignored, so the icon already shown
                // stays.
                profileSub = RxBus.getInstance().register(UserProfileImageUpdateEvent.class, new Action1<UserProfileImageUpdateEvent>() {
                    @Override
                    public void call(UserProfileImageUpdateEvent userProfileImageUpdateEvent) {
                        if (!ProfileHeadShotManager.profileHeadshotIsEmpty()){
                            finalIcon.post(new Runnable() {
                                @Override
                                public void run() {
                                    Picasso.get().load(ProfileHeadShotManager.getProfileHeadShotUrl()).transform(new ImageTransforms.CircleTransform()).into(finalIcon);
                                }
                            });
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(entry_icon)) {
                Picasso.get().load(entry_icon).into(finalIcon);
            }

            label.setText(entry_title);

            // Selection is decided by url equality, so entry.url and the menu's selected entry
            // must both be non-null. If two entries share a url, both are styled as selected.
            String selected_entry_url = ExpandableNavigationMenu.getSelectedEntry().url;

            if (entry.url.equals(selected_entry_url)) {
                // Called after initializeTabView so the selected styling overrides the unselected
                // defaults applied there.
                visuallySelectTab(tabView, label, finalIcon, entry, borderRadius);
            }

            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is recorded before navigating, so a rebuild triggered by the
                    // navigation highlights this entry. An analytics session is started if none
                    // exists, so the click can be logged under it.
                    ExpandableNavigationMenu.setSelectedEntry(entry);
                    if (!AnalyticsManager.hasCurrentSession() && activity != null) {
                        AnalyticsManager.startSession(activity, true);
                    }
                    if (AnalyticsManager.hasCurrentSession()) {
                        AnalyticsManager.registerBottomNavigationClickEvent(entry.title);
                    }
                    activity.navigationItemClicked(entry);
                }
            });


            addView(tabView);
        }

        // this is the more button view
        if (showMoreTab) {
            final View view = inflate(activity, getBottomTabLayout(), null);
            // When entries is non-empty, initializeTabView below replaces these params with a
            // width of 0 and a weight of 1, so these params stay only when the list is empty.
            view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));

            final ImageView icon = (ImageView) view.findViewById(RESOURCE_ID_ICON);
            TextView label = (TextView) view.findViewById(RESOURCE_ID_LABEL);

            Picasso.get().load(RESOURCE_ID_ICON_MORE).into(icon);
            label.setText(RESOURCE_ID_ICON_MORE_TEXT);

            // The More tab borrows the first entry's background, unselected styling and
            // accessibility text. No traits are recorded for it, so it has no entry in the traits
            // map.
            if (!entries.isEmpty()) {
                NavigationSideMenuEntry entry = entries.get(0);
                initializeTabView(view, entry);
                if (!TextUtils.isEmpty(entry.getAccessibilityText())) {
                    accessibilityTexts.put(view, entry.getAccessibilityText());
                } else {
                    accessibilityTexts.put(view, entry.title);
                }
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AnalyticsManager.hasCurrentSession() && activity != null) {
                        AnalyticsManager.startSession(activity, true);
                    }
                    if (AnalyticsManager.hasCurrentSession()) {
                        // The logged name is the resolved More label string, matching the title
                        // that regular tabs log.
                        AnalyticsManager.registerBottomNavigationClickEvent(activity.getString(RESOURCE_ID_ICON_MORE_TEXT));
                    }
                    mListener.moreTabClicked();
                }
            });
            addView(view);
        }

        // Passed only after every tab, including More, has been added, so the accessibility list
        // covers the full row.
        AccessibilityHelper.createAccessibilityList(getContext().getString(R.string.acc_bottom_nav_list), accessibilityTexts, accessibilityTraits);

    }

    /**
     * Gives every new tab the same starting state: card background rules first, then the
     * unselected look for the current style.
     */
    private void initializeTabView(View tabView, NavigationSideMenuEntry entry) {
        applyBackground(tabView, entry);
        visuallyUnSelectTab(tabView, (TextView) tabView.findViewById(RESOURCE_ID_LABEL), (ImageView) tabView.findViewById(RESOURCE_ID_ICON), entry);
    }

    /**
     * Only card-built entries get a flat unselected colour, and only outside the Pill and Bump
     * styles, because those styles colour their inner container instead.
     */
    private void applyBackground(View sideMenuItem, NavigationSideMenuEntry entry) {
        if (entry.isConstructedViaCard()) {
            if (!(ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Pill || ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Bump )) {
                sideMenuItem.setBackgroundColor(ExpandableNavigationMenu.unselectedBGColor);
            }
        }
    }

    /**
     * Marks the tab as selected, stores its entry as the menu's selected entry, and applies the
     * style-specific highlight. The weight starts at 1 and only Pill changes it.
     */
    private void visuallySelectTab(final View view, TextView label, final ImageView icon, final NavigationSideMenuEntry entry, int borderRadius) {
        final int selectedBGColor = ExpandableNavigationMenu.selectedBGColor;
        final int unselectedBGColor = ExpandableNavigationMenu.unselectedBGColor;
        final int selectedTintTextColor = ExpandableNavigationMenu.selectedTintTextColor;

        isTabSelected = true;
        ExpandableNavigationMenu.setSelectedEntry(entry);

        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        switch (ExpandableNavigationMenu.tabStyle) {
            case Pill:
                // A weight of 2 makes the selected pill twice as wide as each other tab. For
                // example, with four tabs the weights are 2+1+1+1=5, so the selected pill gets 2/5
                // of the row and each other tab gets 1/5.
                view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
                label.setVisibility(View.VISIBLE);
                if (entry.isConstructedViaCard()) {
                    // A profile tab showing a headshot has its colour filter cleared so the photo
                    // is not tinted. The same check appears in every branch below.
                    if (entry.Type == 2 && !ProfileHeadShotManager.profileHeadshotIsEmpty()){
                        icon.setColorFilter(null);
                    } else {
                        icon.setColorFilter(selectedTintTextColor);
                    }
                }
                label.setTextColor(selectedTintTextColor);
                view.findViewById(RESOURCE_ID_TAB_CONTAINER).setBackground(getTabBackground(selectedBGColor, borderRadius));
                break;
            case Bump:
                if (entry.isConstructedViaCard()) {
                    if (entry.Type == 2 && !ProfileHeadShotManager.profileHeadshotIsEmpty()){
                        icon.setColorFilter(null);
                    } else {
                        icon.setColorFilter(selectedTintTextColor);
                    }
                }
                // In Bump style the label uses the bump fill colour rather than the tint colour.
                label.setTextColor(selectedBGColor);
                // The current deflate state decides whether the bump starts raised or flattened,
                // so a selection made while the bar is flattened stays consistent with it.
                if(!deflate){
                    bumpItUp(view, unselectedBGColor, selectedBGColor);
                } else {
                    deflateBump(view, unselectedBGColor, selectedBGColor);
                }
                // Any earlier flatten subscription is dropped so that only the handler for this
                // selected view stays registered.
                if (deflateBottomTabSub != null && !deflateBottomTabSub.isUnsubscribed()) {
                    deflateBottomTabSub.unsubscribe();
                    deflateBottomTabSub = null;
                }
                view.findViewById(RESOURCE_ID_TAB_CONTAINER).setBackgroundColor(unselectedBGColor);

                // listener for the flattening bottom nav bar
                deflateBottomTabSub = RxBus.getInstance().register(FlattenBottomTabEvent.class, new Action1<FlattenBottomTabEvent>() {
                    @Override
                    public void call(final FlattenBottomTabEvent flattenBottomTabEvent){
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if(flattenBottomTabEvent.getDeflate() != deflate){
                                    if(flattenBottomTabEvent.getDeflate()){
                                        deflateBump(view, unselectedBGColor, selectedBGColor);
                                    } else {
                                        bumpItUp(view, unselectedBGColor, selectedBGColor);
                                    }
                                }
                            }
                        });
                    }
                });
                break;
            // There is no break here: after showing the tinted underline, Line continues into the
            // default colouring below.
            case Line:
                View tabLine = view.findViewById(RESOURCE_ID_TAB_LINE);
                if (tabLine != null) {
                    tabLine.setVisibility(View.VISIBLE);
                    tabLine.setBackgroundColor(selectedTintTextColor);
                }
            default:
                label.setTextColor(selectedTintTextColor);
                if (entry.Type == 2 && !ProfileHeadShotManager.profileHeadshotIsEmpty()){
                    icon.setColorFilter(null);
                } else {
                    icon.setColorFilter(selectedTintTextColor);
                }
                view.setBackgroundColor(selectedBGColor);
                break;
        }
        // Lets state-list drawables in the tab layout react to the selection.
        view.setSelected(true);
    }

    /**
     * Shows the selected circle at 50dp square, with the ring behind it tinted in the bar colour.
     * Both views are optional, so layouts without them are skipped.
     */
    private void bumpItUp(View view, int unselectedBGColor, int selectedBGColor){
        final CardView bumpBG = (CardView) view.findViewById(RESOURCE_ID_BUMP_SELECTED);
        if (bumpBG != null) {
            bumpBG.setVisibility(View.VISIBLE);
            bumpBG.setCardBackgroundColor(selectedBGColor);
            final ViewGroup.LayoutParams layoutParams = bumpBG.getLayoutParams();
            layoutParams.height = UiUtils.dpToPixels(50);
            layoutParams.width = UiUtils.dpToPixels(50);
            bumpBG.setLayoutParams(layoutParams);
        }

        View bumpRing = view.findViewById(RESOURCE_ID_BUMP_RING);
        if (bumpRing != null) {
            bumpRing.setVisibility(View.VISIBLE);
            // ringBG is looked up inside the ring and used without a null check, so any layout
            // that has the ring must also contain its background image.
            ImageView ringBG = (ImageView) bumpRing.findViewById(RESOURCE_ID_BUMP_RING_BG);
            ringBG.setColorFilter(unselectedBGColor);
        }
        deflate = false;
    }

    /**
     * Shrinks the selected circle to 36dp, hides the ring and records the flattened state.
     */
    private void deflateBump(View view, int unselectedBGColor, int selectedBGColor){
        final CardView bumpBG = (CardView) view.findViewById(RESOURCE_ID_BUMP_SELECTED);
        if (bumpBG != null) {
            bumpBG.setVisibility(View.VISIBLE);
            bumpBG.setCardBackgroundColor(selectedBGColor);
            final ViewGroup.LayoutParams layoutParams = bumpBG.getLayoutParams();
            layoutParams.height = UiUtils.dpToPixels(36);
            layoutParams.width = UiUtils.dpToPixels(36);
            bumpBG.setLayoutParams(layoutParams);
        }

        View bumpRing = view.findViewById(RESOURCE_ID_BUMP_RING);
        if (bumpRing != null) {
            bumpRing.setVisibility(View.GONE);
        }
        deflate = true;
    }

    /**
     * Resets a tab to equal width and removes every style's selection marks before tinting the
     * label and icon with the unselected colour. A profile headshot keeps its colour filter
     * cleared.
     */
    private void visuallyUnSelectTab(View view, TextView label, final ImageView icon, NavigationSideMenuEntry entry) {
        final int unselectedTintTextColor = ExpandableNavigationMenu.unselectedTintTextColor;
        final int unselectedBGColor = ExpandableNavigationMenu.unselectedBGColor;

        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        if(ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Pill){
            label.setVisibility(View.GONE);
            // A resource id of 0 clears the container background, so an unselected pill shows only
            // its icon.
            view.findViewById(RESOURCE_ID_TAB_CONTAINER).setBackgroundResource(0);
        }

        if(ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Line){
            View tabLine = view.findViewById(RESOURCE_ID_TAB_LINE);
            if (tabLine != null) {
                tabLine.setVisibility(View.GONE);
            }
        }

        // Bump tabs keep a solid container colour and hide both the selected circle and the ring.
        if(ExpandableNavigationMenu.tabStyle == ExpandableNavigationMenu.TabStyle.Bump){
            view.findViewById(RESOURCE_ID_TAB_CONTAINER).setBackgroundColor(unselectedBGColor);
            View bumpBG = view.findViewById(RESOURCE_ID_BUMP_SELECTED);
            if (bumpBG != null) {
                bumpBG.setVisibility(View.GONE);
            }
            View bumpRing = view.findViewById(RESOURCE_ID_BUMP_RING);
            if (bumpRing != null) {
                bumpRing.setVisibility(View.GONE);
            }
        }

        if (entry.isConstructedViaCard()) {
            label.setTextColor(unselectedTintTextColor);
            if (entry.Type == 2 && !ProfileHeadShotManager.profileHeadshotIsEmpty()){
                icon.setColorFilter(null);
            } else {
                icon.setColorFilter(unselectedTintTextColor);
            }
        } else {
            label.setTextColor(unselectedTintTextColor);
            if (entry.Type == 2 && !ProfileHeadShotManager.profileHeadshotIsEmpty()){
                icon.setColorFilter(null);
            } else {
                icon.setColorFilter(unselectedTintTextColor);
            }
        }
        // Keeps the view's selected state in step with the styling so state-list drawables also
        // reset.
        view.setSelected(false);
    }

    public void setOnMoreButtonClickedListener(BottomTabListener listener) {
        mListener = listener;
    }

    public interface BottomTabListener {
        void moreTabClicked();
    }

    public Boolean getDeflate() {
        return deflate;
    }

    /**
     * Releasing the subscriptions here stops bus events from reaching views that are no longer on
     * screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseSubscriptions();
    }

    /**
     * Fields are nulled after unsubscribing, so later null checks in visuallySelectTab and in this
     * method treat them as absent.
     */
    private void releaseSubscriptions() {
        if (profileSub != null && !profileSub.isUnsubscribed()) {
            profileSub.unsubscribe();
            profileSub = null;
        }
        if (deflateBottomTabSub != null && !deflateBottomTabSub.isUnsubscribed()) {
            deflateBottomTabSub.unsubscribe();
            deflateBottomTabSub = null;
        }
    }

    /**
     * Line and every other style share the default layout; only Pill and Bump have their own
     * layouts.
     */
    public int getBottomTabLayout() {
        switch(ExpandableNavigationMenu.tabStyle) {
            case Pill:
                return RESOURCE_ID_TAB_PILL_LAYOUT;
            case Bump:
                return RESOURCE_ID_TAB_BUMP_LAYOUT;
            default:
                return RESOURCE_ID_TAB_LAYOUT;
        }
    }


    /**
     * Converts the dp radius to pixels and applies it to all four corners; the eight floats are
     * the x and y radii of each corner in turn. A radius of 0 gives square corners, which is how
     * setTabs uses it.
     */
    public GradientDrawable getTabBackground(int color, int radius){

        int radiusPx = UiUtils.dpToPixels(radius);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(new float[] { radiusPx,radiusPx,radiusPx,radiusPx,radiusPx,radiusPx,radiusPx,radiusPx});
        shape.setColor(color);
        return shape;
    }

    /**
     * Draws an oval whose fill and outline colours come from the arguments. strokeWidth is passed
     * straight to setStroke, so it is in pixels rather than dp.
     */
    public GradientDrawable getTabCircularBackground(int color, int strokeColor, int strokeWidth) {

        int radiusPx = UiUtils.dpToPixels(0);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setCornerRadii(new float[] { radiusPx,radiusPx,radiusPx,radiusPx,radiusPx,radiusPx,radiusPx,radiusPx});
        shape.setStroke(strokeWidth,strokeColor);
        shape.setColor(color);
        return shape;
    }
}
