/*
 * Reads a player's bio card from a feed node into plain fields: each attribute goes through text,
 * the three bio texts come from child elements, and each Social child of SocialLinks becomes a
 * SocialInfo. A null node leaves every field at its default, so a card can be built even when the
 * feed has no PlayerCard element.
 */
package com.belravel.nba.mobile.statistics.player.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player's bio card:
 * &lt;PlayerCard Name="" FirstName="" LastName="" Number="" Position="" BirthDate="" Age="" Height="" Weight="" Exp="" College=""
 * ImageUrl="" ThumbnailUrl="" HtmlBaseUrl="" BirthPlace="" HomeTown="" HomeProvince="" Sport="" SportIconUrl=""&gt;&lt;Bio/&gt;&lt;LongBio/&gt;&lt;HtmlBio/&gt;
 * &lt;SocialLinks&gt;&lt;Social IconUrl="" DeepLinkUrl=""/&gt;&lt;/SocialLinks&gt;&lt;/PlayerCard&gt;.
 */
public class PlayerCard implements Serializable {
    private static final long serialVersionUID = 1L;

    /** One social badge: its icon and the link it opens. */
    public static class SocialInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public final String iconUrl;
        public final String deepLinkUrl;

        /**
         * Missing attributes give empty strings, so a badge may have no icon or no link.
         */
        public SocialInfo(Node node) {
            iconUrl = text(node, "IconUrl");
            deepLinkUrl = text(node, "DeepLinkUrl");
        }
    }

    /**
     * Attribute fields start as "", so a card built from a null node, or from one that lacks an
     * attribute, never holds null in them.
     */
    public String name = "";
    public String firstName = "";
    public String lastName = "";
    public String number = "";
    public String position = "";
    public String birthDate = "";
    public String age = "";
    public String height = "";
    public String weight = "";
    public String exp = "";
    public String college = "";
    public String image_url = "";
    public String thumbnailUrl = "";
    public String htmlBaseUrl = "";
    public String birthPlace = "";
    public String homeTown = "";
    public String homeProvince = "";
    public String sport = "";
    public String sportIconUrl = "";
    public String bio = "";
    /**
     * Unlike bio, these two keep getTextForChild's result unchanged, so they can be null, as they
     * also are when the node is null; check them before use.
     */
    public String long_bio;
    public String htmlBio;
    public final ArrayList<SocialInfo> socialLinks = new ArrayList<>();
    /** Whether the long bio is shown (toggled by the bio card). */
    public boolean isExpanded;

    public PlayerCard(Node node) {
        if (node == null) {
            return;
        }
        name = text(node, "Name");
        firstName = text(node, "FirstName");
        lastName = text(node, "LastName");
        number = text(node, "Number");
        position = text(node, "Position");
        birthDate = text(node, "BirthDate");
        age = text(node, "Age");
        height = text(node, "Height");
        weight = text(node, "Weight");
        exp = text(node, "Exp");
        college = text(node, "College");
        image_url = text(node, "ImageUrl");
        thumbnailUrl = text(node, "ThumbnailUrl");
        htmlBaseUrl = text(node, "HtmlBaseUrl");
        birthPlace = text(node, "BirthPlace");
        homeTown = text(node, "HomeTown");
        homeProvince = text(node, "HomeProvince");
        sport = text(node, "Sport");
        sportIconUrl = text(node, "SportIconUrl");
        String b = node.getTextForChild("Bio");
        bio = b == null ? "" : b;
        long_bio = node.getTextForChild("LongBio");
        htmlBio = node.getTextForChild("HtmlBio");
        // Without a SocialLinks child the list stays empty; with one, each Social child becomes a
        // badge, in feed order.
        Node links = node.getChildWithName("SocialLinks");
        if (links != null) {
            for (Node social : links.getChildrenWithName("Social")) {
                socialLinks.add(new SocialInfo(social));
            }
        }
    }

    /**
     * Turns a missing attribute into ""; PlayerBarGraphData also reads its attributes through this
     * helper.
     */
    static String text(Node node, String attr) {
        String v = node.getAttributeWithName(attr);
        return v == null ? "" : v;
    }
}
