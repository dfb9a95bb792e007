/*
 * Parses a waistband XML node into tab definitions and styling values, then turns the stored hex
 * colour strings into colour ints with resource fallbacks. The constructor does all parsing once.
 * Each Tab child whose Action has a path naming a known list type becomes a FilterBarTab, and the
 * Style child supplies the colours and title bar flags. Getters only read the parsed fields, while
 * equals and hashCode compare the tabs, colour strings and visibility flags.
 */
package com.belravel.nba.mobile.home.data;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.belravel.common.android.model.DynamicTitleBarData;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Contains data related to the "waistband" element.
 */
public class WaistbandData {

    /**
     * Stays false unless the waistband node carries a HideTabs attribute.
     */
    public boolean hideTabs;
    public Node styleNode;
    private YCUrl additionalCardsListYcurl;
    private String tabBGColor;
    private String selectedTabTextColor;
    private String unselectedTabTextColor;
    private String tabIndicatorColor;
    private String titlebarTextColor;
    private String titlebarBGColor;
    /**
     * Defaults to true, so the title bar shows when Style has no TitleBarVisible child.
     */
    private boolean showTitlebar = true;
    private boolean useCustomFont = false;
    /**
     * Boxed, but the constructor always assigns it, using false when Style lacks
     * TitleBarHideOnScrollEnabled.
     */
    private Boolean hideTitleBarOnScroll;

    /**
     * Holds only tabs whose action path resolved to a ListType, kept in document order.
     */
    public ArrayList<FilterBarTab> cardTabs;
    /**
     * Stays null unless Style has at least one of the three title bar location children.
     */
    private DynamicTitleBarData dynamicTitleBarData;

    public WaistbandData(Node waistbandNode) {
        if (waistbandNode.hasAttributeWithName("HideTabs"))
            hideTabs = waistbandNode.getBooleanAttributeWithName("HideTabs");
        
        cardTabs = new ArrayList<>();
        // Built from the HeaderList child text with no presence check made here.
        additionalCardsListYcurl = new YCUrl(waistbandNode.getTextForChild("HeaderList"));
        List<Node> tabsNodes = waistbandNode.getChildrenWithName("Tab");
        for (Node tabNode : tabsNodes) {
            // Tabs without an Action child are dropped before any parsing.
            if(!tabNode.hasChildWithName("Action")){
                continue;
            }

            // The text is trimmed before parsing so surrounding whitespace doesn't leak into the
            // path or the query values read below.
            Uri actionUri = Uri.parse(tabNode.getChildWithName("Action").text.trim());
            String listTypeStr = null;
            if(!TextUtils.isEmpty(actionUri.getPath())){
                listTypeStr = actionUri.getPath().substring(1);
            }
            else{
                // skip tabs whose action has no path
                continue;
            }

            // When fromString returns null for the name, the tab is skipped without any logging.
            HomeData.ListType listType = HomeData.ListType.fromString(listTypeStr);
            if (listType != null) {
                FilterBarTab tab = new FilterBarTab(listType);
                tab.title = tabNode.getAttributeWithName("Title");
                tab.isDefault = tabNode.getBooleanAttributeWithName("Default");
                tab.path = actionUri.getQueryParameter("Path");
                tab.league = actionUri.getQueryParameter("League");
                tab.mediaPath = actionUri.getQueryParameter("MediaPath");
                tab.card_path = actionUri.getQueryParameter("CardPath");
                // The action is used twice: its query values were copied into fields above, and
                // the raw text is wrapped in a YCUrl here.
                tab.setAction(new YCUrl(tabNode.getTextForChild("Action")));
                // Reads AccessibilityText from the tab's own Style child, not from the
                // waistband-level Style.
                tab.accessibilityText = tabNode.getChildWithName("Style").getTextForChild("AccessibilityText");
                tab.node = tabNode;

                cardTabs.add(tab);
            }
        }

        // Every remaining field is read from the waistband's own Style child.
        styleNode =  waistbandNode.getChildWithName("Style");
        if(styleNode.hasChildWithName("TitleBarLeftLocationType") || styleNode.hasChildWithName("TitleBarMidLocationType")
                || styleNode.hasChildWithName("TitleBarRightLocationType")) {
            dynamicTitleBarData = new DynamicTitleBarData(styleNode);

        }

        // Colours are kept as raw strings and converted only by the getters, which need a Context
        // to resolve the fallback resources.
        tabBGColor = styleNode.getTextForChild("BackgroundColor");
        selectedTabTextColor = styleNode.getTextForChild("SelectedTextColor");
        unselectedTabTextColor = styleNode.getTextForChild("UnselectedTextColor");
        tabIndicatorColor = styleNode.getTextForChild("TabIndicatorColor");

        if(styleNode.hasChildWithName("TitleBarVisible")){
            showTitlebar = styleNode.getBooleanChildWithName("TitleBarVisible");
        }

        if(styleNode.hasChildWithName("TitleBarHideOnScrollEnabled")){
            hideTitleBarOnScroll = styleNode.getBooleanChildWithName("TitleBarHideOnScrollEnabled");
        }
        else{
            hideTitleBarOnScroll = false;
        }

        titlebarTextColor = styleNode.getTextForChild("TitleBarTextColor");
        titlebarBGColor = styleNode.getTextForChild("TitleBarBackgroundColor");

        if(styleNode.hasChildWithName("CustomFontEnabled")) {
            useCustomFont = styleNode.getBooleanChildWithName("CustomFontEnabled");
        }
        else{
            useCustomFont = false;
        }
    }

