package com.belravel.nba.mobile.util;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.loading.LoadingActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * A loading screen whose content is a row of tabs over a pager of fragments. Subclasses give the
 * pager adapter; when the tabs come from the loaded data (createsTabsFromWebCall) the pager is
 * filled on populate, otherwise at creation. A CustomOnclickListener hears each tab selection.
 */
public abstract class TabSegmentedLoadingActivity extends LoadingActivity {

    /** Told the position and title of the tab the user selects. */
    public interface CustomOnclickListener {
        void customOnClick(int tabSelectedPosition, String selectedTabText);
    }

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected FragmentStatePagerAdapter adapter;
    /** The page shown when the pager is first filled; currentPosition follows the tab selected since. */
    protected int startingPosition = 0;
    protected int currentPosition = 0;
    private CustomOnclickListener onMoreButtonClickedListener;

    protected abstract FragmentStatePagerAdapter getFragmentPagerAdapter();

    /** True when the tabs are known only once the data has loaded. */
    protected boolean createsTabsFromWebCall() {
        return false;
    }

    public void setOnMoreButtonClickedListener(CustomOnclickListener listener) {
        onMoreButtonClickedListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        tabLayout = new TabLayout(this);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        content.addView(tabLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition = tab.getPosition();
                if (onMoreButtonClickedListener != null) {
                    onMoreButtonClickedListener.customOnClick(tab.getPosition(), String.valueOf(tab.getText()));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (!createsTabsFromWebCall()) {
            setUpPager();
        }
    }

    @Override
    protected void populate() {
        super.populate();
        if (createsTabsFromWebCall()) {
            if (adapter == null) {
                setUpPager();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setUpPager() {
        adapter = getFragmentPagerAdapter();
        viewPager.setAdapter(adapter);
        if (startingPosition > 0 && startingPosition < adapter.getCount()) {
            viewPager.setCurrentItem(startingPosition, false);
        }
        currentPosition = viewPager.getCurrentItem();
    }
}
