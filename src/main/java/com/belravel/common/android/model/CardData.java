package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.HashSet;

/**
 * An item's "CardData" element: where tapping its card leads and the override conditions that pick
 * a card's style override and preset for it.
 */
public class CardData implements Serializable {

    /** An item that carries card data (media items, players, stories …). */
    public interface CardDataProvider {
        CardData getCardData();
    }

    private final String clickthroughURL;
    private final HashSet<String> overrideConditions = new HashSet<>();

    public CardData(Node node) {
        String url = node == null ? null : node.getTextForChild("ClickthroughURL");
        clickthroughURL = url == null ? "" : url;
        Node conditions = node == null ? null : node.getChildWithName("OverrideConditions");
        if (conditions != null) {
            for (Node condition : conditions.getChildrenWithName("OverrideCondition")) {
                if (condition.text != null && !condition.text.isEmpty()) overrideConditions.add(condition.text);
            }
        }
    }

    public String getClickthroughURL() {
        return clickthroughURL;
    }

    public HashSet<String> getOverrideConditions() {
        return overrideConditions;
    }
}
