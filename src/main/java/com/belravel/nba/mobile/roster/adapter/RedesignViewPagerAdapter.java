/*
 * Serves a growing list of ready-made views as pager pages; instantiateItem attaches the stored
 * view itself and isViewFromObject compares by identity, so each page's key object is its own
 * view.
 */
package com.belravel.nba.mobile.roster.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of ready-made views (the roster's player cards), each taking pageWidth of the pager's width. */
public class RedesignViewPagerAdapter extends PagerAdapter {

    private final float pageWidth;
    private final List<View> views = new ArrayList<>();

    public RedesignViewPagerAdapter(float pageWidth) {
        this.pageWidth = pageWidth;
    }

    /**
     * Notifying after each add lets the pager pick up the new count at once.
     */
    public void addView(View view) {
        views.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    /**
     * Every page gets the same fraction: 0.8, for example, fills four fifths of the pager and
     * shows a fifth of the next page.
     */
    @Override
    public float getPageWidth(int position) {
        return pageWidth;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the view but keeps it in the list, so it can be attached again when the page
        // returns.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
