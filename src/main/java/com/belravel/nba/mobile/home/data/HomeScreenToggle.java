package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

/** One choice of the home screen switcher: its id and the link it opens. */
public class HomeScreenToggle {
    private final String id;
    private final String target;

    public HomeScreenToggle(Node node) {
        id = node.getAttributeWithName("Id");
        target = node.getTextForChild("Target");
    }

    public String getID() {
        return id;
    }

    public String getHomeScreenToggleTarget() {
        return target;
    }
}
