package com.belravel.nba.mobile.media.news;

import androidx.fragment.app.Fragment;

/** A news article. ARTICLE_TEXT_SIZE (sp) is the size the settings and the size picker card choose for articles. */
public class ArticleFragment extends Fragment {
    public static int ARTICLE_TEXT_SIZE = 16;
}
