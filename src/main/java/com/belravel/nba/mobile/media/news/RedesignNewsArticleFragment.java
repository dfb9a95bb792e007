package com.belravel.nba.mobile.media.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * A news article (e.g. a game's story, from its GameBoxUrl) shown from its URL, at ARTICLE_TEXT_SIZE
 * (sp, 16 being the normal size) as the settings choose it.
 */
public class RedesignNewsArticleFragment extends Fragment {
    public static int ARTICLE_TEXT_SIZE = 16;
    private static final String ARG_URL = "RedesignNewsArticleFragment url";

    public static RedesignNewsArticleFragment getInstance(String url) {
        RedesignNewsArticleFragment fragment = new RedesignNewsArticleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setTextZoom(ARTICLE_TEXT_SIZE * 100 / 16);
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
        return webView;
    }
}
