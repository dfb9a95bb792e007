/*
 * Holds the views of the pre-purchase discovery screen, grouped by area: the collapsing hero in
 * the app bar, the toolbar with its detail title and country picker, the discovery web view layer,
 * a progress bar and a bottom sheet. inflate inflates the layout, adds it to the parent only when
 * asked, and passes the CoordinatorLayout root to the private constructor. The constructor looks
 * up each view once and wraps each included area in a nested holder. The holders' constructors are
 * package-private, so only code in this package can create them.
 */
package com.dranotix.prepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranotix.prepurchase.R;
import com.dranotix.prepurchase.TMDiscoveryWebView;

/** View binding of layout/fragment_discovery_web_view: app bar with hero and toolbar, discovery web view, bottom sheet. */
public final class FragmentDiscoveryWebViewBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * The same object as rootView: the root CoordinatorLayout is itself the main content.
     */
    public final CoordinatorLayout mainContent;
    public final AppBarLayout appbar;
    public final CollapsingHero collapsingHero;
    public final Toolbar toolbarPrepurchase;
    public final GlobalDetailLayout globalDetailLayout;
    public final CountryPickerLayout countryPickerLayout;
    public final DiscoveryLayout discoveryLayout;
    public final ProgressBar progressBar;
    public final PersistentBottomSheetLayout persistentBottomSheetLayout;

    private FragmentDiscoveryWebViewBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.mainContent = rootView;
        this.appbar = rootView.findViewById(R.id.appbar);
        // Unlike the other areas, CollapsingHero gets the whole root and searches it, so
        // findViewById returns the first view with each of its ids anywhere in the layout.
        this.collapsingHero = new CollapsingHero(rootView);
        this.toolbarPrepurchase = rootView.findViewById(R.id.toolbar_prepurchase);
        // Each of these areas is found by its own id first, and its children are then searched
        // only inside it.
        this.globalDetailLayout = new GlobalDetailLayout(rootView.findViewById(R.id.global_detail_layout));
        this.countryPickerLayout = new CountryPickerLayout(rootView.findViewById(R.id.country_picker_layout));
        this.discoveryLayout = new DiscoveryLayout(rootView.findViewById(R.id.discovery_layout));
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        // R.id.bottom_sheet is the sheet's own LinearLayout, which PersistentBottomSheetLayout
        // keeps as both root and bottomSheet.
        this.persistentBottomSheetLayout = new PersistentBottomSheetLayout(rootView.findViewById(R.id.bottom_sheet));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoveryWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDiscoveryWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the CoordinatorLayout itself for the cast,
        // while a non-null parent still supplies layout params; the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_discovery_web_view, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentDiscoveryWebViewBinding((CoordinatorLayout) root);
    }

    /** The collapsing hero: sharp and blurred images with the title over them. */
    public static final class CollapsingHero {
        public final CollapsingToolbarLayout collapsingToolbar;
        public final MotionLayout root;
        public final ImageView ivIgniteHeroImage;
        public final ImageView ivIgniteHeroImageBlur;
        public final TextView tvHeroTitle;
        public final View vTitleBackground;

        /**
         * Takes a plain View because it is handed the whole tree; collapsingToolbar and the
         * MotionLayout root are both found inside it.
         */
        CollapsingHero(View parent) {
            collapsingToolbar = parent.findViewById(R.id.collapsing_toolbar);
            root = parent.findViewById(R.id.collapsing_hero);
            ivIgniteHeroImage = parent.findViewById(R.id.iv_ignite_hero_image);
            ivIgniteHeroImageBlur = parent.findViewById(R.id.iv_ignite_hero_image_blur);
            tvHeroTitle = parent.findViewById(R.id.tv_hero_title);
            vTitleBackground = parent.findViewById(R.id.v_title_background);
        }
    }

    /** The title shown in the toolbar once the hero collapses. */
    public static final class GlobalDetailLayout {
        public final LinearLayout root;
        public final TextView toolbarTitle;

        /**
         * toolbar_title is searched only inside global_detail_layout.
         */
        GlobalDetailLayout(LinearLayout root) {
            this.root = root;
            toolbarTitle = root.findViewById(R.id.toolbar_title);
        }
    }

    /** The brand logo, or the title while browsing results, and the country flag that opens the country picker, with its pointer. */
    public static final class CountryPickerLayout {
        public final FrameLayout root;
        public final LinearLayout layout;
        public final ImageView ivTmLogo;
        public final ImageView ivCountrySelector;
        public final TextView toolbarTitle;
        public final PointerLayout pointerLayout;

        /**
         * layout is the inner country_picker LinearLayout and root the FrameLayout around it;
         * toolbarTitle reads country_picker_title, a different id from GlobalDetailLayout's title.
         */
        CountryPickerLayout(FrameLayout root) {
            this.root = root;
            layout = root.findViewById(R.id.country_picker);
            ivTmLogo = root.findViewById(R.id.iv_tm_logo);
            ivCountrySelector = root.findViewById(R.id.iv_country_selector);
            toolbarTitle = root.findViewById(R.id.country_picker_title);
            // The pointer sits inside the picker's FrameLayout and is found there.
            pointerLayout = new PointerLayout(root.findViewById(R.id.pointer_layout));
        }
    }

    /** The pointer that shows new users where the country picker is. */
    public static final class PointerLayout {
        public final FrameLayout root;

        /**
         * Only the FrameLayout is kept; none of its children are bound.
         */
        PointerLayout(FrameLayout root) {
            this.root = root;
        }
    }

    /** The discovery web view with the home page header above it and the dimming overlay. */
    public static final class DiscoveryLayout {
        public final FrameLayout root;
        public final View iccpHomePageHeaderView;
        public final TMDiscoveryWebView discoveryWebView;
        public final View transparentBackground;

        /**
         * All three children are searched inside discovery_layout only.
         */
        DiscoveryLayout(FrameLayout root) {
            this.root = root;
            iccpHomePageHeaderView = root.findViewById(R.id.iccp_home_page_header_view);
            discoveryWebView = root.findViewById(R.id.discovery_web_view);
            transparentBackground = root.findViewById(R.id.transparent_background);
        }
    }

    /** The bottom sheet that tells the user about the country picker. */
    public static final class PersistentBottomSheetLayout {
        public final LinearLayout root;
        public final LinearLayout bottomSheet;

        PersistentBottomSheetLayout(LinearLayout root) {
            this.root = root;
            // bottomSheet and root are the same LinearLayout.
            this.bottomSheet = root;
        }
    }
}
