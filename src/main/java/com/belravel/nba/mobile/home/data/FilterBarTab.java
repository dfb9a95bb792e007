/*
 * Holds one tab of the home screen's filter bar or card bar. It is built from a ListType alone,
 * from a type plus an explicit id, or by reading a List node's attributes and child texts. The
 * node constructor resolves the type from the Type attribute or the node text, takes the id from
 * an Id attribute or derives it from the type, and wraps the Action child's text in a YCUrl.
 * HomeData creates these for its tab lists and may overwrite public fields afterwards. Equality
 * and hashing cover the data fields but not node or accessibilityText.
 */
package com.belravel.nba.mobile.home.data;

import android.text.TextUtils;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.util.Objects;

public class FilterBarTab {
    public HomeData.ListType list_type;
    public boolean isDefault;
    public String title;
    public String icon_url;
    public String url;
    public String id;
    public String path;
    public String list_type_string;
    public String card_path;
    public String league;
    public String mediaPath;
    private YCUrl action;
    public String accessibilityText;

    public Node node;


    /**
     * The id is derived from the type, so ListType.SCORES gives "SCORES" and a null type gives an
     * empty string. Text fields start empty rather than null.
     */
    public FilterBarTab(HomeData.ListType type) {
        this.list_type = type;

        this.id = HomeData.ListType.getId(type);
        this.title = "";
        this.icon_url = "";
        this.url = "";
        this.path = "";
    }

    /**
     * Keeps the caller's id as given, even when it differs from the id the type would derive.
     */
    public FilterBarTab(HomeData.ListType listType, String id) {
        this.list_type = listType;
        this.id = id;

        this.title = "";
        this.icon_url = "";
        this.url = "";
        this.path = "";
    }

    public FilterBarTab(Node node) {
        this.node = node;

        // A Type attribute wins over the node text, so a List with Type "S" and text MEDIA yields
        // SCORES. A string fromString does not map leaves list_type null.
        this.list_type_string = node.hasAttributeWithName("Type") ? node.getAttributeWithName("Type") : node.text;
        this.list_type = HomeData.ListType.fromString(list_type_string);

        if (node.hasAttributeWithName(NODE_ID)) {
            id = node.getAttributeWithName(NODE_ID);
        } else {
            id = HomeData.ListType.getId(list_type);
        }

        // The title may come as an attribute or as a child element, and the attribute is checked
        // first.
        if (node.hasAttributeWithName(POST_POINT_DRAFT_TITLE)) {
            this.title = node.getAttributeWithName(POST_POINT_DRAFT_TITLE);
        } else {
            this.title = node.getTextForChild(POST_POINT_DRAFT_TITLE);
        }
        this.icon_url = node.getTextForChild(POST_POINT_DRAFT_ICON_URL);
        this.url = node.getTextForChild(POST_POINT_DRAFT_URL);
        this.path = node.getAttributeWithName(POST_POINT_DRAFT_PATH);
        this.card_path = node.getAttributeWithName(POST_POINT_DRAFT_CARD_PATH);
        this.mediaPath = node.getAttributeWithName(POST_POINT_DRAFT_MEDIA_PATH);
        // The accessibility text sits under the Style child and falls back to the title when it is
        // empty.
        this.accessibilityText = node.getChildWithName(NODE_STYLE).getTextForChild(POST_POINT_DRAFT_ACCESSIBILITY_TEXT);
        if (TextUtils.isEmpty(accessibilityText)) {
            accessibilityText = title;
        }

        String actionString = node.getTextForChild(POST_POINT_DRAFT_ACTION);
        action = new YCUrl(actionString);
    }


    private static final String NODE_STYLE = "Style";

    private static final String POST_POINT_DRAFT_ICON_URL = "IconUrl";
    private static final String POST_POINT_DRAFT_URL = "Url";
    private static final String POST_POINT_DRAFT_PATH = "Path";
    private static final String POST_POINT_DRAFT_CARD_PATH = "CardPath";
    private static final String POST_POINT_DRAFT_MEDIA_PATH = "MediaPath";
    private static final String POST_POINT_DRAFT_TITLE = "Title";
    private static final String POST_POINT_DRAFT_ACTION = "Action";
    private static final String NODE_ID = "Id";
    private static final String POST_POINT_DRAFT_ACCESSIBILITY_TEXT = "AccessibilityText";
    public YCUrl getAction() {return action;}

    public void setAction(YCUrl action) { this.action = action; }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterBarTab)) return false;
        FilterBarTab that = (FilterBarTab) o;
        // node and accessibilityText are left out here and in hashCode alike, which keeps the two
        // consistent.
        return isDefault == that.isDefault &&
                list_type == that.list_type &&
                Objects.equals(title, that.title) &&
                Objects.equals(icon_url, that.icon_url) &&
                Objects.equals(url, that.url) &&
                Objects.equals(id, that.id) &&
                Objects.equals(path, that.path) &&
                Objects.equals(list_type_string, that.list_type_string) &&
                Objects.equals(card_path, that.card_path) &&
                Objects.equals(league, that.league) &&
                Objects.equals(mediaPath, that.mediaPath) &&
                Objects.equals(action, that.action);
    }

    @Override
    public int hashCode() {

        return Objects.hash(
                list_type,
                isDefault,
                title,
                icon_url,
                url,
                id,
                path,
                list_type_string,
                card_path,
                league,
                mediaPath,
                action);
    }
}
