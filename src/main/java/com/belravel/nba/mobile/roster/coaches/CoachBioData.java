/*
 * Builds a coach's bio from one XML node. Attributes go through text, which turns a missing one
 * into "", the bio children are read as child texts, each Social under SocialLinks becomes a
 * SocialInfo in document order, and the CardData child becomes the card data handed to card code
 * through getCardData.
 */
package com.belravel.nba.mobile.roster.coaches;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coach's bio: &lt;Coach Id="" Name="" Title="" College="" Experience="" ImageUrl="" HtmlBaseUrl=""&gt;
 * &lt;ShortBio/&gt;&lt;LongBio/&gt;&lt;HtmlBio/&gt;&lt;SocialLinks&gt;&lt;Social IconUrl="" DeepLinkUrl=""/&gt;&lt;/SocialLinks&gt;
 * &lt;CardData/&gt;&lt;/Coach&gt;.
 */
public class CoachBioData implements Serializable, CardData.CardDataProvider {
    private static final long serialVersionUID = 1L;

    /** One social badge: its icon and the link it opens. */
    public static class SocialInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String iconUrl;
        public final String deepLinkUrl;

        /**
         * Uses the outer text helper, so a badge without IconUrl or DeepLinkUrl holds "" there.
         */
        SocialInfo(Node node) {
            iconUrl = text(node, "IconUrl");
            deepLinkUrl = text(node, "DeepLinkUrl");
        }
    }

    public final String id;
    public final String name;
    public final String title;
    public final String college;
    public final String experience;
    public final String imageUrl;
    public final String htmlBaseUrl;
    public final String shortBio;
    public final String longBio;
    public final String htmlBio;
    public final ArrayList<SocialInfo> socialLinks = new ArrayList<>();
    public final CardData cardData;

    public CoachBioData(Node node) {
        id = text(node, "Id");
        name = text(node, "Name");
        title = text(node, "Title");
        college = text(node, "College");
        experience = text(node, "Experience");
        imageUrl = text(node, "ImageUrl");
        htmlBaseUrl = text(node, "HtmlBaseUrl");
        // Only the short bio gets the "" default; longBio and htmlBio are stored exactly as
        // getTextForChild returns them.
        String s = node.getTextForChild("ShortBio");
        shortBio = s == null ? "" : s;
        longBio = node.getTextForChild("LongBio");
        htmlBio = node.getTextForChild("HtmlBio");
        // Without a SocialLinks child the loop is skipped and socialLinks stays an empty list.
        Node links = node.getChildWithName("SocialLinks");
        if (links != null) {
            for (Node social : links.getChildrenWithName("Social")) {
                socialLinks.add(new SocialInfo(social));
            }
        }
        // The CardData child is passed on as getChildWithName returns it, whether or not the node
        // has one.
        cardData = new CardData(node.getChildWithName("CardData"));
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    /**
     * Maps a null attribute to "", so a coach with no College attribute gets college "" rather
     * than null.
     */
    private static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
