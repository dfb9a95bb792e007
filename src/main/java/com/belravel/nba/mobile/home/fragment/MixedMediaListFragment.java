package com.belravel.nba.mobile.home.fragment;

/**
 * The default fragment of the home tabs that mix a media list with cards (when the application sets
 * no HomeAggregateFragmentFactory): the mixed media list.
 */
public class MixedMediaListFragment extends TriplicateMixedMediaListFragment {

    public static MixedMediaListFragment newInstance(String mediaPath, String cardPath) {
        MixedMediaListFragment fragment = new MixedMediaListFragment();
        fragment.setArguments(TriplicateMixedMediaListFragment.newInstance(mediaPath, cardPath).getArguments());
        return fragment;
    }
}
