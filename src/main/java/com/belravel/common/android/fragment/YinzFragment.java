package com.belravel.common.android.fragment;

import androidx.fragment.app.Fragment;

/** A screen fragment that reports itself to analytics under a major and a minor name. */
public abstract class YinzFragment extends Fragment {

    public abstract String getAnalyticsMajorString();

    public abstract String getAnalyticsMinorString();
}
