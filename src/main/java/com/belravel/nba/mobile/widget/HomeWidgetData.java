package com.belravel.nba.mobile.widget;

import com.belravel.common.android.xml.Node;

/** The home feed's "Widget" element, kept for the home screen widget. */
public class HomeWidgetData {

    public final Node node;

    public HomeWidgetData(Node node) {
        this.node = node;
    }
}
