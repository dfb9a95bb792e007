/*
 * Shows one web page inside a game tab. newInstance stores the url in the fragment's arguments,
 * and onCreateView builds a WebView that loads it, so the url is kept when the framework recreates
 * the fragment from its arguments.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/** A game tab that shows a web page (the tab's link names its url) inside the screen. */
public class WebGameTabsFragment extends Fragment {
    private static final String ARG_URL = "ARG_URL";

    public static WebGameTabsFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WebGameTabsFragment fragment = new WebGameTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps link taps loading inside this view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
        // With no arguments or an empty url, the blank view is returned and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
