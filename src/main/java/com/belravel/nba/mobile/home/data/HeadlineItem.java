package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

/**
 * An "Item" of the home feed's HeadlineItems: a page of the headline carousel. Its id names what the
 * page shows (a game, a media list, an event, a headline link or a web page, by type).
 */
public class HeadlineItem implements Headline {
    public final String id;
    public final HeadlineItemType type;
    public final String title;
    public final String subTitle;
    public final String imageUrl;
    public final String featureUrl;
    public final String leagueParam;
    public final boolean disableBlur;
    private final boolean defaultItem;

    public HeadlineItem(Node node) {
        id = text(node.getAttributeWithName("Id"));
        type = HeadlineItemType.fromString(node.getAttributeWithName("Type"));
        title = node.getTextForChild("Title");
        subTitle = node.getTextForChild("SubTitle");
        imageUrl = node.getTextForChild("ImageUrl");
        featureUrl = node.getTextForChild("FeatureUrl");
        leagueParam = text(node.getAttributeWithName("League"));
        disableBlur = node.getBooleanAttributeWithName("DisableBlur");
        defaultItem = node.getBooleanAttributeWithName("Default");
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public boolean isDefault() {
        return defaultItem;
    }
}