    /**
     * Converts the stored hex string with UiUtils.colorFromHex and passes white as the fallback;
     * the next three getters follow the same pattern with their own fallback resources.
     */
    public int getTabBGColor(Context context) {
        return UiUtils.colorFromHex(context, tabBGColor, android.R.color.white);
    }

    public int getSelectedTabTextColor(Context context) {
        return UiUtils.colorFromHex(context, selectedTabTextColor, R.color.cards_tint_primary_color);
    }

    public int getUnselectedTabTextColor(Context context) {
        return UiUtils.colorFromHex(context, unselectedTabTextColor, R.color.cards_secondary_text_color);
    }

    public int getTabIndicatorColor(Context context) {
        return UiUtils.colorFromHex(context, tabIndicatorColor, R.color.cards_tint_primary_color);
    }

    public int getTitlebarTextColor(Context context) {
        return UiUtils.colorFromHex(context, titlebarTextColor, com.example.verticalvideo.R.color.primary_text);
    }

    /**
     * An empty or absent TitleBarBackgroundColor takes the configured primary colour from
     * BaseConfig; the team_primary resource is passed as the fallback only for a non-empty value.
     */
    public int getTitlebarBackgroundColor(Context context){
        if(TextUtils.isEmpty(titlebarBGColor)){
            return Color.parseColor(BaseConfig.getPrimaryColor());
        }
        else{
            return UiUtils.colorFromHex(context, titlebarBGColor, com.example.verticalvideo.R.color.team_primary);
        }
    }

    public boolean showTitlebar() {
        return showTitlebar;
    }

    public YCUrl getAdditionalCardsListYcurl() {
        return additionalCardsListYcurl;
    }

    public boolean useCustomFont() {
        return useCustomFont;
    }

    public DynamicTitleBarData getDynamicTitleBarData() {
        return dynamicTitleBarData;
    }

    /**
     * Equality covers the tab list, hideTabs, the header list URL, the colour strings and
     * showTitlebar. Of the dynamic title bar data, only the left image click URL is compared, and
     * null data matches null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WaistbandData)) return false;
        WaistbandData that = (WaistbandData) other;
        return Objects.equals(this.cardTabs, that.cardTabs) &&
                Objects.equals(this.hideTabs, that.hideTabs) &&
                Objects.equals(this.additionalCardsListYcurl, that.additionalCardsListYcurl) &&
                Objects.equals(this.tabBGColor, that.tabBGColor) &&
                Objects.equals(this.selectedTabTextColor, that.selectedTabTextColor) &&
                Objects.equals(this.unselectedTabTextColor, that.unselectedTabTextColor) &&
                Objects.equals(this.tabIndicatorColor, that.tabIndicatorColor) &&
                Objects.equals(this.titlebarBGColor, that.titlebarBGColor) &&
                Objects.equals(this.titlebarTextColor, that.titlebarTextColor) &&
                Objects.equals(this.showTitlebar, that.showTitlebar) &&
                Objects.equals(this.dynamicTitleBarData == null ? null : this.dynamicTitleBarData.getLeftImageClickUrl(),
                        that.dynamicTitleBarData == null ? null : that.dynamicTitleBarData.getLeftImageClickUrl());

    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal objects still hash alike.
        return Objects.hash(cardTabs, hideTabs, additionalCardsListYcurl, tabBGColor,
                selectedTabTextColor, unselectedTabTextColor, tabIndicatorColor,
                titlebarBGColor, titlebarTextColor, showTitlebar);
    }

    /**
     * Returns the boxed flag, which is never null after construction.
     */
    public Boolean getHideTitleBarOnScroll(){
        return hideTitleBarOnScroll;
    }

}
