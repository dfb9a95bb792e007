/*
 * Holds one parsed XML element as a name, its text, an ordered attribute map and an ordered child
 * list. Child lookups match names exactly and return a fresh empty Node when nothing matches, so
 * the typed child getters parse "" and fall back to their default. Attribute getters read the map
 * directly, so a missing attribute passes null to the parsers. toNetworkString writes the tree
 * back out recursively as XML with escaped text and attribute values.
 */
package com.belravel.common.android.xml;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One XML element of the content server's responses and configs: its name, its text, its
 * attributes and its child elements. A missing child reads as an empty node (so calls can be chained on
 * it) and its text as ""; a missing attribute reads as null.
 */
public class Node {
    public String name;
    public String text;
    /**
     * Insertion order is kept, so toNetworkString writes attributes in the order they were put.
     */
    public final Map<String, String> attributes = new LinkedHashMap<>();
    private final ArrayList<Node> children = new ArrayList<>();

    public Node() {
        this("", "");
    }

    public Node(String name) {
        this(name, "");
    }

    public Node(String name, String text) {
        this.name = name;
        this.text = text;
    }

    public void addChild(Node child) {
        children.add(child);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public ArrayList<Node> getAllChildren() {
        // Returns the live list, not a copy; changing it changes this node.
        return children;
    }

    public boolean hasChildWithName(String name) {
        for (Node child : children) {
            if (child.name.equals(name)) return true;
        }
        return false;
    }

    public Node getChildWithName(String name) {
        for (Node child : children) {
            if (child.name.equals(name)) return child;
        }
        // The placeholder isn't added to children, so hasChildWithName stays false afterwards.
        return new Node(name);
    }

    public ArrayList<Node> getChildrenWithName(String name) {
        ArrayList<Node> found = new ArrayList<>();
        for (Node child : children) {
            if (child.name.equals(name)) found.add(child);
        }
        return found;
    }

    public int countChildrenWithName(String name) {
        return getChildrenWithName(name).size();
    }

    public String getTextForChild(String name) {
        return getChildWithName(name).text;
    }

    public boolean getBooleanChildWithName(String name) {
        // parseBoolean is true only for "true" in any case; a missing child gives "" and so false.
        return Boolean.parseBoolean(trimmed(getTextForChild(name)));
    }

    public int getIntChildWithName(String name, int defaultValue) {
        try {
            // Text is trimmed first, so " 42 " gives 42; "" from a missing child throws and yields
            // defaultValue.
            return Integer.parseInt(trimmed(getTextForChild(name)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long getLongChildWithName(String name, long defaultValue) {
        try {
            return Long.parseLong(trimmed(getTextForChild(name)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloatChildWithName(String name, float defaultValue) {
        try {
            return Float.parseFloat(trimmed(getTextForChild(name)));
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public boolean hasAttributeWithName(String name) {
        return attributes.containsKey(name);
    }

    public String getAttributeWithName(String name) {
        return attributes.get(name);
    }

    public boolean getBooleanAttributeWithName(String name) {
        // parseBoolean(null) is false, so a missing attribute reads as false.
        return Boolean.parseBoolean(trimmed(getAttributeWithName(name)));
    }

    public int getIntAttributeWithName(String name, int defaultValue) {
        try {
            // A missing attribute passes null, and parseInt(null) throws NumberFormatException, so
            // defaultValue is returned.
            return Integer.parseInt(trimmed(getAttributeWithName(name)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloatAttributeWithName(String name) {
        try {
            return Float.parseFloat(trimmed(getAttributeWithName(name)));
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    private static String trimmed(String s) {
        return s == null ? null : s.trim();
    }

    /** The element as XML text, for request bodies. */
    public String toNetworkString() {
        StringBuilder sb = new StringBuilder();
        write(sb);
        return sb.toString();
    }

    private void write(StringBuilder sb) {
        sb.append('<').append(name);
        for (Map.Entry<String, String> a : attributes.entrySet()) {
            sb.append(' ').append(a.getKey()).append("=\"").append(escape(a.getValue())).append('"');
        }
        sb.append('>');
        // Text is written before the children, so mixed content comes out as all of the text
        // followed by all of the children.
        if (!TextUtils.isEmpty(text)) sb.append(escape(text));
        for (Node child : children) child.write(sb);
        // Every element gets an explicit closing tag, even with no content: a bare Stat node
        // writes "<Stat></Stat>".
        sb.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        if (s == null) return "";
        // "&" is replaced first so the ampersands of the later entities aren't escaped twice;
        // "a<b" becomes "a&lt;b".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public String toString() {
        return toNetworkString();
    }
}
