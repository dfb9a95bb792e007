package com.belravel.common.android.xml;

import android.content.Context;

import com.belravel.common.android.util.DLog;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Parses XML into Nodes. Each method returns the document element; XML that can't be read gives an
 * empty Node, which callers treat like a response without the elements they look for.
 */
public final class NodeFactory {
    private NodeFactory() {}

    public static Node nodeFromBytes(byte[] data) {
        if (data == null) return new Node();
        return parse(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
    }

    public static Node nodeFromString(String xml) {
        if (xml == null) return new Node();
        return parse(new StringReader(xml));
    }

    public static Node nodeFromRawXmlResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            DLog.e("Could not read xml resource " + resId, e);
            return new Node();
        }
    }

    private static Node parse(Reader reader) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(reader);
            Deque<Node> stack = new ArrayDeque<>();
            Node root = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (stack.isEmpty()) root = node;
                    else stack.peek().addChild(node);
                    stack.push(node);
                } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                    if (!stack.isEmpty()) stack.peek().text += parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    Node done = stack.pop();
                    if (done.hasChildren() && done.text.trim().isEmpty()) done.text = "";
                }
            }
            return root == null ? new Node() : root;
        } catch (Exception e) {
            DLog.e("Could not parse xml", e);
            return new Node();
        }
    }
}
