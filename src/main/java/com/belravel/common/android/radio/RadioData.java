/*
 * A list of the radio streams from the content server, built from XML, with queries over the
 * enabled ones. Every query walks the list again in its stored order, so results reflect any later
 * changes to the list.
 */
package com.belravel.common.android.radio;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The radio streams the content server lists (Stream elements under the node), with the user's
 * market status for radio (InHomeMarket: "I" in the market, "O" out of it).
 */
public class RadioData extends ArrayList<Stream> {
    private final String inHomeMarket;

    public RadioData(Node node) {
        // Accepts a node that wraps its streams in a Streams child, or one that holds Stream
        // elements directly. InHomeMarket is still read from the outer node.
        Node streams = node.hasChildWithName("Streams") ? node.getChildWithName("Streams") : node;
        for (Node streamNode : streams.getChildrenWithName("Stream")) {
            add(new Stream(streamNode));
        }
        inHomeMarket = Stream.value(node, "InHomeMarket");
    }

    public String getInHomeMarket() {
        return inHomeMarket;
    }

    public boolean hasStreamShowOnHome() {
        for (Stream stream : this) {
            if (stream.show_on_home && stream.is_enabled) return true;
        }
        return false;
    }

    public ArrayList<Stream> getEnabledStreams() {
        ArrayList<Stream> enabled = new ArrayList<>();
        for (Stream stream : this) {
            if (stream.is_enabled) enabled.add(stream);
        }
        return enabled;
    }

    public int getEnabledStreamCount() {
        return getEnabledStreams().size();
    }

    public boolean hasEnabledStream() {
        return getEnabledStreamCount() > 0;
    }

    /**
     * Example: with stream A disabled and stream B enabled, this gives B. With no stream enabled,
     * the result is null.
     */
    public Stream getFirstEnabledStream() {
        ArrayList<Stream> enabled = getEnabledStreams();
        return enabled.isEmpty() ? null : enabled.get(0);
    }
}
