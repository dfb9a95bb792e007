/*
 * Hosts the highlights media list. The view is a bare FrameLayout with a fixed id, and
 * onViewCreated puts into it a HomeMediaListFragment for the path held in the highlights path
 * string resource.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobileapp.R;

/** The highlights tab of the home screen: the highlight videos' media list (the highlights feed). */
public class HomeHighlightsFragment extends Fragment {

    public static HomeHighlightsFragment newInstance() {
        return new HomeHighlightsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.home_highlights_list);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checking for an existing child first keeps a second list from being added when the child
        // fragment manager restores the old one after the view is recreated.
        if (getChildFragmentManager().findFragmentById(R.id.home_highlights_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.home_highlights_list, HomeMediaListFragment.newInstance(getString(R.string.LOADING_PATH_HIGHLIGHTS)))
                    .commit();
        }
    }
}
