/*
 * Parses one Cheerleader element into immutable fields: profile facts from its attributes, bios
 * from the text of its child elements, and card data from its CardData child. Attributes are read
 * through attr, which turns a missing attribute, or a missing HtmlBio element, into an empty
 * string.
 */
package com.belravel.nba.mobile.cheerleaders.calendar.data;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * A cheerleader of the squad: &lt;Cheerleader Id="" Name="" HeadShotUrl="" College="" Experience=""
 * HomeTown="" Occupation=""&gt;&lt;ShortBio/&gt;&lt;LongBio/&gt;&lt;HtmlBio BaseUrl=""/&gt;&lt;CardData .../&gt;&lt;/Cheerleader&gt;.
 */
public class Cheerleader implements CardData.CardDataProvider, Serializable {
    private static final long serialVersionUID = 1L;

    public final String id;
    public final String name;
    public final String headShotUrl;
    public final String college;
    public final String experience;
    public final String homeTown;
    public final String occupation;
    public final String shortBio;
    public final String longBio;
    public final String htmlBio;
    public final String htmlBaseUrl;
    public final CardData cardData;

    public Cheerleader(Node node) {
        id = attr(node, "Id");
        name = attr(node, "Name");
        headShotUrl = attr(node, "HeadShotUrl");
        college = attr(node, "College");
        experience = attr(node, "Experience");
        homeTown = attr(node, "HomeTown");
        occupation = attr(node, "Occupation");
        // Unlike the attributes, the bio texts get no empty-string default here and keep whatever
        // getTextForChild returns.
        shortBio = node.getTextForChild("ShortBio");
        longBio = node.getTextForChild("LongBio");
        htmlBio = node.getTextForChild("HtmlBio");
        htmlBaseUrl = attr(node.getChildWithName("HtmlBio"), "BaseUrl");
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    /**
     * A null node or an absent attribute both give "". This lets htmlBaseUrl be read even when
     * there is no HtmlBio child.
     */
    private static String attr(Node node, String name) {
        String v = node == null ? null : node.getAttributeWithName(name);
        return v == null ? "" : v;
    }
}
