package com.belravel.common.android.model;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * How an item is shared, from its Social element: {@code <Social Shareable="true"><Url>…</Url><Text>…</Text></Social>}.
 * An item from XML is shareable unless Shareable says false; one built from a link is shareable when it has a link.
 */
public class SocialShareData implements Serializable {
    public boolean isShareable;
    public String url;
    public String text;

    public SocialShareData(Node node) {
        this.isShareable = !"false".equalsIgnoreCase(node.getAttributeWithName("Shareable"));
        this.url = node.getTextForChild("Url");
        this.text = node.getTextForChild("Text");
    }

    public SocialShareData(String url, String text) {
        this.isShareable = url != null && !url.isEmpty();
        this.url = url;
        this.text = text;
    }
}
