/*
 * Builds a Node tree from XML given as UTF-8 bytes, a string or a raw resource, by running
 * pull-parser events through a stack of open elements. Null input, an I/O or parse error, or a
 * document without any element each end in IllegalArgumentException, so callers catch one
 * exception type.
 */
package com.belravel.common.android.xml;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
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
 * Parses XML into Nodes. Each method returns the document element. Missing or unreadable XML
 * throws an IllegalArgumentException, so a failed download or a bad response is an error for the
 * caller (e.g. ModeManager then falls back to its saved copy).
 */
public final class NodeFactory {
    private NodeFactory() {}

    public static Node nodeFromBytes(byte[] data) {
        if (data == null) throw new IllegalArgumentException("no xml data");
        // The parser gets a Reader, so the bytes are decoded as UTF-8 whatever encoding an XML
        // declaration names.
        return parse(new InputStreamReader(new ByteArrayInputStream(data), StandardCharsets.UTF_8));
    }

    public static Node nodeFromString(String xml) {
        if (xml == null) throw new IllegalArgumentException("no xml data");
        return parse(new StringReader(xml));
    }

    public static Node nodeFromRawXmlResource(Context context, int resId) {
        // try-with-resources closes the resource stream once parsing ends, even on error.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("Could not read xml resource " + resId, e);
        }
    }

    private static Node parse(Reader reader) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(reader);
            Deque<Node> stack = new ArrayDeque<>();
            Node root = null;
            // Starts from the current event and steps until END_DOCUMENT; events other than the
            // ones below fall through.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Node node = new Node(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    // The first element becomes the root; each later one is added to the element
                    // on top of the stack, its open parent.
                    if (stack.isEmpty()) root = node;
                    else stack.peek().addChild(node);
                    stack.push(node);
                } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                    // Appended, since one element's text can arrive as several events; text
                    // outside any element is dropped.
                    if (!stack.isEmpty()) stack.peek().text += parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    Node done = stack.pop();
                    // An element with children drops whitespace-only text such as indentation, so
                    // "<a>\n <b/></a>" leaves a.text as ""; a leaf keeps its text untrimmed.
                    if (done.hasChildren() && done.text.trim().isEmpty()) done.text = "";
                }
            }
            // A document that reaches its end without any start tag gets here.
            if (root == null) throw new IllegalArgumentException("no xml element");
            return root;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Could not parse xml", e);
        }
    }
}
