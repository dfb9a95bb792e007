/*
 * Parses one feed item node into its type, text, link and stream details. It reads the Stream
 * child's Fenced and MarketStatus attributes and its FenceAlert texts, and the Unavailable child's
 * alert texts. Missing texts become empty strings through orEmpty, and unknown type or status
 * names fall back to BODY and UNKNOWN, so the getters never return null.
 */
package com.belravel.nba.mobile.home.data;

import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

/**
 * One "Item" of the watch/listen feed: a header, body text, a link button or a radio stream button.
 * A radio stream may be fenced to the team's market; the server tells whether the last location sent
 * is in it.
 */
public class WatchListenItem {

    public enum Type { HEADER, BODY, BUTTON, RADIO_BUTTON }

    public enum MarketStatus { IN_MARKET, OUT_OF_MARKET, UNKNOWN }

    private final String id;
    private final Type type;
    private final String text;
    private final YCUrl ycUrl;
    private final boolean streamFenced;
    private final MarketStatus marketStatus;

    public final boolean unavailable;
    public final String unavailableAlertTitle, unavailableAlertMessage;
    public final String fenceAlertTitle, fenceAlertMessage;

    public WatchListenItem(Node node) {
        id = orEmpty(node.getAttributeWithName("Id"));
        type = parseType(node.getAttributeWithName("Type"));
        text = orEmpty(node.getTextForChild("Text"));
        ycUrl = new YCUrl(orEmpty(node.getTextForChild("YCUrl")));
        Node stream = node.getChildWithName("Stream");
        streamFenced = stream.getBooleanAttributeWithName("Fenced");
        marketStatus = parseStatus(stream.getAttributeWithName("MarketStatus"));
        Node unavailableNode = node.getChildWithName("Unavailable");
        // Availability is decided by the presence of the Unavailable child alone, not by its
        // contents; its Title and Message are read below either way.
        unavailable = node.hasChildWithName("Unavailable");
        unavailableAlertTitle = orEmpty(unavailableNode.getTextForChild("Title"));
        unavailableAlertMessage = orEmpty(unavailableNode.getTextForChild("Message"));
        Node fence = stream.getChildWithName("FenceAlert");
        fenceAlertTitle = orEmpty(fence.getTextForChild("Title"));
        fenceAlertMessage = orEmpty(fence.getTextForChild("Message"));
    }

    public String getId() { return id; }
    public Type getType() { return type; }
    public String getText() { return text; }
    public YCUrl getYcUrl() { return ycUrl; }

    public boolean isStreamFenced() { return streamFenced; }
    public MarketStatus marketStatusForStream() { return marketStatus; }
    /**
     * UNKNOWN means the server sent no usable status, so inMarketForStream returns false there
     * without a confirmed out-of-market answer.
     */
    public boolean marketStatusKnownForStream() { return marketStatus != MarketStatus.UNKNOWN; }
    public boolean inMarketForStream() { return marketStatus == MarketStatus.IN_MARKET; }

    private static Type parseType(String s) {
        // Matching ignores case, so "radio_button" gives RADIO_BUTTON; a null, empty or unknown
        // name falls through to BODY.
        for (Type t : Type.values()) if (t.name().equalsIgnoreCase(s)) return t;
        return Type.BODY;
    }

    private static MarketStatus parseStatus(String s) {
        // The same case-insensitive match: "in_market" gives IN_MARKET, and anything else, null
        // included, gives UNKNOWN.
        for (MarketStatus m : MarketStatus.values()) if (m.name().equalsIgnoreCase(s)) return m;
        return MarketStatus.UNKNOWN;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
