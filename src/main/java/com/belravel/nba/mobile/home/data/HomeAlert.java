package com.belravel.nba.mobile.home.data;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;

/** An "Alert" of the home feed: a banner with an optional link, shown once when one_time is set. */
public class HomeAlert {
    public final String id;
    public final String text;
    public final String url;
    public final boolean one_time;
    public final boolean hasUrl;

    public HomeAlert(Node node) {
        id = node.getAttributeWithName("Id");
        text = node.getTextForChild("Text");
        url = node.getTextForChild("Url");
        one_time = node.getBooleanAttributeWithName("OneTime");
        hasUrl = !TextUtils.isEmpty(url);
    }
}
