package com.belravel.nba.mobile.media.blogs;

import androidx.activity.ComponentActivity;

/** A blog post. ARTICLE_TEXT_SIZE (sp) is the article size the settings choose. */
public class BlogActivity extends ComponentActivity {
    public static int ARTICLE_TEXT_SIZE = 16;
}
