/*
 * Parses the switcher element once, reading its Enabled and Default attributes and building one
 * HomeScreenToggle per Toggle child in document order.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.List;

/** The home feed's "HomeScreenToggles": the screen switcher's choices and which one opens first. */
public class HomeScreenToggles {
    private final boolean enabled;
    private final String defaultId;
    private final List<HomeScreenToggle> toggles = new ArrayList<>();

    public HomeScreenToggles(Node node) {
        enabled = node.getBooleanAttributeWithName("Enabled");
        defaultId = node.getAttributeWithName("Default");
        // Default is kept as a raw id and is never checked against the toggles, so it may match
        // none of them.
        for (Node n : node.getChildrenWithName("Toggle")) {
            toggles.add(new HomeScreenToggle(n));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getDefault() {
        return defaultId;
    }

    public List<HomeScreenToggle> getHomeScreenToggleList() {
        return toggles;
    }
}
