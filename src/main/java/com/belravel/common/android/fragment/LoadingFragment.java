package com.belravel.common.android.fragment;

/**
 * The name the DataLoaders and the app's older screens use for a fragment that loads its data through
 * DataLoaders: the same fragment as LoadingSupportFragment.
 */
public class LoadingFragment extends LoadingSupportFragment {
}
